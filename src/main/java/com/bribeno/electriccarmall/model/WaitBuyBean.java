/*
 * Server reply listing orders, each with product details, two count-like fields and a list of
 * registration entries. Each entry holds an id, a vehicle number, a holder's name and a
 * certificate number. Every value is a string exposed through a getter only, so the beans are
 * read-only once built.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class WaitBuyBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String orderNo;
        private String createTime;
        private String productName;
        private String specifications;
        private String productNumber;
        private String skuImage;
        /**
         * Both values are strings even where they hold counts or yes/no answers, so callers
         * compare or parse them as text.
         */
        private String haveRegisterPlateAll;
        private String canBuyInsuranceNum;
        private List<RegisterPlateListBean> registerPlateList;

        public String getOrderNo() { return orderNo; }
        public String getCreateTime() { return createTime; }
        public String getProductName() { return productName; }
        public String getSpecifications() { return specifications; }
        public String getProductNumber() { return productNumber; }
        public String getSkuImage() { return skuImage; }
        public String getHaveRegisterPlateAll() { return haveRegisterPlateAll; }
        public String getCanBuyInsuranceNum() { return canBuyInsuranceNum; }
        public List<RegisterPlateListBean> getRegisterPlateList() { return registerPlateList; }

        /**
         * Unlike RefundOrderListBean's item class, this nested class does not implement
         * Serializable, so it cannot be put into an Intent extra as it is.
         */
        public static class RegisterPlateListBean {
            private String registerBrandId;
            private String ebikeNo;
            private String fullname;
            private String certNo;

            public String getRegisterBrandId() { return registerBrandId; }
            public String getEbikeNo() { return ebikeNo; }
            public String getFullname() { return fullname; }
            public String getCertNo() { return certNo; }
        }
    }
}
