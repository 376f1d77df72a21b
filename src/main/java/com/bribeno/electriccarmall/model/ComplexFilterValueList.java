/*
 * Maps the filter options reply: a list of groups, each with a title, a name and its option
 * strings.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

public class ComplexFilterValueList extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** A filter group: name is the search key, data its options. Groups start expanded. */
    public static class DataBean {
        private String name;
        private String title;
        private List<String> data;
        /**
         * This is client-side state rather than reply data. Each new instance starts at true, and
         * setShow flips it to fold or expand the group.
         */
        private boolean isShow = true;

        public String getName() { return name; }
        public String getTitle() { return title; }
        public List<String> getData() { return data; }
        public boolean isShow() { return isShow; }
        public void setShow(boolean isShow) { this.isShow = isShow; }
    }
}
