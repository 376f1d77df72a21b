/*
 * Maps a list of advertisement items that add link target fields to the center-ad item.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class AdvertisementNBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Through CenterAdBean.DataBean and BannerBgBean.DataBean it also carries advertisementId,
     * hrefTargetSortType and advertisementBanner, so one item holds fields from all three levels.
     */
    public static class DataBean extends CenterAdBean.DataBean {
        private String hrefTargetType;
        private String hrefKeyId;
        private String contentUrl;
        private String flashSalePimage;

        public String getHrefTargetType() { return hrefTargetType; }
        public String getHrefKeyId() { return hrefKeyId; }
        public String getContentUrl() { return contentUrl; }
        public String getFlashSalePimage() { return flashSalePimage; }
    }
}
