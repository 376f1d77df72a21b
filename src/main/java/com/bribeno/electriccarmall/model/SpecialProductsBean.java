/*
 * Holds a response whose payload is a list of DataBean entries, added on top of whatever
 * BaseResponse supplies. Each DataBean describes one product with its store, prices, counts and
 * coordinates, and nests one ProductParameterBean and a list of ProductSkuListBean entries. Every
 * member is a plain field with a getter that returns it as stored and a setter that replaces it,
 * with no validation, conversion or copying in between. No call has to come before another, and
 * nothing keeps values that repeat across the three levels in step, such as product id, brand or
 * the ebike fields. Many fields are typed Object, so readers must check the runtime type before
 * casting.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

/**
 * Adds only the data list to BaseResponse. A fresh instance has data set to null, not an empty
 * list, so code that iterates getData() must check for null first.
 */
public class SpecialProductsBean extends BaseResponse {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, so adding or removing entries through the returned reference
     * changes this bean's contents too.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the passed list by reference, so later changes the caller makes to that list show up
     * through getData(). Passing null clears the payload.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the payload. It is static, so it can be created with new
     * SpecialProductsBean.DataBean() without an enclosing instance. Its two nested classes are
     * static for the same reason.
     */
    public static class DataBean {

        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        /**
         * remark, productIds and the other Object-typed fields have no declared shape. A value may
         * be a String, a number, a collection or null, so test it with instanceof before casting,
         * or a ClassCastException results.
         */
        private Object remark;
        private String productId;
        private Object productIds;
        private String storeId;
        private String storeName;
        private String belong;
        private String contactPhone;
        /**
         * postage is a primitive int, so an instance whose setter was never called reads 0. That
         * cannot be told apart from a stored 0.
         */
        private int postage;
        /**
         * fansCount and storeProductCount are Strings, while productEvaluateSum and salesVolume
         * are ints. Summing or comparing the String counts needs Integer.parseInt, which throws
         * NumberFormatException on a non-numeric value such as "12a".
         */
        private String fansCount;
        private String deliverMode;
        private String storeLogo;
        private String storeProductCount;
        private String productType;
        private String productName;
        private String productTag;
        private String productTagId;
        private String productThumbnail;
        private String productThumbnailSmall;
        private String productImages;
        /**
         * Prices are held as text. To compare or total them, parse them first:
         * Double.parseDouble("12.50") gives 12.5. A null price makes parseDouble throw
         * NullPointerException, so check for null before converting.
         */
        private String salesPrice;
        private String marketPrice;
        private String shelfStatus;
        private String publishStatus;
        /**
         * sortIndex is only stored; nothing in this class sorts entries by it. An unset value
         * reads 0, so several unset entries would tie.
         */
        private int sortIndex;
        private String isDelete;
        /**
         * This id and productParameter.getProductParameterId() are separate ints. Setting one
         * never updates the other, so code that needs them to agree must set both.
         */
        private int productParameterId;
        /**
         * May be null when no parameter record was set. Check this reference before reading any
         * value from it, or a NullPointerException follows.
         */
        private ProductParameterBean productParameter;
        private int productEvaluateSum;
        private int salesVolume;
        /**
         * The two coordinate pairs, storeLon/storeLat and storeLon1/storeLat1, are stored
         * independently as Object. Nothing here converts them to numbers, compares the pairs or
         * derives distance from them.
         */
        private Object storeLon;
        private Object storeLat;
        private Object storeLon1;
        private Object storeLat1;
        /**
         * distance is stored as given text and is not computed in this class. It stays unchanged
         * if the coordinate fields are later reset.
         */
        private String distance;
        private String productCode;
        private String brand;
        private Object evaluate;
        private Object flag;
        private Object coupons;
        /**
         * May be null or empty. getProductSkuList() hands back this same list object, so edits
         * made through it change this entry.
         */
        private List<ProductSkuListBean> productSkuList;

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

        public String getProductId() {
            return productId;
        }

        /**
         * productId is a String here but an int in ProductSkuListBean. Matching a SKU to its
         * product therefore needs a conversion: for "42", Integer.parseInt(getProductId()) gives
         * 42, which is then compared with sku.getProductId().
         */
        public void setProductId(String productId) {
            this.productId = productId;
        }

