package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** data: whether the store delivers to the address. */
public class ValidAddressBean extends BaseResponse {
    private boolean data;

    public boolean isData() { return data; }
}
