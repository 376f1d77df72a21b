package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/**
 * 优惠券列表
 */
public class SelectUserCouponBean extends BaseResponse {

}
