/*
 * Maps a dictionary reply. Each DataBean pairs a display label with its value, and the battery
 * option types extend it to reuse that pair.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

/** A dictionary reply: label/value pairs. */
public class BaseCertificateBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String dictLabel;
        private String dictValue;

        public String getDictLabel() { return dictLabel; }
        public String getDictValue() { return dictValue; }
    }
}
