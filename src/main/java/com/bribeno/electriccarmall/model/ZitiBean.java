/*
 * Server reply listing pickup points, each with an id, name, address and distance, all strings.
 * The distance is text; ButtonStateUtils.formatDistance can turn a metre value such as "850" into
 * display form.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class ZitiBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String storeTakeEbikeId;
        private String takeEbikeName;
        private String takeEbikeAddress;
        private String distance;

        public String getStoreTakeEbikeId() { return storeTakeEbikeId; }
        public String getTakeEbikeName() { return takeEbikeName; }
        public String getTakeEbikeAddress() { return takeEbikeAddress; }
        public String getDistance() { return distance; }
    }
}
