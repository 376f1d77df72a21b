package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

/** The SMS-code reply: only msg is read. */
public class SendShortBean extends BaseResponse {
}
