/*
 * Response listing orders for a list screen: each order's number, status, store, delivery way,
 * product count, amounts, contact and logistics fields and its items. Each item extends the
 * RefundOrderListBean item with an item id and a store name, both settable. OrderDetailBean's item
 * type builds on this one in turn.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class OrderListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String orderNo;
        private String orderStatus;
        private String storeId;
        private String storeName;
        private String deliverWay;
        /**
         * allProductCount is a String, not a number, so parse it before any arithmetic.
         */
        private String allProductCount;
        /**
         * realPayAmount is a float but postageAmount is a String, so a total that includes postage
         * needs postageAmount parsed first; OrderDetailBean holds both as floats.
         */
        private float realPayAmount;
        private String postageAmount;
        private String haveRegisterPlate;
        private String contactPhone;
        private String receiverMobile;
        private String logisticsCompany;
        private String logisticsNumber;
        private List<OrderItemListBean> orderItemList;

        public String getOrderNo() { return orderNo; }
        public String getOrderStatus() { return orderStatus; }
        public String getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public String getDeliverWay() { return deliverWay; }
        public String getAllProductCount() { return allProductCount; }
        public float getRealPayAmount() { return realPayAmount; }
        public String getPostageAmount() { return postageAmount; }
        public String getHaveRegisterPlate() { return haveRegisterPlate; }
        public String getContactPhone() { return contactPhone; }
        public String getReceiverMobile() { return receiverMobile; }
        public String getLogisticsCompany() { return logisticsCompany; }
        public String getLogisticsNumber() { return logisticsNumber; }
        public List<OrderItemListBean> getOrderItemList() { return orderItemList; }

        /**
         * This item's storeName is separate from the order-level storeName. setStoreName lets a
         * caller set it, since the two fields are otherwise independent.
         */
        public static class OrderItemListBean extends RefundOrderListBean.DataBean.OrderItemListBean {
            private String orderItemId;
            private String storeName;

            public String getOrderItemId() { return orderItemId; }
            public void setOrderItemId(String orderItemId) { this.orderItemId = orderItemId; }
            public String getStoreName() { return storeName; }
            public void setStoreName(String storeName) { this.storeName = storeName; }
        }
    }
}
