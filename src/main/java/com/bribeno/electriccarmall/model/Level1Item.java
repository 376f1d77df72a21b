/*
 * Child row of the two-level expandable list: one store's offer, with its name, logo, product
 * count, price, coupon title, used status and valid period, all as Strings. getItemType returns
 * ExpandableItemAdapter.TYPE_LEVEL_1, so the adapter shows the row with the child layout.
 * DiscountBean.DataBean.OldfornewServicesBean extends this class, which lets server items be
 * placed directly under a Level0Item.
 */
package com.bribeno.electriccarmall.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** Second level of the coupon list: one merchant's offer for the service above it. */
public class Level1Item implements MultiItemEntity {
    private String storeName;
    private String storeLog;
    private String productNum;
    private String merchantPrice;
    private String storeId;
    private String couponTitle;
    /**
     * usedStatus is a String code, not a boolean, and this class does not check its values.
     */
    private String usedStatus;
    private String validBeginTime;
    private String validEndTime;

    public String getStoreName() { return storeName; }
    public String getStoreLog() { return storeLog; }
    public String getProductNum() { return productNum; }
    public String getMerchantPrice() { return merchantPrice; }
    public String getStoreId() { return storeId; }
    public String getCouponTitle() { return couponTitle; }
    public String getUsedStatus() { return usedStatus; }
    public String getValidBeginTime() { return validBeginTime; }
    public String getValidEndTime() { return validEndTime; }

    /**
     * Every value is fixed here. With no setters, a row that needs different values has to be
     * built again.
     */
    public Level1Item(String storeName, String storeLog, String productNum, String merchantPrice, String storeId,
                      String couponTitle, String usedStatus, String validBeginTime, String validEndTime) {
        this.storeName = storeName;
        this.storeLog = storeLog;
        this.productNum = productNum;
        this.merchantPrice = merchantPrice;
        this.storeId = storeId;
        this.couponTitle = couponTitle;
        this.usedStatus = usedStatus;
        this.validBeginTime = validBeginTime;
        this.validEndTime = validEndTime;
    }

    @Override
    public int getItemType() { return ExpandableItemAdapter.TYPE_LEVEL_1; }
}
