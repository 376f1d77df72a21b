/*
 * Collects the text fields and uploaded image references for a registration submission: identity
 * details, contact and addresses, signature and document images, and the order and brand numbers
 * it belongs to. It is Serializable, so it can be passed whole between components that use Java
 * serialization. toString gives a readable dump of most fields. All fields are Strings with no
 * validation, and nothing here enforces that any of them is filled.
 */
package com.bribeno.electriccarmall.model;

import java.io.Serializable;

public class RegisterParamsPBean implements Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize after compatible edits.
     * Changing it makes older serialized data fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 2757307990688251488L;

    /*身份证姓名*/
    private String fullname;
    /*证件类型*/
    private String certType;
    /*证件号码*/
    private String certNo;
    /*证件名称*/
    private String certName;
    /*电话*/
    private String mobile;
    /*证件地址*/
    private String certAddress;
    /**
     * 签名图片
     */
    private String signatureImage;
    /**
     * 身份证正面
     */
    private String certPhoto;
    /**
     * 身份证反面
     */
    private String sideCertPhoto;
    /**
     * 手持身份证正面
     */
    private String idcardholder;
    /**
     * 居住地址
     */
    private String liveAddress;
    /**
     * 居住地址图片
     */
    private String residence;
    /**
     * 其他证件
     */
    private String otherImg;
    /**
     * 营业执照
     */
    private String businessVoucher;

    /**
     * These order and brand identifiers have no comments of their own. Like the rest, they are
     * free text and may be null.
     */
    private String orderNo;
    private String orderItemId;
    private String registerBrandNo;


    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCertAddress() {
        return certAddress;
    }

    public void setCertAddress(String certAddress) {
        this.certAddress = certAddress;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public String getCertPhoto() {
        return certPhoto;
    }

    public void setCertPhoto(String certPhoto) {
        this.certPhoto = certPhoto;
    }

    public String getSideCertPhoto() {
        return sideCertPhoto;
    }

    public void setSideCertPhoto(String sideCertPhoto) {
        this.sideCertPhoto = sideCertPhoto;
    }

    public String getOtherImg() {
        return otherImg;
    }

    public void setOtherImg(String otherImg) {
        this.otherImg = otherImg;
    }

    public String getBusinessVoucher() {
        return businessVoucher;
    }

    public void setBusinessVoucher(String businessVoucher) {
        this.businessVoucher = businessVoucher;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getRegisterBrandNo() {
        return registerBrandNo;
    }

    public void setRegisterBrandNo(String registerBrandNo) {
        this.registerBrandNo = registerBrandNo;
    }

    /**
     * Java serialization matches fields by name, so renaming this or any other field leaves it
     * null when older serialized data is read, even with the same serialVersionUID.
     */
    public String getIdcardholder() {
        return idcardholder;
    }

    public void setIdcardholder(String idcardholder) {
        this.idcardholder = idcardholder;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    @Override
    public String toString() {
        // Builds the string by concatenation and quotes each value, so a null field prints as
        // fullname='null'. liveAddress, otherImg and businessVoucher are left out, so their values
        // cannot be checked from this output.
        return "RegisterParamsPBean{" +
                "fullname='" + fullname + '\'' +
                ", certType='" + certType + '\'' +
                ", certNo='" + certNo + '\'' +
                ", certName='" + certName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", certAddress='" + certAddress + '\'' +
                ", signatureImage='" + signatureImage + '\'' +
                ", certPhoto='" + certPhoto + '\'' +
                ", sideCertPhoto='" + sideCertPhoto + '\'' +
                ", idcardholder='" + idcardholder + '\'' +
                ", residence='" + residence + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderItemId='" + orderItemId + '\'' +
                ", registerBrandNo='" + registerBrandNo + '\'' +
                '}';
    }
}
