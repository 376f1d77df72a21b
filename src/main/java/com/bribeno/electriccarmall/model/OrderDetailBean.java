/*
 * Response for one order's detail. It holds the status and the time of each step, payment and
 * store data, amounts, delivery or pickup data, logistics, refund data and the order items. Each
 * item reuses the OrderListBean item type and adds its own deliverWay, and StoreTakeEbikeBean
 * holds the pickup point. A few setters let callers overwrite the order number, amount, delivery
 * way, mobile and items in place.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * Java serialization of a DataBean also writes storeTakeEbike and every element of
     * orderItemList, so those types must be serializable as well.
     */
    public static class DataBean implements Serializable {
        private String orderNo;
        private String orderStatus;
        private String createTime;
        private String payTime;
        private String deliveryTime;
        private String receiveTime;
        private String payNo;
        private String storeId;
        private String storeName;
        private String contactPhone;
        /**
         * realPayAmount and postageAmount are floats here, while OrderListBean keeps postageAmount
         * as a String, so values passed between the two need converting.
         */
        private float realPayAmount;
        private float postageAmount;
        /**
         * leftTime is a long while refundLeftTime is a String, so a countdown over each one needs
         * different handling.
         */
        private long leftTime;
        /**
         * The order-level deliverWay and each item's own deliverWay are separate fields, and
         * nothing here keeps them the same.
         */
        private String deliverWay;
        private String receiverName;
        private String receiverMobile;
        private String receiveAddress;
        private String logisticsCompany;
        private String logisticsNumber;
        /**
         * haveRegisterPlate is a String flag, and this class does not check its values.
         */
        private String haveRegisterPlate;
        private String refundApplyTime;
        private String refundReason;
        private String refundTime;
        private String refundLeftTime;
        private StoreTakeEbikeBean storeTakeEbike;
        private List<OrderItemListBean> orderItemList;

        public String getOrderNo() { return orderNo; }
        /**
         * This and the other setters overwrite only this object's value; nothing here sends the
         * change to the server or updates list rows built from the same order.
         */
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getOrderStatus() { return orderStatus; }
        public String getCreateTime() { return createTime; }
        public String getPayTime() { return payTime; }
        public String getDeliveryTime() { return deliveryTime; }
        public String getReceiveTime() { return receiveTime; }
        public String getPayNo() { return payNo; }
        public String getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public String getContactPhone() { return contactPhone; }
        public float getRealPayAmount() { return realPayAmount; }
        public void setRealPayAmount(float realPayAmount) { this.realPayAmount = realPayAmount; }
        public float getPostageAmount() { return postageAmount; }
        public long getLeftTime() { return leftTime; }
        public String getDeliverWay() { return deliverWay; }
        public void setDeliverWay(String deliverWay) { this.deliverWay = deliverWay; }
        public String getReceiverName() { return receiverName; }
        public String getReceiverMobile() { return receiverMobile; }
        public void setReceiverMobile(String receiverMobile) { this.receiverMobile = receiverMobile; }
        public String getReceiveAddress() { return receiveAddress; }
        public String getLogisticsCompany() { return logisticsCompany; }
        public String getLogisticsNumber() { return logisticsNumber; }
        public String getHaveRegisterPlate() { return haveRegisterPlate; }
        public String getRefundApplyTime() { return refundApplyTime; }
        public String getRefundReason() { return refundReason; }
        public String getRefundTime() { return refundTime; }
        public String getRefundLeftTime() { return refundLeftTime; }
        public StoreTakeEbikeBean getStoreTakeEbike() { return storeTakeEbike; }
        public List<OrderItemListBean> getOrderItemList() { return orderItemList; }
        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show up here too.
         */
        public void setOrderItemList(List<OrderItemListBean> orderItemList) { this.orderItemList = orderItemList; }

        /**
         * Adds a per-item deliverWay on top of the OrderListBean item fields, which already
         * include orderItemId and storeName with setters.
         */
        public static class OrderItemListBean extends OrderListBean.DataBean.OrderItemListBean {
            private String deliverWay;

            public String getDeliverWay() { return deliverWay; }
        }

        /** The pickup point, set when deliverWay is "1". */
        public static class StoreTakeEbikeBean implements Serializable {
            private String takeEbikeName;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String takeEbikeAddress;

            public String getTakeEbikeName() { return takeEbikeName; }
            public String getProvinceName() { return provinceName; }
            public String getCityName() { return cityName; }
            public String getAreaName() { return areaName; }
            public String getTakeEbikeAddress() { return takeEbikeAddress; }
        }
    }
}
