/*
 * Server reply with one object describing something to share, with a link, title, body text and
 * image, each a string read through a getter; data stays null when the reply carries none.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class ShareBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String urlShare;
        private String title;
        private String content;
        private String image;

        public String getUrlShare() { return urlShare; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getImage() { return image; }
    }
}
