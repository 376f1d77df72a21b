/*
 * Wraps one String, set in the constructor and read through text().
 */
package com.bribeno.electriccarmall.event;

public class TextHolder {
    private String text;

    public String text() {
        return text;
    }

    public TextHolder(String text) {
        this.text = text;
    }
}
