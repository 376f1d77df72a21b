/*
 * Form state for publishing a used vehicle. The text and location fields are set one by one
 * through setters, and the list of picked image tiles is given at construction.
 * getElectricVehicleImage walks that list each time it is called, so an image uploaded after
 * construction still counts once setUrl has been called on its tile.
 */
package com.bribeno.electriccarmall.model;

import java.util.List;

/** The used-car form. Its pictures are the uploaded urls of the picked images, comma-separated. */
public class PublishOldCarParams {
    private String title;
    private String brandId;
    private String price;
    private String content;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Held by reference from the constructor, not copied, so tiles the caller adds, removes or
     * gives a url to are seen here.
     */
    private List<OrderEvaluateImgBean> images;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    /**
     * A null list makes getElectricVehicleImage throw NullPointerException, and an empty list
     * gives an empty string.
     */
    public PublishOldCarParams(List<OrderEvaluateImgBean> images) {
        this.images = images;
    }

    public String getElectricVehicleImage() {
        StringBuilder urls = new StringBuilder();
        for (OrderEvaluateImgBean image : images) {
            // Skips the camera tile and any photo whose url is still null. For example, the tiles
            // [camera, pic with url a, pic without url, pic with url b] give "a,b".
            if (image.getType() == OrderEvaluateImgBean.Type.TYPE_PIC && image.getUrl() != null) {
                // A comma goes before every url except the first, so the result never has a
                // leading or trailing comma.
                urls.append(urls.length() > 0 ? "," : "").append(image.getUrl());
            }
        }
        return urls.toString();
    }
}
