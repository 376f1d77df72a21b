/*
 * A mutable set of string fields for a registration request: order and order-item identifiers,
 * agency details, a residential address and four image or voucher fields. Every field has a getter
 * and setter and starts null, so one screen fills in what it knows and a later one reads or
 * completes the rest. Implementing Serializable lets the whole object travel in an Intent extra or
 * Bundle.
 */
package com.bribeno.electriccarmall.model;

import java.io.Serializable;

/** The company plate-registration form, carried between its two screens. */
public class RegisterParamsCBean implements Serializable {
    /**
     * The order number and item id tie the form to one purchased item; nothing here checks that
     * both are set before the form is used.
     */
    private String orderNo;
    private String orderItemId;
    private String agencyCode;
    private String agencyName;
    private String agencyAddress;
    private String agencyPhone;
    private String liveAddress;
    /**
     * The four fields from here on hold image or voucher references as plain strings; their format
     * is not checked here, so a null or empty value reaches whoever builds the request.
     */
    private String charteredImage;
    private String signatureImage;
    private String otherImg;
    private String businessVoucher;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getOrderItemId() { return orderItemId; }
    public void setOrderItemId(String orderItemId) { this.orderItemId = orderItemId; }
    public String getAgencyCode() { return agencyCode; }
    public void setAgencyCode(String agencyCode) { this.agencyCode = agencyCode; }
    public String getAgencyName() { return agencyName; }
    public void setAgencyName(String agencyName) { this.agencyName = agencyName; }
    public String getAgencyAddress() { return agencyAddress; }
    public void setAgencyAddress(String agencyAddress) { this.agencyAddress = agencyAddress; }
    public String getAgencyPhone() { return agencyPhone; }
    public void setAgencyPhone(String agencyPhone) { this.agencyPhone = agencyPhone; }
    public String getLiveAddress() { return liveAddress; }
    public void setLiveAddress(String liveAddress) { this.liveAddress = liveAddress; }
    public String getCharteredImage() { return charteredImage; }
    public void setCharteredImage(String charteredImage) { this.charteredImage = charteredImage; }
    public String getSignatureImage() { return signatureImage; }
    public void setSignatureImage(String signatureImage) { this.signatureImage = signatureImage; }
    public String getOtherImg() { return otherImg; }
    public void setOtherImg(String otherImg) { this.otherImg = otherImg; }
    public String getBusinessVoucher() { return businessVoucher; }
    public void setBusinessVoucher(String businessVoucher) { this.businessVoucher = businessVoucher; }
}
