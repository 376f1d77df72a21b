/*
 * Response whose data is a plain list of Strings, with no item wrapper type.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

import java.util.List;

/** data: keyword suggestions. */
public class ProductBean extends BaseResponse {
    private List<String> data;

    public List<String> getData() { return data; }
}
