package com.bribeno.electriccarmall.model;

/** A tile of an image grid: a picked photo (a local file, and its url once uploaded) or the camera tile. */
public class OrderEvaluateImgBean {
    public enum Type { TYPE_CAMERA, TYPE_PIC }

    private Type type;
    private String filePath;
    private String name;
    private String url;

    public Type getType() { return type; }
    public String getFilePath() { return filePath; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public OrderEvaluateImgBean(Type type) {
        this.type = type;
    }

    public OrderEvaluateImgBean(Type type, String filePath, String name) {
        this.type = type;
        this.filePath = filePath;
        this.name = name;
    }
}
