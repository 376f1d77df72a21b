/*
 * Wraps one int, set in the constructor and read through number().
 */
package com.bribeno.electriccarmall.event;

public class NumberHolder {
    private int number;

    public int number() {
        return number;
    }

    public NumberHolder(int number) {
        this.number = number;
    }
}