        public Object getProductIds() {
            return productIds;
        }

        public void setProductIds(Object productIds) {
            this.productIds = productIds;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getBelong() {
            return belong;
        }

        public void setBelong(String belong) {
            this.belong = belong;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public int getPostage() {
            return postage;
        }

        /**
         * Accepts any int, including negative values; no range check is made.
         */
        public void setPostage(int postage) {
            this.postage = postage;
        }

        public String getFansCount() {
            return fansCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public String getDeliverMode() {
            return deliverMode;
        }

        public void setDeliverMode(String deliverMode) {
            this.deliverMode = deliverMode;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getStoreProductCount() {
            return storeProductCount;
        }

        public void setStoreProductCount(String storeProductCount) {
            this.storeProductCount = storeProductCount;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductTag() {
            return productTag;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }

        public String getProductTagId() {
            return productTagId;
        }

        public void setProductTagId(String productTagId) {
            this.productTagId = productTagId;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public void setProductThumbnail(String productThumbnail) {
            this.productThumbnail = productThumbnail;
        }

        public String getProductThumbnailSmall() {
            return productThumbnailSmall;
        }

        public void setProductThumbnailSmall(String productThumbnailSmall) {
            this.productThumbnailSmall = productThumbnailSmall;
        }

        public String getProductImages() {
            return productImages;
        }

        public void setProductImages(String productImages) {
            this.productImages = productImages;
        }

        /**
         * Returns the raw text unchanged; any formatting or rounding is left to the caller.
         */
        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        /**
         * Stored independently of salesPrice, and nothing checks one against the other. Comparing
         * them means parsing both: "99" and "79" give a difference of 20.
         */
        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getShelfStatus() {
            return shelfStatus;
        }

        /**
         * shelfStatus and publishStatus are separate Strings and can be set in either order.
         * Neither setter reads or changes the other field.
         */
        public void setShelfStatus(String shelfStatus) {
            this.shelfStatus = shelfStatus;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        /**
         * isDelete is a String here but an Object in both nested classes. Comparing deletion
         * values across levels needs a common form first, for example String.valueOf on the Object
         * side; note that String.valueOf(null) yields "null".
         */
        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public int getProductParameterId() {
            return productParameterId;
        }

        public void setProductParameterId(int productParameterId) {
            this.productParameterId = productParameterId;
        }

        /**
         * Returns the same nested object that is stored, so changes made through it alter this
         * entry's parameter record directly.
         */
        public ProductParameterBean getProductParameter() {
            return productParameter;
        }

        public void setProductParameter(ProductParameterBean productParameter) {
            this.productParameter = productParameter;
        }

        public int getProductEvaluateSum() {
            return productEvaluateSum;
        }

        public void setProductEvaluateSum(int productEvaluateSum) {
            this.productEvaluateSum = productEvaluateSum;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public Object getStoreLon() {
            return storeLon;
        }

        public void setStoreLon(Object storeLon) {
            this.storeLon = storeLon;
        }

        public Object getStoreLat() {
            return storeLat;
        }

        public void setStoreLat(Object storeLat) {
            this.storeLat = storeLat;
        }

        public Object getStoreLon1() {
            return storeLon1;
        }

        public void setStoreLon1(Object storeLon1) {
            this.storeLon1 = storeLon1;
        }

        public Object getStoreLat1() {
            return storeLat1;
        }

        public void setStoreLat1(Object storeLat1) {
            this.storeLat1 = storeLat1;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getBrand() {
            return brand;
        }

        /**
         * brand also exists in ProductParameterBean and ProductSkuListBean. Setting it here leaves
         * those copies untouched, and reading it here never falls back to them when it is null.
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }

        public Object getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(Object evaluate) {
            this.evaluate = evaluate;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        /**
         * Returned as stored with no element type. Check whether the value is a collection before
         * iterating or casting it.
         */
        public Object getCoupons() {
            return coupons;
        }

        public void setCoupons(Object coupons) {
            this.coupons = coupons;
        }

        public List<ProductSkuListBean> getProductSkuList() {
            return productSkuList;
        }

        public void setProductSkuList(List<ProductSkuListBean> productSkuList) {
            this.productSkuList = productSkuList;
        }

        /**
         * Parameter record for one product. Apart from productParameterId (int) and brand
         * (String), every field is typed Object, so each value's type is known only at run time.
         */
        public static class ProductParameterBean {

            private Object createBy;
            private Object createTime;
            private Object updateBy;
            private Object updateTime;
            private Object remark;
            /**
             * A primitive int, so an unset record reads 0. A 0 here does not by itself show that
             * an id was supplied.
             */
            private int productParameterId;
            private Object productId;
            private Object productName;
            private String brand;
            private Object model;
            private Object parameterContent;
            private Object isDelete;
            /**
             * Seven of these ebike fields also exist on ProductSkuListBean: carrier people, style,
             * mileage, body material, battery type, rim size and rated voltage. The two sets are
             * stored separately and nothing reconciles them.
             */
            private Object ebikeCarrierPeople;
            private Object ebikeStyle;
            private Object ebikeDriveMode;
            private Object ebikeMaxSpeed;
            private Object ebikeMileage;
            private Object ebikeBodyMaterial;
            private Object ebikeFullWeight;
            private Object ebikeBatteryType;
            private Object ebikeCarStyle;
            private Object ebikeTyreStyle;
            private Object ebikeRimSize;
            private Object ebikeRatedPower;
            private Object ebikeRatedVoltage;
            private Object ebikeManufacturer;
            private Object ebikeVehicleCoding;
            private Object ebikeColor;
            /**
             * The two date fields are Object rather than a date type, and no parsing happens here.
             * Callers must convert whatever value was stored before comparing or formatting dates.
             */
            private Object firstRegisterDate;
            private Object firstCertificationDate;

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

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public int getProductParameterId() {
                return productParameterId;
            }

            public void setProductParameterId(int productParameterId) {
                this.productParameterId = productParameterId;
            }

            public Object getProductId() {
                return productId;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            public Object getProductName() {
                return productName;
            }

            public void setProductName(Object productName) {
                this.productName = productName;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public Object getModel() {
                return model;
            }

            public void setModel(Object model) {
                this.model = model;
            }

            public Object getParameterContent() {
                return parameterContent;
            }

            public void setParameterContent(Object parameterContent) {
                this.parameterContent = parameterContent;
            }

            public Object getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(Object isDelete) {
                this.isDelete = isDelete;
            }

            public Object getEbikeCarrierPeople() {
                return ebikeCarrierPeople;
            }

            public void setEbikeCarrierPeople(Object ebikeCarrierPeople) {
                this.ebikeCarrierPeople = ebikeCarrierPeople;
            }

            public Object getEbikeStyle() {
                return ebikeStyle;
            }

            public void setEbikeStyle(Object ebikeStyle) {
                this.ebikeStyle = ebikeStyle;
            }

            public Object getEbikeDriveMode() {
                return ebikeDriveMode;
            }

            public void setEbikeDriveMode(Object ebikeDriveMode) {
                this.ebikeDriveMode = ebikeDriveMode;
            }

            public Object getEbikeMaxSpeed() {
                return ebikeMaxSpeed;
            }

            public void setEbikeMaxSpeed(Object ebikeMaxSpeed) {
                this.ebikeMaxSpeed = ebikeMaxSpeed;
            }

            /**
             * Because the field is Object, the same mileage could be stored as Integer 60 or as
             * String "60". Converting through String.valueOf(value) and then parsing handles both,
             * since each gives "60" first.
             */
            public Object getEbikeMileage() {
                return ebikeMileage;
            }

            public void setEbikeMileage(Object ebikeMileage) {
                this.ebikeMileage = ebikeMileage;
            }

            public Object getEbikeBodyMaterial() {
                return ebikeBodyMaterial;
            }

            public void setEbikeBodyMaterial(Object ebikeBodyMaterial) {
                this.ebikeBodyMaterial = ebikeBodyMaterial;
            }

            public Object getEbikeFullWeight() {
                return ebikeFullWeight;
            }

            public void setEbikeFullWeight(Object ebikeFullWeight) {
                this.ebikeFullWeight = ebikeFullWeight;
            }

            public Object getEbikeBatteryType() {
                return ebikeBatteryType;
            }

            public void setEbikeBatteryType(Object ebikeBatteryType) {
                this.ebikeBatteryType = ebikeBatteryType;
            }

            public Object getEbikeCarStyle() {
                return ebikeCarStyle;
            }

            public void setEbikeCarStyle(Object ebikeCarStyle) {
                this.ebikeCarStyle = ebikeCarStyle;
            }

            public Object getEbikeTyreStyle() {
                return ebikeTyreStyle;
            }

            public void setEbikeTyreStyle(Object ebikeTyreStyle) {
                this.ebikeTyreStyle = ebikeTyreStyle;
            }

            public Object getEbikeRimSize() {
                return ebikeRimSize;
            }

            public void setEbikeRimSize(Object ebikeRimSize) {
                this.ebikeRimSize = ebikeRimSize;
            }

            public Object getEbikeRatedPower() {
                return ebikeRatedPower;
            }

            public void setEbikeRatedPower(Object ebikeRatedPower) {
                this.ebikeRatedPower = ebikeRatedPower;
            }

            public Object getEbikeRatedVoltage() {
                return ebikeRatedVoltage;
            }

            public void setEbikeRatedVoltage(Object ebikeRatedVoltage) {
                this.ebikeRatedVoltage = ebikeRatedVoltage;
            }

            public Object getEbikeManufacturer() {
                return ebikeManufacturer;
            }

            public void setEbikeManufacturer(Object ebikeManufacturer) {
                this.ebikeManufacturer = ebikeManufacturer;
            }

            public Object getEbikeVehicleCoding() {
                return ebikeVehicleCoding;
            }

            public void setEbikeVehicleCoding(Object ebikeVehicleCoding) {
                this.ebikeVehicleCoding = ebikeVehicleCoding;
            }

            public Object getEbikeColor() {
                return ebikeColor;
            }

            public void setEbikeColor(Object ebikeColor) {
                this.ebikeColor = ebikeColor;
            }

            public Object getFirstRegisterDate() {
                return firstRegisterDate;
            }

            public void setFirstRegisterDate(Object firstRegisterDate) {
                this.firstRegisterDate = firstRegisterDate;
            }

            /**
             * Independent of firstRegisterDate; no ordering between the two dates is enforced.
             */
            public Object getFirstCertificationDate() {
                return firstCertificationDate;
            }

            public void setFirstCertificationDate(Object firstCertificationDate) {
                this.firstCertificationDate = firstCertificationDate;
            }
        }

        /**
         * One SKU of a DataBean entry. productId (int) and productName (String) are the only
         * fields not typed Object.
         */
        public static class ProductSkuListBean {

            private Object createBy;
            private Object createTime;
            private Object updateBy;
            private Object updateTime;
            private Object remark;
            /**
             * The SKU id has no fixed numeric type. Comparing ids with equals depends on that
             * type: Integer.valueOf(5).equals(Long.valueOf(5)) is false. Normalise both sides, for
             * example to a String, before comparing.
             */
            private Object productSkuId;
            /**
             * Matches DataBean.productId only after a String-to-int conversion. An unset value
             * reads 0.
             */
            private int productId;
            private String productName;
            private Object storeId;
            private Object storeName;
            private Object skuImage;
            private Object specifications;
            /**
             * skuPrice is Object, while DataBean's salesPrice and marketPrice are Strings.
             * Comparing a SKU price with the product price needs both converted to the same
             * numeric type first.
             */
            private Object skuPrice;
            /**
             * skuStock and lockStock are both Object. Any arithmetic on them needs each converted
             * to a number first; nothing here combines or checks them.
             */
            private Object skuStock;
            private Object lockStock;
            private Object isDelete;
            /**
             * isDelete and isDelete1 are two independent fields. Setting one never changes the
             * other, and no method derives one from the other.
             */
            private Object isDelete1;
            private Object shelfStatus;
            private Object publishStatus;
            private Object brand;
            /**
             * saleNumber is Object here, while DataBean keeps salesVolume as an int. The two are
             * not linked, and adding them needs saleNumber converted first.
             */
            private Object saleNumber;
            private Object ebikeBatteryType;
            private Object ebikeBodyMaterial;
            private Object ebikeCarrierPeople;
            private Object ebikeMileage;
            private Object ebikeRatedVoltage;
            private Object ebikeRimSize;
            private Object ebikeStyle;
            private Object belong;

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

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getProductSkuId() {
                return productSkuId;
            }

            public void setProductSkuId(Object productSkuId) {
                this.productSkuId = productSkuId;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Object getStoreId() {
                return storeId;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public Object getStoreName() {
                return storeName;
            }

            public void setStoreName(Object storeName) {
                this.storeName = storeName;
            }

            public Object getSkuImage() {
                return skuImage;
            }

            public void setSkuImage(Object skuImage) {
                this.skuImage = skuImage;
            }

            public Object getSpecifications() {
                return specifications;
            }

            public void setSpecifications(Object specifications) {
                this.specifications = specifications;
            }

            public Object getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(Object skuPrice) {
                this.skuPrice = skuPrice;
            }

            public Object getSkuStock() {
                return skuStock;
            }

            public void setSkuStock(Object skuStock) {
                this.skuStock = skuStock;
            }

            public Object getLockStock() {
                return lockStock;
            }

            public void setLockStock(Object lockStock) {
                this.lockStock = lockStock;
            }

            public Object getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(Object isDelete) {
                this.isDelete = isDelete;
            }

            public Object getIsDelete1() {
                return isDelete1;
            }

            public void setIsDelete1(Object isDelete1) {
                this.isDelete1 = isDelete1;
            }

            public Object getShelfStatus() {
                return shelfStatus;
            }

            public void setShelfStatus(Object shelfStatus) {
                this.shelfStatus = shelfStatus;
            }

            public Object getPublishStatus() {
                return publishStatus;
            }

            public void setPublishStatus(Object publishStatus) {
                this.publishStatus = publishStatus;
            }

            public Object getBrand() {
                return brand;
            }

            public void setBrand(Object brand) {
                this.brand = brand;
            }

            public Object getSaleNumber() {
                return saleNumber;
            }

            public void setSaleNumber(Object saleNumber) {
                this.saleNumber = saleNumber;
            }

            /**
             * Returns this SKU's own value. The ProductParameterBean of the same DataBean may hold
             * a different one, and neither copy falls back to the other when null.
             */
            public Object getEbikeBatteryType() {
                return ebikeBatteryType;
            }

            public void setEbikeBatteryType(Object ebikeBatteryType) {
                this.ebikeBatteryType = ebikeBatteryType;
            }

            public Object getEbikeBodyMaterial() {
                return ebikeBodyMaterial;
            }

            public void setEbikeBodyMaterial(Object ebikeBodyMaterial) {
                this.ebikeBodyMaterial = ebikeBodyMaterial;
            }

            public Object getEbikeCarrierPeople() {
                return ebikeCarrierPeople;
            }

            public void setEbikeCarrierPeople(Object ebikeCarrierPeople) {
                this.ebikeCarrierPeople = ebikeCarrierPeople;
            }

            public Object getEbikeMileage() {
                return ebikeMileage;
            }

            public void setEbikeMileage(Object ebikeMileage) {
                this.ebikeMileage = ebikeMileage;
            }

            public Object getEbikeRatedVoltage() {
                return ebikeRatedVoltage;
            }

            public void setEbikeRatedVoltage(Object ebikeRatedVoltage) {
                this.ebikeRatedVoltage = ebikeRatedVoltage;
            }

            public Object getEbikeRimSize() {
                return ebikeRimSize;
            }

            public void setEbikeRimSize(Object ebikeRimSize) {
                this.ebikeRimSize = ebikeRimSize;
            }

            public Object getEbikeStyle() {
                return ebikeStyle;
            }

            public void setEbikeStyle(Object ebikeStyle) {
                this.ebikeStyle = ebikeStyle;
            }

            /**
             * belong is Object here but a String in DataBean. Comparing the two needs a
             * conversion, and nothing copies the product's value down to its SKUs.
             */
            public Object getBelong() {
                return belong;
            }

            public void setBelong(Object belong) {
                this.belong = belong;
            }
        }
    }
}
