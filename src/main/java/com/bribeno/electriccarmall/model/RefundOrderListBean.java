/*
 * Holds a server reply listing orders, each with its store, delivery and payment details and a
 * nested list of ordered items. The order bean has no setters or constructors, so its private
 * fields are only filled by whatever builds the object from the reply. The item bean also has
 * setters and implements Serializable, so it can be edited and put into an Intent extra or Bundle.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RefundOrderListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String orderNo;
        private String orderStatus;
        private String storeName;
        private String deliverWay;
        /**
         * The product count arrives as text, not a number, so any arithmetic on it needs parsing
         * first.
         */
        private String allProductCount;
        /**
         * Both amounts are float, unlike the string or double prices in the other beans here.
         */
        private float realPayAmount;
        private float postageAmount;
        private String contactPhone;
        private List<OrderItemListBean> orderItemList;

        public String getOrderNo() { return orderNo; }
        public String getOrderStatus() { return orderStatus; }
        public String getStoreName() { return storeName; }
        public String getDeliverWay() { return deliverWay; }
        public String getAllProductCount() { return allProductCount; }
        public float getRealPayAmount() { return realPayAmount; }
        public float getPostageAmount() { return postageAmount; }
        public String getContactPhone() { return contactPhone; }
        public List<OrderItemListBean> getOrderItemList() { return orderItemList; }

        /**
         * Only the item class implements Serializable; the enclosing DataBean does not, so items
         * can be serialized on their own but the order holding them cannot.
         */
        public static class OrderItemListBean implements Serializable {
            private String orderItemStatus;
            private String productName;
            private String specifications;
            private float skuPrice;
            private String productNumber;
            private String skuImage;

            /**
             * orderItemStatus is the only item field without a setter, so code that edits an item
             * can change its name, spec, price, count and image but not its status.
             */
            public String getOrderItemStatus() { return orderItemStatus; }
            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public String getSpecifications() { return specifications; }
            public void setSpecifications(String specifications) { this.specifications = specifications; }
            public float getSkuPrice() { return skuPrice; }
            public void setSkuPrice(float skuPrice) { this.skuPrice = skuPrice; }
            public String getProductNumber() { return productNumber; }
            public void setProductNumber(String productNumber) { this.productNumber = productNumber; }
            public String getSkuImage() { return skuImage; }
            public void setSkuImage(String skuImage) { this.skuImage = skuImage; }
        }
    }
}
