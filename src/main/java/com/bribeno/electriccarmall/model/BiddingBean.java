/*
 * Maps a list of store offers. Each DataBean names a store by its id, name and logo, and adds an
 * offer id, a product count, a price and a flag.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class BiddingBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String oldfornewMerchantId;
        private String storeId;
        private String storeName;
        private String storeLog;
        /**
         * Counts and prices are strings, so callers parse them before any arithmetic or sorting.
         */
        private String productNum;
        private String merchantPrice;
        private String flag;

        public String getOldfornewMerchantId() { return oldfornewMerchantId; }
        public String getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public String getStoreLog() { return storeLog; }
        public String getProductNum() { return productNum; }
        public String getMerchantPrice() { return merchantPrice; }
        public String getFlag() { return flag; }
    }
}
