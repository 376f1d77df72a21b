/*
 * Server reply about an app update, with an update flag, a link and description text. isUpdate is
 * a string, so deciding whether to update is a text comparison.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class VersionUpdateBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String isUpdate;
        private String url;
        private String content;

        public String getIsUpdate() { return isUpdate; }
        public String getUrl() { return url; }
        public String getContent() { return content; }
    }
}
