/*
 * A coupon record holding an id, title, amount, usage flag, status and condition, plus
 * oldfornewId. Being Serializable, it can be put into an Android Intent or Bundle. Its only
 * constructor takes all seven values, so there is no no-argument constructor.
 */
package com.bribeno.electriccarmall.model;

import java.io.Serializable;

public class CouponConfirmBean implements Serializable{
    private String userCouponId;
    private String couponTitle;
    /**
     * Stored as a float, so amounts such as 0.1 are approximate, and adding several coupons can
     * drift by small fractions.
     */
    private float couponAmount;
    private String usedFlag;
    private String usedStatus;
    private String usedCondition;
    private String oldfornewId;

    public String getOldfornewId() {
        return oldfornewId;
    }

    public void setOldfornewId(String oldfornewId) {
        this.oldfornewId = oldfornewId;
    }

    /**
     * Five of the seven parameters are Strings placed side by side, so passing usedFlag,
     * usedStatus and usedCondition in the wrong order still compiles.
     */
    public CouponConfirmBean(String userCouponId, String couponTitle, float couponAmount, String usedFlag, String usedStatus, String usedCondition, String oldfornewId) {
        this.userCouponId = userCouponId;
        this.couponTitle = couponTitle;
        this.couponAmount = couponAmount;
        this.usedFlag = usedFlag;
        this.usedStatus = usedStatus;
        this.usedCondition = usedCondition;
        this.oldfornewId = oldfornewId;
    }

    public String getUsedCondition() {
        return usedCondition;
    }

    public void setUsedCondition(String usedCondition) {
        this.usedCondition = usedCondition;
    }

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(String usedFlag) {
        this.usedFlag = usedFlag;
    }
}
