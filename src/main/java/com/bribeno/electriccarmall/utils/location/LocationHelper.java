package com.bribeno.electriccarmall.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bribeno.electriccarmall.base.BaseApplication;

/**
 * Finds the position with the AMap location client, one fix per request, and keeps it in
 * BaseApplication's LocationBean. One helper serves the app: MainActivity pauses it while hidden
 * and releases it when it closes.
 */
public class LocationHelper implements AMapLocationListener {
    private static final int REQUEST_LOCATION = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static LocationHelper instance;
    private final BaseApplication application;
    private final AMapLocationClient client;
    private Object host;
    private LocationCallback callback;
    private AMapLocation lastLocation;
    private boolean locating, stopped;

    public interface LocationCallback {
        void onLocationSuccess(AMapLocation location);

        void onLocationFailed();
    }

    private LocationHelper(Activity activity, BaseApplication application) {
        this.application = application;
        client = new AMapLocationClient(activity.getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
        client.setLocationListener(this);
    }

    public static LocationHelper getInstance(Activity activity, BaseApplication application) {
        if (instance == null || instance.application != application) {  // one per application (a test host makes several)
            instance = new LocationHelper(activity, application);
        }
        return instance;
    }

    /**
     * Locates for host, a Fragment or an Activity that is asked for the location permission when a
     * fix fails for want of it. Without force, a position found before is handed back at once.
     * The callback set next gets the one answer.
     */
    public LocationHelper startLocation(Object host, boolean force) {
        this.host = host;
        if (!force && lastLocation != null) {
            final AMapLocation last = lastLocation;
            new Handler(Looper.getMainLooper()).post(() -> deliver(last));
        } else {
            locating = true;
            if (!stopped) {
                client.startLocation();
            }
        }
        return this;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /** While stopped (the app hidden) a fix asked for waits, and starts again when resumed. */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (stopped) {
            client.stopLocation();
        } else if (locating) {
            client.startLocation();
        }
    }

    public void stop() {
        locating = false;
        client.stopLocation();
    }

    public void release() {
        client.onDestroy();
        callback = null;
        host = null;
        instance = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation(host, true);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        locating = false;
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastLocation = location;
            LocationBean bean = application.getCache();
            bean.address = location.getAddress();
            bean.city = location.getCity();
            bean.cityCode = location.getCityCode();
            bean.street = location.getStreet();
            bean.latitude = location.getLatitude();
            bean.longitude = location.getLongitude();
        } else if (location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(PERMISSIONS, REQUEST_LOCATION);
            } else if (host instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) host, PERMISSIONS, REQUEST_LOCATION);
            }
        }
        deliver(location);
    }

    private void deliver(AMapLocation location) {
        LocationCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            target.onLocationSuccess(location);
        } else {
            target.onLocationFailed();
        }
    }
}
