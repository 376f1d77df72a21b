package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** data is the order string handed to the Alipay SDK. */
public class AlipayResponse extends BaseResponse {
    private String data;

    public String getData() { return data; }
}
