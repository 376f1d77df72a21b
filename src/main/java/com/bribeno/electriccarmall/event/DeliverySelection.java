/*
 * Event holding a chosen id and name with an AddressBean.DataBean and a ZitiBean.DataBean; all
 * four are set once in the constructor, have no setters and are only read afterwards.
 */
package com.bribeno.electriccarmall.event;

import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.model.ZitiBean;

public class DeliverySelection {
    private int id;
    private String name;
    private AddressBean.DataBean address;
    private ZitiBean.DataBean ziti;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public AddressBean.DataBean getAddress() {
        return address;
    }

    public ZitiBean.DataBean getZiti() {
        return ziti;
    }

    public DeliverySelection(int id, String name, AddressBean.DataBean address, ZitiBean.DataBean ziti) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.ziti = ziti;
    }
}
