/*
 * A dialog list item whose displayed value goes to ListItem, with dictValue carried alongside it
 * as a separate value.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.util.dialog.ListItem;

public class BatteryDialogBean extends ListItem {
    private String dictValue;


    /**
     * Leaves dictValue null until setDictValue is called.
     */
    public BatteryDialogBean(String value) {
        super(value);
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public BatteryDialogBean(String value, String dictValue) {
        super(value);
        this.dictValue = dictValue;
    }
}
