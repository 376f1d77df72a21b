/*
 * Response listing product reviews: who wrote each one and when, which SKU was reviewed and at
 * what price, the review text and images, and the store's reply with its time.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class EvaluateBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Every field, times and price included, is a String, and there are no setters, so callers
     * parse createTime or skuPrice themselves before comparing or summing.
     */
    public static class DataBean {
        private String nickName;
        private String userName;
        private String headImage;
        private String createTime;
        private String productName;
        private String specifications;
        private String skuImage;
        /**
         * Kept as a String here, unlike ProductSkuListBean.skuPrice in GetProductByIdBean, which
         * is a float.
         */
        private String skuPrice;
        private String productEvaluateContent;
        private String evaluateImage;
        private String storeReplyContent;
        private String storeReplyTime;

        public String getNickName() { return nickName; }
        public String getUserName() { return userName; }
        public String getHeadImage() { return headImage; }
        public String getCreateTime() { return createTime; }
        public String getProductName() { return productName; }
        public String getSpecifications() { return specifications; }
        public String getSkuImage() { return skuImage; }
        public String getSkuPrice() { return skuPrice; }
        public String getProductEvaluateContent() { return productEvaluateContent; }
        public String getEvaluateImage() { return evaluateImage; }
        public String getStoreReplyContent() { return storeReplyContent; }
        public String getStoreReplyTime() { return storeReplyTime; }
    }
}
