package com.bribeno.electriccarmall.model;

/** One picture of the product carousel. */
public class ProductLoopBean {
    private String url;

    public String getUrl() { return url; }

    public ProductLoopBean(String url) {
        this.url = url;
    }
}
