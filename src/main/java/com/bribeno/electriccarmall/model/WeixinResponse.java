/*
 * Server reply carrying the fields of a payment request: merchant id, prepay id, nonce, timestamp
 * and a signature, all strings. The underscored getters mirror the field names exactly.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class WeixinResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timestamp;
        private String signAgainTwo;

        public String getMch_id() { return mch_id; }
        public String getPrepay_id() { return prepay_id; }
        public String getNonce_str() { return nonce_str; }
        public String getTimestamp() { return timestamp; }
        public String getSignAgainTwo() { return signAgainTwo; }
    }
}
