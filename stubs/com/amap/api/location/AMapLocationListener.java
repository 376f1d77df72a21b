// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationListener): receives each fix.
// See AMapLocationClient for why a stand-in is used.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
