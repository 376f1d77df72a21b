/*
 * Holds the store results of a keyword search: the class extends BaseResponse and adds one list of
 * DataBean entries, each describing a single store. There is no logic here: every member is a
 * plain field with a getter and setter that store and return the value unchanged, with no checks
 * or conversion. Fields typed Object carry whatever value was assigned, so callers must check for
 * null and cast before use. The few primitive fields (storeLon, sortIndex, clickNum) can never be
 * null and read as 0 until something sets them.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

/**
 * Adds only the data list to BaseResponse, so anything else in a response comes from the base
 * class.
 */
public class SelectSearchKeywordShopBean extends BaseResponse {

    /**
     * Stays null until setData is called; it is never replaced with an empty list, so callers must
     * handle both null and empty before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so changes the caller makes to the list are
     * visible through this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference with no copy or null check, so passing null clears the
     * results.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created and filled without an enclosing
     * SelectSearchKeywordShopBean instance.
     */
    public static class DataBean {

        /**
         * The audit fields (createBy, createTime, updateBy, remark) are Object, except updateTime,
         * which is a String.
         */
        private Object createBy;
        private Object createTime;
        private Object updateBy;
        private String updateTime;
        private Object remark;
        /**
         * The store identifier is kept as a String, so compare it with equals rather than by
         * reference.
         */
        private String storeId;
        private Object managerId;
        private String storeName;
        private String storeLogo;
        private String storeBanner;
        private Object businessLicense;
        private Object brandWarrant;
        private String businessCategory;
        private Object managementModel;
        /**
         * deliverMode is a String while the neighbouring deliverRange is Object, so only
         * deliverMode can be read as text without a cast.
         */
        private String deliverMode;
        private Object deliverRange;
        private Object supportStoreUpbrand;
        private Object fansCount;
        private Object selfMentionStore;
        private Object contactPeople;
        private Object contactPhone;
        private Object storeAddress;
        private Object openTime;
        private Object isBusinn;
        /**
         * Primitive double: an unset value reads as 0.0 and cannot be null, unlike the Object
         * storeLat below, which reads as null until set.
         */
        private double storeLon;
        /**
         * Declared as Object, so getStoreLat returns whatever was assigned and callers must cast
         * it before any arithmetic with storeLon.
         */
        private Object storeLat;
        private Object province;
        private Object city;
        private Object area;
        /**
         * Primitive int, so it defaults to 0 when never set; stores with no value then tie at 0
         * under any ordering that uses this field.
         */
        private int sortIndex;
        private Object isDelete;
        /**
         * Primitive int, defaulting to 0 when never set.
         */
        private int clickNum;
        /**
         * Kept as a raw Object with no conversion in this class.
         */
        private Object juli;
        /**
         * storeLat1 and storeLon1 are Object fields separate from storeLat and storeLon; this
         * class never relates the two pairs or copies values between them.
         */
        private Object storeLat1;
        private Object storeLon1;
        /**
         * The only String among the distance-related fields, so it can be shown as text without a
         * cast.
         */
        private String distance;
        /**
         * postage is Object here, while ShopSection stores postage as a String, so a value moved
         * between the two needs a conversion.
         */
        private Object postage;

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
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

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public Object getManagerId() {
            return managerId;
        }

        public void setManagerId(Object managerId) {
            this.managerId = managerId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getStoreBanner() {
            return storeBanner;
        }

        public void setStoreBanner(String storeBanner) {
            this.storeBanner = storeBanner;
        }

        public Object getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(Object businessLicense) {
            this.businessLicense = businessLicense;
        }

        public Object getBrandWarrant() {
            return brandWarrant;
        }

        public void setBrandWarrant(Object brandWarrant) {
            this.brandWarrant = brandWarrant;
        }

        public String getBusinessCategory() {
            return businessCategory;
        }

        public void setBusinessCategory(String businessCategory) {
            this.businessCategory = businessCategory;
        }

        public Object getManagementModel() {
            return managementModel;
        }

        public void setManagementModel(Object managementModel) {
            this.managementModel = managementModel;
        }

        public String getDeliverMode() {
            return deliverMode;
        }

        public void setDeliverMode(String deliverMode) {
            this.deliverMode = deliverMode;
        }

        public Object getDeliverRange() {
            return deliverRange;
        }

        public void setDeliverRange(Object deliverRange) {
            this.deliverRange = deliverRange;
        }

        public Object getSupportStoreUpbrand() {
            return supportStoreUpbrand;
        }

        public void setSupportStoreUpbrand(Object supportStoreUpbrand) {
            this.supportStoreUpbrand = supportStoreUpbrand;
        }

        public Object getFansCount() {
            return fansCount;
        }

        public void setFansCount(Object fansCount) {
            this.fansCount = fansCount;
        }

        public Object getSelfMentionStore() {
            return selfMentionStore;
        }

        public void setSelfMentionStore(Object selfMentionStore) {
            this.selfMentionStore = selfMentionStore;
        }

        public Object getContactPeople() {
            return contactPeople;
        }

        public void setContactPeople(Object contactPeople) {
            this.contactPeople = contactPeople;
        }

        public Object getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(Object contactPhone) {
            this.contactPhone = contactPhone;
        }

        public Object getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(Object storeAddress) {
            this.storeAddress = storeAddress;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public void setOpenTime(Object openTime) {
            this.openTime = openTime;
        }

        public Object getIsBusinn() {
            return isBusinn;
        }

        public void setIsBusinn(Object isBusinn) {
            this.isBusinn = isBusinn;
        }

        /**
         * Returns the primitive directly, so there is never a null here, only 0.0 when unset.
         */
        public double getStoreLon() {
            return storeLon;
        }

        public void setStoreLon(double storeLon) {
            this.storeLon = storeLon;
        }

        /**
         * Returns the raw Object; it is null if setStoreLat was never called.
         */
        public Object getStoreLat() {
            return storeLat;
        }

        public void setStoreLat(Object storeLat) {
            this.storeLat = storeLat;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public Object getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(Object isDelete) {
            this.isDelete = isDelete;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public Object getJuli() {
            return juli;
        }

        public void setJuli(Object juli) {
            this.juli = juli;
        }

        public Object getStoreLat1() {
            return storeLat1;
        }

        public void setStoreLat1(Object storeLat1) {
            this.storeLat1 = storeLat1;
        }

        public Object getStoreLon1() {
            return storeLon1;
        }

        public void setStoreLon1(Object storeLon1) {
            this.storeLon1 = storeLon1;
        }

        /**
         * Returns the distance text exactly as it was set.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Object getPostage() {
            return postage;
        }

        public void setPostage(Object postage) {
            this.postage = postage;
        }
    }
}
