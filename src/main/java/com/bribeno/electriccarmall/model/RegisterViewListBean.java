/*
 * Holds a decoded JSON response built for Gson to fill by reflection. The outer object adds a
 * single data field to what BaseResponse declares. DataBean carries a total, a code and a list of
 * rows, and each RowsBean nests an EbikeObjBean, an EbikeUserObjBean and a ParamsBean. Gson
 * matches each JSON key to the field of the same name unless @SerializedName overrides it, so the
 * field names here are the wire contract. Nothing is computed: every getter returns its stored
 * field and every setter overwrites it. A key missing from the JSON leaves a reference field null
 * and an int field 0.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares only the data payload. Gson silently drops any response key that neither this class nor
 * BaseResponse declares.
 */
public class RegisterViewListBean extends BaseResponse {

    /**
     * Null when the JSON has no data key or sends data as null, so check it before reading
     * DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it through its implicit no-argument constructor
     * without an outer instance.
     */
    public static class DataBean {

        /**
         * Stored as sent and never compared with rows.size() here, so the two can differ, for
         * example a total of 57 alongside 10 rows.
         */
        private int total;
        /**
         * Gson reads and writes this field under the JSON key code. Renaming the Java field is
         * harmless, but removing the annotation would make Gson look for a codeX key and leave
         * this at 0.
         */
        @SerializedName("code")
        private int codeX;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCodeX() {
            return codeX;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        /**
         * Declaring this after the accessors above has no effect on Gson mapping. It is null when
         * the rows key is absent, empty for [], and otherwise holds one RowsBean per array
         * element.
         */
        private List<RowsBean> rows;

        /**
         * Returns the stored list itself, so a caller that sorts or removes entries changes this
         * bean's rows as well.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Every scalar field in a row is a String. A numeric JSON value such as 3 is stored as the
         * text "3", so status, instatus, isDelete, registerType and isBuyInsurance must be
         * compared as strings, and no set of allowed values is enforced here.
         */
        public static class RowsBean {

            /**
             * A String at row level, while EbikeObjBean and EbikeUserObjBean hold a field of the
             * same name as int. Comparing them needs a conversion such as
             * Integer.parseInt(getRegisterBrandId()), which throws NumberFormatException on null
             * or non-numeric text.
             */
            private String registerBrandId;
            private String registerBrandNo;
            private String orderItemId;
            private String ebikeSequenceNo;
            /**
             * Times here and in the audit fields below are the raw JSON strings. Nothing parses
             * them or applies a time zone. Sorting them as strings matches time order only if
             * every value uses the same fixed-width format.
             */
            private String applyTime;
            private String status;
            private String brandReceiver;
            private String brandReceiverPhone;
            private String brandReceiverAddress;
            private String expressCompany;
            private String courierNumber;
            private String applyUserId;
            private String managerId;
            private String currentBrandNo;
            private String isDelete;
            private String remark;
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String instatus;
            private String registerType;
            /**
             * Either nested object is null when the row carries no such key, so callers must check
             * before using its getters.
             */
            private EbikeObjBean ebikeObj;
            private EbikeUserObjBean ebikeUserObj;
            private String ebikeNo;
            private String policyNo;
            private String policyCompany;
            private String isBuyInsurance;
            /**
             * Null when params is absent or null in the JSON.
             */
            private ParamsBean params;
            private String searchValue;

            public String getIsBuyInsurance() {
                return isBuyInsurance;
            }

            public void setIsBuyInsurance(String isBuyInsurance) {
                this.isBuyInsurance = isBuyInsurance;
            }

            public String getSearchValue() {
                return searchValue;
            }

            public void setSearchValue(String searchValue) {
                this.searchValue = searchValue;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            public String getRegisterBrandId() {
                return registerBrandId;
            }

            public void setRegisterBrandId(String registerBrandId) {
                this.registerBrandId = registerBrandId;
            }

            public String getRegisterBrandNo() {
                return registerBrandNo;
            }

            public void setRegisterBrandNo(String registerBrandNo) {
                this.registerBrandNo = registerBrandNo;
            }

            public String getManagerId() {
                return managerId;
            }

            public void setManagerId(String managerId) {
                this.managerId = managerId;
            }

            public String getApplyUserId() {
                return applyUserId;
            }

            public void setApplyUserId(String applyUserId) {
                this.applyUserId = applyUserId;
            }

            public String getExpressCompany() {
                return expressCompany;
            }

            public void setExpressCompany(String expressCompany) {
                this.expressCompany = expressCompany;
            }

            public String getCourierNumber() {
                return courierNumber;
            }

            public void setCourierNumber(String courierNumber) {
                this.courierNumber = courierNumber;
            }

            public String getPolicyCompany() {
                return policyCompany;
            }

            public void setPolicyCompany(String policyCompany) {
                this.policyCompany = policyCompany;
            }

            public String getPolicyNo() {
                return policyNo;
            }

            public void setPolicyNo(String policyNo) {
                this.policyNo = policyNo;
            }

            public String getCurrentBrandNo() {
                return currentBrandNo;
            }

            public void setCurrentBrandNo(String currentBrandNo) {
                this.currentBrandNo = currentBrandNo;
            }

            public String getBrandReceiver() {
                return brandReceiver;
            }

            public void setBrandReceiver(String brandReceiver) {
                this.brandReceiver = brandReceiver;
            }

            public String getBrandReceiverAddress() {
                return brandReceiverAddress;
            }

            public void setBrandReceiverAddress(String brandReceiverAddress) {
                this.brandReceiverAddress = brandReceiverAddress;
            }

            public String getBrandReceiverPhone() {
                return brandReceiverPhone;
            }

            public void setBrandReceiverPhone(String brandReceiverPhone) {
                this.brandReceiverPhone = brandReceiverPhone;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getRegisterType() {
                return registerType;
            }

            public void setRegisterType(String registerType) {
                this.registerType = registerType;
            }

            public String getEbikeSequenceNo() {
                return ebikeSequenceNo;
            }

            public void setEbikeSequenceNo(String ebikeSequenceNo) {
                this.ebikeSequenceNo = ebikeSequenceNo;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(String orderItemId) {
                this.orderItemId = orderItemId;
            }

            public String getInstatus() {
                return instatus;
            }

            public void setInstatus(String instatus) {
                this.instatus = instatus;
            }

            public EbikeObjBean getEbikeObj() {
                return ebikeObj;
            }

            public void setEbikeObj(EbikeObjBean ebikeObj) {
                this.ebikeObj = ebikeObj;
            }

            public EbikeUserObjBean getEbikeUserObj() {
                return ebikeUserObj;
            }

            public void setEbikeUserObj(EbikeUserObjBean ebikeUserObj) {
                this.ebikeUserObj = ebikeUserObj;
            }

            public String getEbikeNo() {
                return ebikeNo;
            }

            public void setEbikeNo(String ebikeNo) {
                this.ebikeNo = ebikeNo;
            }

            /**
             * Declares no fields. Gson still builds an instance for a params object, but every key
             * inside it is discarded, and writing it back out gives {}.
             */
            public static class ParamsBean {
            }

            /**
             * Mixes int ids, String fields and Object fields. Gson fills an Object field according
             * to the JSON value's own type: a string becomes a String, a number a Double, an
             * object a Map and an array a List. For example, ebikeRatedPower sent as 350 reads
             * back as Double 350.0, so check with instanceof before casting.
             */
            public static class EbikeObjBean {
                /**
                 * An absent or null key leaves this at 0, so 0 cannot distinguish a missing id
                 * from a real id of 0.
                 */
                private int ebikeId;
                /**
                 * Gson parses this from a JSON number and also from a quoted whole number such as
                 * "12". Any other text makes the whole parse fail with an exception.
                 */
                private int registerBrandId;
                private String ebikeBrand;
                private Object ebikeModel;
                private Object ebikeTag;
                private String ebikeCarrierPeople; //乘坐人数
                private String ebikeStyle;
                private Object ebikeDriveMode;
                private Object ebikeMaxSpeed;
                /**
                 * Unlike the Object-typed neighbours, this field and ebikeRatedVoltage are
                 * Strings. A JSON 60 is stored here as "60", while an Object field given the same
                 * value would hold Double 60.0.
                 */
                private String ebikeMileage;
                private String ebikeBodyMaterial;
                private Object ebikeFullWeight;
                private String ebikeBatteryType;
                private Object ebikeCarStyle;
                private Object ebikeTyreStyle;
                private String ebikeRimSize;
                private Object ebikeRatedPower;
                private String ebikeRatedVoltage;
                private Object ebikeManufacturer;
                private Object ebikeBrandModel;
                private Object ebikeMotorNo;
                private Object ebikeVehicleCoding;
                private Object ebikeColor;
                /**
                 * These audit fields are Object here but String in RowsBean. The same key
                 * therefore yields a String at row level, and a Double inside this object whenever
                 * the server sends a number.
                 */
                private Object createBy;
                private Object createTime;
                private Object updateBy;
                private Object updateTime;
                private Object remark;
                /**
                 * Both dates arrive unconverted: a date string stays a String, and nothing turns
                 * it into a date type.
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

                public int getEbikeId() {
                    return ebikeId;
                }

                public void setEbikeId(int ebikeId) {
                    this.ebikeId = ebikeId;
                }

                public int getRegisterBrandId() {
                    return registerBrandId;
                }

                public void setRegisterBrandId(int registerBrandId) {
                    this.registerBrandId = registerBrandId;
                }

                public String getEbikeBrand() {
                    return ebikeBrand;
                }

                public void setEbikeBrand(String ebikeBrand) {
                    this.ebikeBrand = ebikeBrand;
                }

                public Object getEbikeModel() {
                    return ebikeModel;
                }

                public void setEbikeModel(Object ebikeModel) {
                    this.ebikeModel = ebikeModel;
                }

                public Object getEbikeTag() {
                    return ebikeTag;
                }

                public void setEbikeTag(Object ebikeTag) {
                    this.ebikeTag = ebikeTag;
                }

                public String getEbikeCarrierPeople() {
                    return ebikeCarrierPeople;
                }

                public void setEbikeCarrierPeople(String ebikeCarrierPeople) {
                    this.ebikeCarrierPeople = ebikeCarrierPeople;
                }

                public String getEbikeStyle() {
                    return ebikeStyle;
                }

                public void setEbikeStyle(String ebikeStyle) {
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

                public String getEbikeMileage() {
                    return ebikeMileage;
                }

                public void setEbikeMileage(String ebikeMileage) {
                    this.ebikeMileage = ebikeMileage;
                }

                public String getEbikeBodyMaterial() {
                    return ebikeBodyMaterial;
                }

                public void setEbikeBodyMaterial(String ebikeBodyMaterial) {
                    this.ebikeBodyMaterial = ebikeBodyMaterial;
                }

                public Object getEbikeFullWeight() {
                    return ebikeFullWeight;
                }

                public void setEbikeFullWeight(Object ebikeFullWeight) {
                    this.ebikeFullWeight = ebikeFullWeight;
                }

                public String getEbikeBatteryType() {
                    return ebikeBatteryType;
                }

                public void setEbikeBatteryType(String ebikeBatteryType) {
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

                public String getEbikeRimSize() {
                    return ebikeRimSize;
                }

                public void setEbikeRimSize(String ebikeRimSize) {
                    this.ebikeRimSize = ebikeRimSize;
                }

                public Object getEbikeRatedPower() {
                    return ebikeRatedPower;
                }

                public void setEbikeRatedPower(Object ebikeRatedPower) {
                    this.ebikeRatedPower = ebikeRatedPower;
                }

                public String getEbikeRatedVoltage() {
                    return ebikeRatedVoltage;
                }

                public void setEbikeRatedVoltage(String ebikeRatedVoltage) {
                    this.ebikeRatedVoltage = ebikeRatedVoltage;
                }

                public Object getEbikeManufacturer() {
                    return ebikeManufacturer;
                }

                public void setEbikeManufacturer(Object ebikeManufacturer) {
                    this.ebikeManufacturer = ebikeManufacturer;
                }

                public Object getEbikeBrandModel() {
                    return ebikeBrandModel;
                }

                public void setEbikeBrandModel(Object ebikeBrandModel) {
                    this.ebikeBrandModel = ebikeBrandModel;
                }

                public Object getEbikeMotorNo() {
                    return ebikeMotorNo;
                }

                public void setEbikeMotorNo(Object ebikeMotorNo) {
                    this.ebikeMotorNo = ebikeMotorNo;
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

                public Object getFirstCertificationDate() {
                    return firstCertificationDate;
                }

                public void setFirstCertificationDate(Object firstCertificationDate) {
                    this.firstCertificationDate = firstCertificationDate;
                }
            }

            /**
             * Holds the object under ebikeUserObj. Its audit accessors come before its fields,
             * which does not matter to Gson, since Gson maps by field name and ignores declaration
             * order.
             */
            public static class EbikeUserObjBean {
                private Object createBy;
                private Object createTime;
                private Object updateBy;
                private Object updateTime;
                private Object remark;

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

                /**
                 * As with ebikeId, an absent or null key gives 0.
                 */
                private int ebikeMasterId;
                private int registerBrandId;
                /**
                 * Identity and contact values are plain Strings, with no masking or validation
                 * here. None of these classes overrides toString, so printing an instance shows
                 * only the class name and hash, not these values.
                 */
                private String fullname;
                private Object nation;
                private String certType;
                private String certNo;
                private String mobile;
                private String certAddress;
                private String maseterType;
                private Object agencyCode;
                private Object agencyName;
                private Object agencyAddress;
                private Object agencyPhone;
                /**
                 * The image and voucher fields are Object, so each holds whatever JSON type
                 * arrives, such as a String for a string or a List for an array, and needs a type
                 * check before use.
                 */
                private Object charteredImage;
                private String liveAddress;
                private Object signatureImage;
                private Object cardBefore;
                private Object cardAfter;
                private Object businessVoucher;
                private Object otherImg;
                /**
                 * Kept as text, like isDelete in RowsBean, so compare it with equals rather than
                 * ==.
                 */
                private String isDelete;
                /**
                 * An Object, not a String, so a numeric id arrives as a Double. An id of 1024
                 * reads back as 1024.0, and String.valueOf then gives "1024.0", not "1024".
                 */
                private Object userId;
                private String certName;

                public int getEbikeMasterId() {
                    return ebikeMasterId;
                }

                public void setEbikeMasterId(int ebikeMasterId) {
                    this.ebikeMasterId = ebikeMasterId;
                }

                public int getRegisterBrandId() {
                    return registerBrandId;
                }

                public void setRegisterBrandId(int registerBrandId) {
                    this.registerBrandId = registerBrandId;
                }

                public String getFullname() {
                    return fullname;
                }

                public void setFullname(String fullname) {
                    this.fullname = fullname;
                }

                public Object getNation() {
                    return nation;
                }

                public void setNation(Object nation) {
                    this.nation = nation;
                }

                public String getCertType() {
                    return certType;
                }

                public void setCertType(String certType) {
                    this.certType = certType;
                }

                public String getCertNo() {
                    return certNo;
                }

                public void setCertNo(String certNo) {
                    this.certNo = certNo;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getCertAddress() {
                    return certAddress;
                }

                public void setCertAddress(String certAddress) {
                    this.certAddress = certAddress;
                }

                public String getMaseterType() {
                    return maseterType;
                }

                public void setMaseterType(String maseterType) {
                    this.maseterType = maseterType;
                }

                public Object getAgencyCode() {
                    return agencyCode;
                }

                public void setAgencyCode(Object agencyCode) {
                    this.agencyCode = agencyCode;
                }

                public Object getAgencyName() {
                    return agencyName;
                }

                public void setAgencyName(Object agencyName) {
                    this.agencyName = agencyName;
                }

                public Object getAgencyAddress() {
                    return agencyAddress;
                }

                public void setAgencyAddress(Object agencyAddress) {
                    this.agencyAddress = agencyAddress;
                }

                public Object getAgencyPhone() {
                    return agencyPhone;
                }

                public void setAgencyPhone(Object agencyPhone) {
                    this.agencyPhone = agencyPhone;
                }

                public Object getCharteredImage() {
                    return charteredImage;
                }

                public void setCharteredImage(Object charteredImage) {
                    this.charteredImage = charteredImage;
                }

                public String getLiveAddress() {
                    return liveAddress;
                }

                public void setLiveAddress(String liveAddress) {
                    this.liveAddress = liveAddress;
                }

                public Object getSignatureImage() {
                    return signatureImage;
                }

                public void setSignatureImage(Object signatureImage) {
                    this.signatureImage = signatureImage;
                }

                public Object getCardBefore() {
                    return cardBefore;
                }

                public void setCardBefore(Object cardBefore) {
                    this.cardBefore = cardBefore;
                }

                public Object getCardAfter() {
                    return cardAfter;
                }

                public void setCardAfter(Object cardAfter) {
                    this.cardAfter = cardAfter;
                }

                public Object getBusinessVoucher() {
                    return businessVoucher;
                }

                public void setBusinessVoucher(Object businessVoucher) {
                    this.businessVoucher = businessVoucher;
                }

                public Object getOtherImg() {
                    return otherImg;
                }

                public void setOtherImg(Object otherImg) {
                    this.otherImg = otherImg;
                }

                public String getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(String isDelete) {
                    this.isDelete = isDelete;
                }

                public Object getUserId() {
                    return userId;
                }

                public void setUserId(Object userId) {
                    this.userId = userId;
                }

                public String getCertName() {
                    return certName;
                }

                public void setCertName(String certName) {
                    this.certName = certName;
                }
            }
        }
    }
}
