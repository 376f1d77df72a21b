/*
 * Holds the order being confirmed as an object built on the client. Setters fill one DataBean per
 * store, with its item lines, delivery choice, receiver, coupon and store totals, plus the totals
 * over all stores. Nothing in these classes computes a sum: every amount and price is stored
 * exactly as set, so the caller must keep the store totals and the overall totals consistent with
 * the item lines.
 */
package com.bribeno.electriccarmall.model;

import java.util.List;

/** The order being confirmed: one DataBean per store, and the totals shown at the bottom. */
public class ConfirmBean {
    /**
     * One entry per store in the order; it stays null until setData is called.
     */
    private List<DataBean> data;
    /**
     * The item count is an int, but prices are floats, so sums of prices can carry binary rounding
     * error; for example, 0.1f + 0.2f is not exactly 0.3.
     */
    private int totalAmount;
    private float totalPrice;
    /**
     * Kept apart from totalPrice; nothing here adds the two together.
     */
    private float deliveryPrice;

    public void setData(List<DataBean> data) { this.data = data; }
    public void setTotalAmount(int totalAmount) { this.totalAmount = totalAmount; }
    public void setTotalPrice(float totalPrice) { this.totalPrice = totalPrice; }
    public void setDeliveryPrice(float deliveryPrice) { this.deliveryPrice = deliveryPrice; }

    public static class DataBean {
        private String storeId;
        private String storeName;
        /**
         * Both delivery fields are plain strings rather than DeliverMode values, so any mapping to
         * the enum happens in the caller.
         */
        private String deliverMode;
        private String deliverWay;
        /**
         * The pickup fields and the receiver fields have independent setters, so setting one group
         * does not clear the other.
         */
        private String storeTakeEbikeId;
        private String takeEbikeName;
        private String takeEbikeAddress;
        private String receiverName;
        private String receiverMobile;
        private String receiveAddress;
        private String customLon;
        /**
         * Coordinates are strings here, unlike the doubles in AssociateAddresswBean, so values
         * copied from a double source must be converted.
         */
        private String customLat;
        private String leaveMessage;
        /**
         * The chosen coupon id is separate from couponPrice, so setting one does not update the
         * other; the caller sets both.
         */
        private String userCouponId;
        private List<CouponConfirmBean> couponList;
        /**
         * couponPrice, totalStorePrice and totalPostagePrice are independent floats; whether a
         * store's payable amount subtracts the coupon or adds postage is left to whoever reads
         * them.
         */
        private float couponPrice;
        private int totalStoreAmount;
        private float totalStorePrice;
        private float totalPostagePrice;
        /**
         * The item lines of this store; each ProductSkuBean repeats storeId and storeName as well.
         */
        private List<ProductSkuBean> orderItemList;

        public String getStoreId() { return storeId; }
        public void setStoreId(String storeId) { this.storeId = storeId; }
        public String getStoreName() { return storeName; }
        public void setStoreName(String storeName) { this.storeName = storeName; }
        public String getDeliverMode() { return deliverMode; }
        public void setDeliverMode(String deliverMode) { this.deliverMode = deliverMode; }
        public String getDeliverWay() { return deliverWay; }
        public void setDeliverWay(String deliverWay) { this.deliverWay = deliverWay; }
        public String getStoreTakeEbikeId() { return storeTakeEbikeId; }
        public void setStoreTakeEbikeId(String storeTakeEbikeId) { this.storeTakeEbikeId = storeTakeEbikeId; }
        public String getTakeEbikeName() { return takeEbikeName; }
        public void setTakeEbikeName(String takeEbikeName) { this.takeEbikeName = takeEbikeName; }
        public String getTakeEbikeAddress() { return takeEbikeAddress; }
        public void setTakeEbikeAddress(String takeEbikeAddress) { this.takeEbikeAddress = takeEbikeAddress; }
        public String getReceiverName() { return receiverName; }
        public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
        public String getReceiverMobile() { return receiverMobile; }
        public void setReceiverMobile(String receiverMobile) { this.receiverMobile = receiverMobile; }
        public String getReceiveAddress() { return receiveAddress; }
        public void setReceiveAddress(String receiveAddress) { this.receiveAddress = receiveAddress; }
        public String getCustomLon() { return customLon; }
        public void setCustomLon(String customLon) { this.customLon = customLon; }
        public String getCustomLat() { return customLat; }
        public void setCustomLat(String customLat) { this.customLat = customLat; }
        public String getLeaveMessage() { return leaveMessage; }
        public void setLeaveMessage(String leaveMessage) { this.leaveMessage = leaveMessage; }
        public String getUserCouponId() { return userCouponId; }
        public void setUserCouponId(String userCouponId) { this.userCouponId = userCouponId; }
        public List<CouponConfirmBean> getCouponList() { return couponList; }
        public void setCouponList(List<CouponConfirmBean> couponList) { this.couponList = couponList; }
        public float getCouponPrice() { return couponPrice; }
        public void setCouponPrice(float couponPrice) { this.couponPrice = couponPrice; }
        public int getTotalStoreAmount() { return totalStoreAmount; }
        public void setTotalStoreAmount(int totalStoreAmount) { this.totalStoreAmount = totalStoreAmount; }
        public float getTotalStorePrice() { return totalStorePrice; }
        public void setTotalStorePrice(float totalStorePrice) { this.totalStorePrice = totalStorePrice; }
        public float getTotalPostagePrice() { return totalPostagePrice; }
        public void setTotalPostagePrice(float totalPostagePrice) { this.totalPostagePrice = totalPostagePrice; }
        public List<ProductSkuBean> getOrderItemList() { return orderItemList; }
        public void setOrderItemList(List<ProductSkuBean> orderItemList) { this.orderItemList = orderItemList; }

        /**
         * One item line. productId, storeId and storeName have setters but no getters here, so
         * they can be written but not read back through this class.
         */
        public static class ProductSkuBean {
            private String cartId;
            private String productId;
            private String productSkuId;
            private String productName;
            private String specifications;
            private String skuImage;
            /**
             * Only the unit price is stored. For example, skuPrice 12.5 with productNumber 3 gives
             * a line total of 37.5 only when the caller multiplies them.
             */
            private float skuPrice;
            /**
             * No lower bound is enforced, so zero or negative counts are kept as set.
             */
            private int productNumber;
            private String storeId;
            private String storeName;

            public String getCartId() { return cartId; }
            public void setCartId(String cartId) { this.cartId = cartId; }
            public void setProductId(String productId) { this.productId = productId; }
            public String getProductSkuId() { return productSkuId; }
            public void setProductSkuId(String productSkuId) { this.productSkuId = productSkuId; }
            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public String getSpecifications() { return specifications; }
            public void setSpecifications(String specifications) { this.specifications = specifications; }
            public String getSkuImage() { return skuImage; }
            public void setSkuImage(String skuImage) { this.skuImage = skuImage; }
            public float getSkuPrice() { return skuPrice; }
            public void setSkuPrice(float skuPrice) { this.skuPrice = skuPrice; }
            public int getProductNumber() { return productNumber; }
            public void setProductNumber(int productNumber) { this.productNumber = productNumber; }
            public void setStoreId(String storeId) { this.storeId = storeId; }
            public void setStoreName(String storeName) { this.storeName = storeName; }
        }
    }
}
