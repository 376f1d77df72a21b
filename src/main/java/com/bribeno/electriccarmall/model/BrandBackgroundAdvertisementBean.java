/*
 * Maps a reply whose data is one object holding advertisementBanner, reusing
 * BannerBgBean.DataBean.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class BrandBackgroundAdvertisementBean extends BaseResponse {
    private BannerBgBean.DataBean data;

    public BannerBgBean.DataBean getData() { return data; }
}
