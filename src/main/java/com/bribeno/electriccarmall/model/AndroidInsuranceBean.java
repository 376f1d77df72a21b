package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** data "0" hides the insurance entries. */
public class AndroidInsuranceBean extends BaseResponse {
    private String data;

    public String getData() { return data; }
}
