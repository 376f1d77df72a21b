/*
 * Server reply whose only own field is one string payload; everything else comes from
 * BaseResponse.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** data: the picture's url. */
public class RecruitmentBean extends BaseResponse {
    private String data;

    public String getData() { return data; }
}
