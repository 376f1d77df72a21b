/*
 * Server reply listing records, each with service and merchant ids, an edit flag, a creation time,
 * battery type, capacity and voltage, and a bike image. Every value has a getter only and is a
 * string, measurements included, so callers must parse numbers themselves.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class ReleaseRecordBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String oldfornewServiceId;
        /**
         * isEdit is text, not a boolean, so any check on it is a string comparison.
         */
        private String isEdit;
        private String createTime;
        private String batteryType;
        private String batteryCapacity;
        private String batteryVoltage;
        private String ebikeImage;
        private String oldfornewMerchantId;

        public String getOldfornewServiceId() { return oldfornewServiceId; }
        public String getIsEdit() { return isEdit; }
        public String getCreateTime() { return createTime; }
        public String getBatteryType() { return batteryType; }
        public String getBatteryCapacity() { return batteryCapacity; }
        public String getBatteryVoltage() { return batteryVoltage; }
        public String getEbikeImage() { return ebikeImage; }
        public String getOldfornewMerchantId() { return oldfornewMerchantId; }
    }
}
