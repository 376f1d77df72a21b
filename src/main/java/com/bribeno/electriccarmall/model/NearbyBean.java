/*
 * Response listing nearby stores, each with its name, address, distance and coordinates.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class NearbyBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String storeName;
        private String storeAddress;
        /**
         * distance, storeLon and storeLat are Strings, so a map or a sort by distance must parse
         * them first; Double.parseDouble throws on a null or empty value.
         */
        private String distance;
        private String storeLon;
        private String storeLat;

        public String getStoreName() { return storeName; }
        public String getStoreAddress() { return storeAddress; }
        public String getDistance() { return distance; }
        public String getStoreLon() { return storeLon; }
        public String getStoreLat() { return storeLat; }
    }
}
