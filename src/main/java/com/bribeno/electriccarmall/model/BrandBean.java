/*
 * Maps the brand list reply. Each DataBean carries a brand's id, name, logo and tag as strings,
 * and is read-only since it has no setters.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class BrandBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String brandId;
        private String brandName;
        private String brandLogo;
        private String brandTag;

        public String getBrandId() { return brandId; }
        public String getBrandName() { return brandName; }
        public String getBrandLogo() { return brandLogo; }
        public String getBrandTag() { return brandTag; }
    }
}
