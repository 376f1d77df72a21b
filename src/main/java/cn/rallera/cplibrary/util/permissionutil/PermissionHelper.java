/*
 * Checks, requests and reports runtime permissions through a PermissionCallback.
 * requestPermissions drops already granted permissions, then either reports success at once, hands
 * over to the callback to explain first, or asks the system for the rest. The system's answer must
 * be forwarded from the host's onRequestPermissionsResult to the method of the same name here,
 * which turns it into granted or denied. The helper keeps no state besides the callback, so the
 * request code is the only link between a request and its result.
 */
package cn.rallera.cplibrary.util.permissionutil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：运行时权限请求。结果需由Activity/Fragment的onRequestPermissionsResult转交给本类，
 * 再回调PermissionCallback。</p>
 */
public class PermissionHelper {

    private final PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * 已全部授予时直接回调onPermissionGranted，否则只请求尚未授予的权限
     */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        // Becomes true if the system suggests a rationale for any one missing permission.
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(activity, requestCode);
        } else if (rationale && callback.shouldShowRationale(requestCode)) {
            // No request is made in this branch; the implementer calls requestPermissions again
            // after explaining, which lands here again unless shouldShowRationale then returns
            // false.
            callback.onRequestNeeded(activity, requestCode);
        } else {
            // Only the missing permissions are requested, so the result arrays cover that subset
            // and not the array passed in.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied; e.g. permissions [A, B] with grantResults
            // [GRANTED] marks B denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // A cancelled request comes back with empty arrays and counts as denied.
        if (permissions.length > 0 && denied.isEmpty()) {
            callback.onPermissionGranted(host, requestCode);
        } else {
            callback.onPermissionDenied(host, requestCode, denied);
        }
    }

    /**
     * 系统是否建议向用户说明该权限的用途（被拒绝过且未勾选"不再询问"时为true）
     */
    public boolean shouldShowRationale(Activity activity, int requestCode, String permission) {
        // A plain wrapper around the system check, separate from the callback's
        // shouldShowRationale.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
