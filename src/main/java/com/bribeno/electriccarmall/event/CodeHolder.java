/*
 * Wraps one int; BaseActivity's logout posts it with code 0.
 */
package com.bribeno.electriccarmall.event;

public class CodeHolder {
    private int code;

    public int code() {
        return code;
    }

    public CodeHolder(int code) {
        this.code = code;
    }
}
