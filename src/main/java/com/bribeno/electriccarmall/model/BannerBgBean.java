/*
 * Maps a reply whose data is one object holding the advertisementBanner string; the other
 * advertisement items build on its DataBean.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class BannerBgBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String advertisementBanner;

        public String getAdvertisementBanner() { return advertisementBanner; }
    }
}
