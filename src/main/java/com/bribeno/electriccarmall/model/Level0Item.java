/*
 * Parent row of a two-level expandable list. It holds one service's battery type, capacity and
 * voltage, an image and a count, and it inherits the expand state and the child list of Level1Item
 * rows from AbstractExpandableItem. getItemType returns ExpandableItemAdapter.TYPE_LEVEL_0, and
 * the adapter uses that value to pick the parent layout.
 */
package com.bribeno.electriccarmall.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** First level of the coupon list: an old-for-new service, expanding to its offers. */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    private String oldfornewServiceId;
    private String batteryType;
    private String batteryCapacity;
    private String batteryVoltage;
    private String ebikeImage;
    /**
     * Unlike the String fields beside it, this is an int; the constructor sets it once, and
     * nothing here changes it.
     */
    private int count;

    public String getOldfornewServiceId() { return oldfornewServiceId; }
    public String getBatteryType() { return batteryType; }
    public String getBatteryCapacity() { return batteryCapacity; }
    public String getBatteryVoltage() { return batteryVoltage; }
    public String getEbikeImage() { return ebikeImage; }
    public int getCount() { return count; }

    /**
     * Sets only the six fields of this class. Children must be added through the inherited
     * child-list methods, or the row expands to nothing.
     */
    public Level0Item(String oldfornewServiceId, String batteryType, String batteryCapacity, String batteryVoltage,
                      String ebikeImage, int count) {
        this.oldfornewServiceId = oldfornewServiceId;
        this.batteryType = batteryType;
        this.batteryCapacity = batteryCapacity;
        this.batteryVoltage = batteryVoltage;
        this.ebikeImage = ebikeImage;
        this.count = count;
    }

    @Override
    public int getItemType() { return ExpandableItemAdapter.TYPE_LEVEL_0; }
}
