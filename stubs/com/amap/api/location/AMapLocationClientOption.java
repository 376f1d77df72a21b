// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption): whether the client
// locates once or keeps locating, and whether fixes carry the address. See AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation = false;
    private boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
