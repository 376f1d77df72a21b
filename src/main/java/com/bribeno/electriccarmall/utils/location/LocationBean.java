package com.bribeno.electriccarmall.utils.location;

/**
 * The last position found by LocationHelper, kept by BaseApplication.getCache(). Empty until the
 * first fix; the coordinates are 0 until then.
 */
public class LocationBean {
    String address = "", city = "", cityCode = "", street = "";
    double latitude, longitude;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
