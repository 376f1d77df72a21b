/*
 * Event carrying one CitySelectBean, fixed in the constructor and read through city().
 */
package com.bribeno.electriccarmall.event;

import com.bribeno.electriccarmall.model.CitySelectBean;

public class CitySelectHolder {
    private CitySelectBean city;

    public CitySelectBean city() {
        return city;
    }

    public CitySelectHolder(CitySelectBean city) {
        this.city = city;
    }
}
