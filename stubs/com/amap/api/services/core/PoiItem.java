// Stand-in for the AMap search SDK (com.amap.api.services.core.PoiItem): one place found by a POI search.
// See poisearch.PoiSearch for why a stand-in is used.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** Name of the place. */
    public String getTitle() {
        return title;
    }

    /** Address of the place. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public String toString() {
        return poiId + " " + title;
    }
}
