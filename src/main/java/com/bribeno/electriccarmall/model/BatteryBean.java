/*
 * Maps the battery options reply. data holds three separate lists, for types, voltages and
 * capacities, and each list holds dictionary label/value pairs.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class BatteryBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BatteryTypesBean> batteryTypes;
        private List<BatteryVoltageBean> batteryVoltage;
        private List<BatteryCapacityBean> batteryCapacity;

        public List<BatteryTypesBean> getBatteryTypes() { return batteryTypes; }
        public List<BatteryVoltageBean> getBatteryVoltage() { return batteryVoltage; }
        public List<BatteryCapacityBean> getBatteryCapacity() { return batteryCapacity; }

        /**
         * The three nested classes add no fields; they give each list its own element type while
         * reusing dictLabel and dictValue.
         */
        public static class BatteryTypesBean extends BaseCertificateBean.DataBean {}

        public static class BatteryVoltageBean extends BaseCertificateBean.DataBean {}

        public static class BatteryCapacityBean extends BaseCertificateBean.DataBean {}
    }
}
