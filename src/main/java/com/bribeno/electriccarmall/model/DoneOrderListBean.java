/*
 * Response listing order items, each with its order number, item id, brand number, product name,
 * specification and SKU image, all read through getters.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class DoneOrderListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Serializable so whole items can go through Java serialization; every field is a String, so
     * no nested type needs to be serializable as well.
     */
    public static class DataBean implements Serializable {
        private String orderNo;
        private String orderItemId;
        private String registerBrandNo;
        private String productName;
        private String specifications;
        private String skuImage;

        public String getOrderNo() { return orderNo; }
        public String getOrderItemId() { return orderItemId; }
        public String getRegisterBrandNo() { return registerBrandNo; }
        public String getProductName() { return productName; }
        public String getSpecifications() { return specifications; }
        public String getSkuImage() { return skuImage; }
    }
}
