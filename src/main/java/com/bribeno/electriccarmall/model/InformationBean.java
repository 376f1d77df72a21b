/*
 * Response listing content articles, each with an id, title, cover image, creation time and a link
 * to its detail page.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class InformationBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String contentId;
        private String contentTitle;
        private String contentImage;
        private String createTime;
        /**
         * The link is kept as received, and nothing here checks that it is a well-formed URL.
         */
        private String contentDetailUrl;

        public String getContentId() { return contentId; }
        public String getContentTitle() { return contentTitle; }
        public String getContentImage() { return contentImage; }
        public String getCreateTime() { return createTime; }
        public String getContentDetailUrl() { return contentDetailUrl; }
    }
}
