/*
 * Server reply listing a product's SKUs, each with an id, specification text, price and image. The
 * price is a string here, unlike the float and double prices in the other beans, so it must be
 * parsed before arithmetic.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class SkuByProductBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String productSkuId;
        private String specifications;
        private String skuPrice;
        private String skuImage;

        public String getProductSkuId() { return productSkuId; }
        public String getSpecifications() { return specifications; }
        public String getSkuPrice() { return skuPrice; }
        public String getSkuImage() { return skuImage; }
    }
}
