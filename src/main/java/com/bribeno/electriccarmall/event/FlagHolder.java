/*
 * Wraps a single boolean, fixed at construction and read through flag().
 */
package com.bribeno.electriccarmall.event;

public class FlagHolder {
    private boolean flag;

    public boolean flag() {
        return flag;
    }

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
