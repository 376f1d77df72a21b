package com.bribeno.electriccarmall.base2;

/**
 * The envelope every reply shares: a status code ("200" success, "401" session expired) and a message.
 */
public class BaseResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + msg;
    }
}
