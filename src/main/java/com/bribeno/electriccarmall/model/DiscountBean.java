/*
 * Response holding a list of services, each extending ReleaseRecordBean.DataBean with a count and
 * a list of offers that are typed as Level1Item child rows.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class DiscountBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** One old-for-new service and the merchant offers made for it. */
    public static class DataBean extends ReleaseRecordBean.DataBean {
        private int count;
        private List<OldfornewServicesBean> oldfornewServices;

        public int getCount() { return count; }
        public List<OldfornewServicesBean> getOldfornewServices() { return oldfornewServices; }

        public static class OldfornewServicesBean extends Level1Item {
            /**
             * This package-private constructor passes null for each of the nine Level1Item fields,
             * so an instance built here carries no values until something outside this class sets
             * them.
             */
            OldfornewServicesBean() {
                super(null, null, null, null, null, null, null, null, null);
            }
        }
    }
}
