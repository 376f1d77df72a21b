/*
 * Response listing insurance records: policy and order ids, status, dates, vehicle licence code,
 * insured user, product name, price, company and detail. status is the only field with a setter,
 * so it can be changed in place while every other field stays as received. InsureRecordBean reuses
 * this item type for its paged rows.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class NewInsureRecordBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String insuranceId;
        private String orderGroupId;
        private String orderId;
        private String status;
        private String createTime;
        private String vehicleLicenceCode;
        private String insuranceNo;
        private String userName;
        private String insuranceName;
        private String insurancePrice;
        private String insuranceCompany;
        /**
         * timeStart and timeExpire are Strings. Comparing them as text matches time order only
         * when both use the same fixed-width format, so parse them before checking expiry.
         */
        private String timeStart;
        private String timeExpire;
        private String insuranceDetail;
        private String registerBrandId;
        private String userCertificateNo;

        public String getInsuranceId() { return insuranceId; }
        public String getOrderGroupId() { return orderGroupId; }
        public String getOrderId() { return orderId; }
        public String getStatus() { return status; }
        /**
         * This is the only mutator; it changes this object alone and sends the new value nowhere.
         */
        public void setStatus(String status) { this.status = status; }
        public String getCreateTime() { return createTime; }
        public String getVehicleLicenceCode() { return vehicleLicenceCode; }
        public String getInsuranceNo() { return insuranceNo; }
        public String getUserName() { return userName; }
        public String getInsuranceName() { return insuranceName; }
        public String getInsurancePrice() { return insurancePrice; }
        public String getInsuranceCompany() { return insuranceCompany; }
        public String getTimeStart() { return timeStart; }
        public String getTimeExpire() { return timeExpire; }
        public String getInsuranceDetail() { return insuranceDetail; }
        public String getRegisterBrandId() { return registerBrandId; }
        public String getUserCertificateNo() { return userCertificateNo; }
    }
}
