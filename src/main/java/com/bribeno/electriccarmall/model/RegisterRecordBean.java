/*
 * Tags a list row with a view type, IMG or TEXT, that a multi-type adapter reads through
 * getItemType; the constructor stores any int without checking it.
 */
package com.bribeno.electriccarmall.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RegisterRecordBean implements MultiItemEntity {
    public static final int IMG = 1;
    public static final int TEXT = 2;

    private int itemType = IMG;

    public RegisterRecordBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
