/*
 * Describes one document slot in a registration form: its ImageType, its label, a default drawable
 * shown before a picture exists, the local file path and uploaded URL once they exist, and whether
 * the slot is required. Three static helpers reset a caller-owned list and map and fill them with
 * a fixed set of slots. Each helper puts the same instance into both, so the list drives display
 * order while the map gives direct access by ImageType, and an update through either is visible in
 * the other.
 */
package com.bribeno.electriccarmall.model;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.constant.ImageType;

import java.util.HashMap;
import java.util.List;

/**
 * @describe 登记信息的资料数据
 */

public class RegisterDataBean {
    /**
     * Key under which the helpers store this slot in the map. Changing it later with setDataType
     * does not move the existing map entry.
     */
    private ImageType dataType;
    private String name;
    private int resIdDefault;
    /**
     * Local path of a picked or captured image; null until set. It is independent of imgUrl, so a
     * slot may have either, both or neither.
     */
    private String filePath;
    /**
     * 后台返回的路径
     */
    private String imgUrl;
    /**
     * 数据是否是必要的
     */
    private boolean isNeeded = true;

    /**
     * Builds five slots in order: ID front, ID back, handheld ID, residence permit, signature.
     * Only the residence slot is marked optional. If either argument is null it returns without
     * touching the other, and clearing both first means repeated calls replace rather than append,
     * leaving exactly five list entries and five map keys.
     */
    public static void addPDefaultDatasNew(List<RegisterDataBean> datas, HashMap<ImageType, RegisterDataBean> hashMap) {
        if (datas == null || hashMap == null) {
            return;
        }
        datas.clear();
        hashMap.clear();
        RegisterDataBean registerDataBean00 = new RegisterDataBean(ImageType.IDCARDFRONT, R.drawable.collecting_idcard_positive, "身份证正面");
        datas.add(registerDataBean00);
        hashMap.put(ImageType.IDCARDFRONT, registerDataBean00);

        RegisterDataBean registerDataBean01 = new RegisterDataBean(ImageType.IDCARDBEHIND, R.drawable.collecting_idcard_obverse, "身份证反面");
        datas.add(registerDataBean01);
        hashMap.put(ImageType.IDCARDBEHIND, registerDataBean01);

        RegisterDataBean registerDataBean10 = new RegisterDataBean(ImageType.IDCARDHOLDER, R.drawable.collecting_idcard_obverse, "手持身份证正面");
        datas.add(registerDataBean10);
        hashMap.put(ImageType.IDCARDHOLDER, registerDataBean10);

        RegisterDataBean registerDataBean11 = new RegisterDataBean(ImageType.RESIDENCE, R.drawable.collecting_idcard_obverse, "居住证正面");
        datas.add(registerDataBean11);
        hashMap.put(ImageType.RESIDENCE, registerDataBean11);
        registerDataBean11.setNeeded(false);

        RegisterDataBean registerDataBean12 = new RegisterDataBean(ImageType.SIGN, R.drawable.collecting_signature, "请签名");
        datas.add(registerDataBean12);
        hashMap.put(ImageType.SIGN, registerDataBean12);

    }

    /**
     * Same five-slot pattern, but the third and fourth slots are an electronic certificate and an
     * optional OTHER slot, in place of handheld ID and residence permit.
     */
    public static void addPDefaultDatas(List<RegisterDataBean> datas, HashMap<ImageType, RegisterDataBean> hashMap) {
        if (datas == null || hashMap == null) {
            return;
        }
        datas.clear();
        hashMap.clear();
        RegisterDataBean registerDataBean00 = new RegisterDataBean(ImageType.IDCARDFRONT, R.drawable.collecting_idcard_positive, "身份证正面");
        datas.add(registerDataBean00);
        hashMap.put(ImageType.IDCARDFRONT, registerDataBean00);

        RegisterDataBean registerDataBean01 = new RegisterDataBean(ImageType.IDCARDBEHIND, R.drawable.collecting_idcard_obverse, "身份证反面");
        datas.add(registerDataBean01);
        hashMap.put(ImageType.IDCARDBEHIND, registerDataBean01);

        RegisterDataBean registerDataBean10 = new RegisterDataBean(ImageType.ECERTIFICATES, R.drawable.collecting_proof, "电子凭证");
        datas.add(registerDataBean10);
        hashMap.put(ImageType.ECERTIFICATES, registerDataBean10);

        RegisterDataBean registerDataBean11 = new RegisterDataBean(ImageType.OTHER, R.drawable.collecting_other, "其它(选填)");
        datas.add(registerDataBean11);
        hashMap.put(ImageType.OTHER, registerDataBean11);
        registerDataBean11.setNeeded(false);

        RegisterDataBean registerDataBean12 = new RegisterDataBean(ImageType.SIGN, R.drawable.collecting_signature, "请签名");
        datas.add(registerDataBean12);
        hashMap.put(ImageType.SIGN, registerDataBean12);

    }

    /**
     * Four slots: business licence, electronic certificate, optional OTHER, and signature. No ID
     * card slots are added.
     */
    public static void addDefaultDatas(List<RegisterDataBean> datas, HashMap<ImageType, RegisterDataBean> hashMap) {
        if (datas == null || hashMap == null) {
            return;
        }
        datas.clear();
        hashMap.clear();
        RegisterDataBean registerDataBean00 = new RegisterDataBean(ImageType.BUSINESS_LICENSE, R.drawable.collecting_business_license, "营业执照");
        datas.add(registerDataBean00);
        hashMap.put(ImageType.BUSINESS_LICENSE, registerDataBean00);

        RegisterDataBean registerDataBean01 = new RegisterDataBean(ImageType.ECERTIFICATES, R.drawable.collecting_proof, "电子凭证");
        datas.add(registerDataBean01);
        hashMap.put(ImageType.ECERTIFICATES, registerDataBean01);

        RegisterDataBean registerDataBean10 = new RegisterDataBean(ImageType.OTHER, R.drawable.collecting_other, "其它(选填)");
        datas.add(registerDataBean10);
        // Here setNeeded runs before the map put, unlike in the other helpers. Because the map
        // stores the same object, the order makes no difference.
        registerDataBean10.setNeeded(false);
        hashMap.put(ImageType.OTHER, registerDataBean10);

        RegisterDataBean registerDataBean11 = new RegisterDataBean(ImageType.SIGN, R.drawable.collecting_signature, "请签名");
        datas.add(registerDataBean11);
        hashMap.put(ImageType.SIGN, registerDataBean11);

    }

    /**
     * Arguments come in the order type, resource, name, which differs from the field order.
     * filePath and imgUrl start null and isNeeded starts true.
     */
    public RegisterDataBean(ImageType dataType, int resIdDefault, String name) {
        this.dataType = dataType;
        this.name = name;
        this.resIdDefault = resIdDefault;
    }

    public ImageType getDataType() {
        return dataType;
    }

    public void setDataType(ImageType dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResIdDefault() {
        return resIdDefault;
    }

    public void setResIdDefault(int resIdDefault) {
        this.resIdDefault = resIdDefault;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isNeeded() {
        return isNeeded;
    }

    /**
     * Defaults to true from the field initializer; the helpers set it to false only for the
     * RESIDENCE or OTHER slot.
     */
    public void setNeeded(boolean needed) {
        isNeeded = needed;
    }
}
