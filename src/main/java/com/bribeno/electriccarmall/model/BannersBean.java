/*
 * One banner entry: an image url plus target fields that describe where tapping it leads. It
 * extends BaseResponse, so it can also serve directly as a response type. The two constructors
 * build banners in code, and Gson can fill every field, including storeName and contentTitle,
 * which neither constructor sets.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.base2.BaseResponse;

public class BannersBean extends BaseResponse{
    /**
     * The banner image address, and the only field the one-argument constructor sets.
     */
    private String url;

    private String advertisementId;
    private String hrefTargetType;
    private String hrefKeyId;
    private String hrefTargetSortType;
    private String storeName;
    private String contentTitle;
    private String contentUrl;
    private String flashSalePimage;

    public String getFlashSalePimage() {
        return flashSalePimage;
    }

    public void setFlashSalePimage(String flashSalePimage) {
        this.flashSalePimage = flashSalePimage;
    }

    /**
     * Sets seven fields; storeName and contentTitle stay null until their setters run.
     */
    public BannersBean(String url, String advertisementId, String hrefTargetType, String hrefKeyId,
                       String hrefTargetSortType, String contentUrl,String flashSalePimage) {
        this.url = url;
        this.advertisementId = advertisementId;
        this.hrefTargetType = hrefTargetType;
        this.hrefKeyId = hrefKeyId;
        this.hrefTargetSortType = hrefTargetSortType;
        this.contentUrl = contentUrl;
        this.flashSalePimage = flashSalePimage;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getHrefTargetType() {
        return hrefTargetType;
    }

    public void setHrefTargetType(String hrefTargetType) {
        this.hrefTargetType = hrefTargetType;
    }

    public String getHrefKeyId() {
        return hrefKeyId;
    }

    public void setHrefKeyId(String hrefKeyId) {
        this.hrefKeyId = hrefKeyId;
    }

    public String getHrefTargetSortType() {
        return hrefTargetSortType;
    }

    public void setHrefTargetSortType(String hrefTargetSortType) {
        this.hrefTargetSortType = hrefTargetSortType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Builds an image-only banner in which every target field is null, so code that reads
     * hrefTargetType or hrefKeyId must handle null.
     */
    public BannersBean(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
