/*
 * Holds a list of insurance kinds on top of the inherited BaseResponse fields. Each DataBean
 * carries five strings: detail, maximum indemnity, name, a base code and total premium.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class NewInsuranceKindBean extends BaseResponse {

    /**
     * Null until setData runs; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field and accessor names keep their upper-case form. Every value is a String, the money
         * amounts included, so callers parse them before doing arithmetic.
         */
        private String INSURANCE_DETAIL;
        private String MAX_INDEMNITY_MONEY;
        private String INSURANCE_NAME;
        private String BASE_CODE;
        private String TOTAL_PREMIUM;

        public String getINSURANCE_DETAIL() {
            return INSURANCE_DETAIL;
        }

        public void setINSURANCE_DETAIL(String INSURANCE_DETAIL) {
            this.INSURANCE_DETAIL = INSURANCE_DETAIL;
        }

        public String getMAX_INDEMNITY_MONEY() {
            return MAX_INDEMNITY_MONEY;
        }

        public void setMAX_INDEMNITY_MONEY(String MAX_INDEMNITY_MONEY) {
            this.MAX_INDEMNITY_MONEY = MAX_INDEMNITY_MONEY;
        }

        public String getINSURANCE_NAME() {
            return INSURANCE_NAME;
        }

        public void setINSURANCE_NAME(String INSURANCE_NAME) {
            this.INSURANCE_NAME = INSURANCE_NAME;
        }

        public String getBASE_CODE() {
            return BASE_CODE;
        }

        public void setBASE_CODE(String BASE_CODE) {
            this.BASE_CODE = BASE_CODE;
        }

        public String getTOTAL_PREMIUM() {
            return TOTAL_PREMIUM;
        }

        public void setTOTAL_PREMIUM(String TOTAL_PREMIUM) {
            this.TOTAL_PREMIUM = TOTAL_PREMIUM;
        }
    }
}
