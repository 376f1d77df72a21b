/*
 * Maps a list of advertisement items.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class CenterAdBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Extending BannerBgBean.DataBean gives each item advertisementBanner besides its id and sort
     * type; AdvertisementNBean.DataBean extends this item in turn.
     */
    public static class DataBean extends BannerBgBean.DataBean {
        private String advertisementId;
        private String hrefTargetSortType;

        public String getAdvertisementId() { return advertisementId; }
        public String getHrefTargetSortType() { return hrefTargetSortType; }
    }
}
