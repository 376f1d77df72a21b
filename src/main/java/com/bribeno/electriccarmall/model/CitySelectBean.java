/*
 * An immutable wrapper holding one city name, set in the constructor.
 */
package com.bribeno.electriccarmall.model;

public class CitySelectBean {
    private String cityName;

    public String getCityName() { return cityName; }

    public CitySelectBean(String cityName) {
        this.cityName = cityName;
    }
}
