package com.bribeno.electriccarmall.event;

/**
 * Posted by SignActivity with the path of the saved signature image.
 */
public class SignEvent {
    private String path;
    public String getPath() {
        return path;
    }
    public SignEvent(String path) {
        this.path = path;
    }
}
