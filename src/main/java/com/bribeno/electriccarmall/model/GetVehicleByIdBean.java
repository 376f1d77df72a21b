/*
 * Response for one used vehicle: the list-row fields of OldCarBean.DataBean plus brand name,
 * description, address, contact mobile and publish time.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class GetVehicleByIdBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * ContactElectricVehicleBean.DataBean extends this class, so any field added here also appears
     * on those items.
     */
    public static class DataBean extends OldCarBean.DataBean {
        private String brandName;
        private String content;
        private String address;
        private String mobile;
        private String publishTime;

        public String getBrandName() { return brandName; }
        public String getContent() { return content; }
        public String getAddress() { return address; }
        public String getMobile() { return mobile; }
        public String getPublishTime() { return publishTime; }
    }
}
