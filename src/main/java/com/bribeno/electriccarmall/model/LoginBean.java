/*
 * Response to a login: the user's id, a token, the user name, phone, avatar image and nickname,
 * each a String read through its getter.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class LoginBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String userId;
        /**
         * The token is only held in this object; keeping it for later requests is up to the
         * caller.
         */
        private String token;
        private String userName;
        private String phone;
        private String headImage;
        private String nickName;

        public String getUserId() { return userId; }
        public String getToken() { return token; }
        public String getUserName() { return userName; }
        public String getPhone() { return phone; }
        public String getHeadImage() { return headImage; }
        public String getNickName() { return nickName; }
    }
}
