/*
 * Declares nothing beyond the inherited BaseResponse fields.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class DeliveryBean extends BaseResponse{

}
