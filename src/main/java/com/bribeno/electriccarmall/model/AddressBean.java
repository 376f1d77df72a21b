/*
 * Maps the address list reply, where data holds one DataBean per saved delivery address. DataBean
 * is Serializable, so a whole address can be put into an Intent or Bundle.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AddressBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** Key spellings (adress, provice, isDefualt) follow the server. */
    public static class DataBean implements Serializable {
        private String addressId;
        private String consignee;
        private String mobile;
        private String provice;
        private String city;
        private String counties;
        private String adress;
        /**
         * The default flag stays as the server's string and is not turned into a boolean here.
         */
        private String isDefualt;
        /**
         * Coordinates arrive as strings and are not parsed here, so callers convert them before
         * any map use.
         */
        private String storeLon;
        private String storeLat;

        public String getAddressId() { return addressId; }
        public String getConsignee() { return consignee; }
        public String getMobile() { return mobile; }
        public String getProvice() { return provice; }
        public String getCity() { return city; }
        public String getCounties() { return counties; }
        public String getAdress() { return adress; }
        public String getIsDefualt() { return isDefualt; }
        public String getStoreLon() { return storeLon; }
        public String getStoreLat() { return storeLat; }
    }
}
