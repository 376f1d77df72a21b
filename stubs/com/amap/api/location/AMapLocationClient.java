// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). The served SDK needs a
// device's positioning and AMap's cloud, neither of which can be had here, so the position comes from a
// setting, the Java system property
//
//   amap.location = "latitude,longitude,city,cityCode,address[,street]"
//
// default "32.04405,118.78418,南京市,025,江苏省南京市玄武区中山路18号,中山路", read at each fix, so it may
// change while the app runs; fields must not contain an ASCII comma. The value "off" makes every fix fail
// with error code 12 (no location permission). As with the real client, fixes reach the listeners
// asynchronously on the main looper: once after startLocation() when the option says so, otherwise every
// 2 seconds until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    public static final String SETTING = "amap.location";
    public static final String DEFAULT_LOCATION =
            "32.04405,118.78418,南京市,025,江苏省南京市玄武区中山路18号,中山路";

    private static final long INTERVAL = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation(option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, INTERVAL);
            }
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private static AMapLocation readLocation(boolean withAddress) {
        String setting = System.getProperty(SETTING, DEFAULT_LOCATION).trim();
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (setting.isEmpty() || "off".equalsIgnoreCase(setting)) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            location.errorInfo = "缺少定位权限 (" + SETTING + " is off)";
            return location;
        }
        String[] f = setting.split(",", -1);
        if (f.length < 2) {
            throw new IllegalArgumentException(SETTING + " must start with latitude,longitude: " + setting);
        }
        location.setLatitude(Double.parseDouble(f[0].trim()));
        location.setLongitude(Double.parseDouble(f[1].trim()));
        location.setAccuracy(30f);
        if (withAddress) {
            location.city = field(f, 2);
            location.cityCode = field(f, 3);
            location.address = field(f, 4);
            location.street = field(f, 5);
        }
        return location;
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }
}
