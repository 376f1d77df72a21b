/*
 * Maps a reply that lists regions; each DataBean holds only a regionName string, with no id or
 * code.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class CityBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String regionName;

        public String getRegionName() { return regionName; }
    }
}
