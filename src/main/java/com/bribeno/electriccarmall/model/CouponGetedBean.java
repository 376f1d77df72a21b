/*
 * Holds a coupon-list response: the inherited BaseResponse fields, two top-level string flags and
 * a list of coupon records in DataBean. Every member is a plain field with a getter and setter.
 * Nothing validates, converts or defaults a value, so unset fields stay null, or 0 for the int
 * ones. Readers take the list from getData and read each DataBean's fields directly, parsing the
 * string-typed amounts and times themselves.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class CouponGetedBean extends BaseResponse {

    /**
     * Top-level status kept as a String. It is separate from each DataBean's usedStatus, which is
     * typed Object, so the two are read and compared differently.
     */
    private String usedStatus;

    /**
     * Flag kept as a String rather than a boolean, so callers compare its text; it stays null
     * until set.
     */
    private String isGet;
    /**
     * Null until setData runs. getData returns this same list reference, so changes made through
     * it show up in the bean.
     */
    private List<DataBean> data;

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon record. Its accessors only store and return values, and their order does not
     * follow the field order.
     */
    public static class DataBean {

        private String couponId;
        private String storeId;
        private String couponTitle;
        /**
         * The coupon amount is a String while the threshold and quantity below are ints, so the
         * amount has to be parsed before it is compared with the threshold.
         */
        private String couponAmount;
        /**
         * Primitive int, so an unset threshold reads as 0 rather than null; couponQuantity behaves
         * the same way.
         */
        private int thresholdAmount;
        private int couponQuantity;
        /**
         * The validity window is held as raw strings. No date parsing or ordering check happens
         * here, so nothing ensures the begin time comes before the end time.
         */
        private String validBeginTime;
        private String validEndTime;
        private String useScope;
        /**
         * canUseProducts here and productIds further down are each a single String; nothing in
         * this class splits them into separate entries.
         */
        private String canUseProducts;
        private String managementModel;
        private String deliverMode;
        private String isDelete;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        /**
         * remark, usedStatus, userCouponId, validBeginTimeStr, validEndTimeStr and orderId are
         * typed Object. Any value type is accepted, so a caller must check the runtime type before
         * casting or formatting one.
         */
        private Object remark;
        private String storeName;
        private Object usedStatus;
        private Object userCouponId;
        private String usedCondition;
        /**
         * usedFlag and usedCondition are Strings, unlike the Object-typed usedStatus above, so a
         * status check on a record depends on which of these fields the caller reads.
         */
        private String usedFlag;
        private Object validBeginTimeStr;
        private Object validEndTimeStr;
        private Object orderId;
        private String sendCouponType;
        private String isLimitNum;
        private String productIds;
        private String couponImage;
        private String commonCouponDesc;
        private String commonProductImage;
        private String couponMoneyImage;

        public String getCouponMoneyImage() {
            return couponMoneyImage;
        }

        public void setCouponMoneyImage(String couponMoneyImage) {
            this.couponMoneyImage = couponMoneyImage;
        }

        public String getCommonCouponDesc() {
            return commonCouponDesc;
        }

        public void setCommonCouponDesc(String commonCouponDesc) {
            this.commonCouponDesc = commonCouponDesc;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        /**
         * Returns the primitive threshold, so an unset value cannot be told apart from a real 0.
         */
        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public int getCouponQuantity() {
            return couponQuantity;
        }

        public void setCouponQuantity(int couponQuantity) {
            this.couponQuantity = couponQuantity;
        }

        public String getUseScope() {
            return useScope;
        }

        public void setUseScope(String useScope) {
            this.useScope = useScope;
        }

        public String getCanUseProducts() {
            return canUseProducts;
        }

        public void setCanUseProducts(String canUseProducts) {
            this.canUseProducts = canUseProducts;
        }

        public String getManagementModel() {
            return managementModel;
        }

        public void setManagementModel(String managementModel) {
            this.managementModel = managementModel;
        }

        public String getDeliverMode() {
            return deliverMode;
        }

        public void setDeliverMode(String deliverMode) {
            this.deliverMode = deliverMode;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Returns Object, not String like the outer getUsedStatus, so a test such as
         * "0".equals(...) matches only when the stored value is a String.
         */
        public Object getUsedStatus() {
            return usedStatus;
        }

        public void setUsedStatus(Object usedStatus) {
            this.usedStatus = usedStatus;
        }

        public Object getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(Object userCouponId) {
            this.userCouponId = userCouponId;
        }

        public String getUsedCondition() {
            return usedCondition;
        }

        public void setUsedCondition(String usedCondition) {
            this.usedCondition = usedCondition;
        }

        public String getValidBeginTime() {
            return validBeginTime;
        }

        public void setValidBeginTime(String validBeginTime) {
            this.validBeginTime = validBeginTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public String getUsedFlag() {
            return usedFlag;
        }

        public void setUsedFlag(String usedFlag) {
            this.usedFlag = usedFlag;
        }

        public Object getValidBeginTimeStr() {
            return validBeginTimeStr;
        }

        public void setValidBeginTimeStr(Object validBeginTimeStr) {
            this.validBeginTimeStr = validBeginTimeStr;
        }

        public Object getValidEndTimeStr() {
            return validEndTimeStr;
        }

        public void setValidEndTimeStr(Object validEndTimeStr) {
            this.validEndTimeStr = validEndTimeStr;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public String getSendCouponType() {
            return sendCouponType;
        }

        public void setSendCouponType(String sendCouponType) {
            this.sendCouponType = sendCouponType;
        }

        public String getIsLimitNum() {
            return isLimitNum;
        }

        public void setIsLimitNum(String isLimitNum) {
            this.isLimitNum = isLimitNum;
        }

        public String getProductIds() {
            return productIds;
        }

        public void setProductIds(String productIds) {
            this.productIds = productIds;
        }

        public String getCouponImage() {
            return couponImage;
        }

        public void setCouponImage(String couponImage) {
            this.couponImage = couponImage;
        }

        public String getCommonProductImage() {
            return commonProductImage;
        }

        public void setCommonProductImage(String commonProductImage) {
            this.commonProductImage = commonProductImage;
        }
    }
}
