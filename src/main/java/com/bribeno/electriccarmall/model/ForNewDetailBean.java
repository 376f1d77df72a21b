/*
 * Response holding one old-for-new record: the ReleaseRecordBean.DataBean fields plus an address
 * split into province, city, area and street, a charger image and two ids.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class ForNewDetailBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean extends ReleaseRecordBean.DataBean {
        private String province;
        private String city;
        private String area;
        private String address;
        private String chargerImage;
        /**
         * Both ids are plain Strings, and no format is checked here.
         */
        private String ebike32Id;
        private String charger32Id;

        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public String getChargerImage() { return chargerImage; }
        public String getEbike32Id() { return ebike32Id; }
        public String getCharger32Id() { return charger32Id; }
    }
}
