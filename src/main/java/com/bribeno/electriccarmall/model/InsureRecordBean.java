package com.bribeno.electriccarmall.model;

import java.util.List;

/** Insurance records as rows of a page (data.rows). */
public class InsureRecordBean {
    private DataBean data;

    public static class DataBean {
        private List<RowsBean> rows;

        public static class RowsBean extends NewInsureRecordBean.DataBean {}
    }
}
