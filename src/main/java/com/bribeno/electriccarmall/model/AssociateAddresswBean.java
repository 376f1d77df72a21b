/*
 * A mutable, Serializable holder for a picked place: a display name, a title line and its latitude
 * and longitude, each set through its own setter.
 */
package com.bribeno.electriccarmall.model;

import java.io.Serializable;

/** A picked place: title, name and position. */
public class AssociateAddresswBean implements Serializable {
    private String name;
    private String titleAddress;
    /**
     * Coordinates are primitive doubles, so an unset position reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitleAddress() { return titleAddress; }
    public void setTitleAddress(String titleAddress) { this.titleAddress = titleAddress; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
