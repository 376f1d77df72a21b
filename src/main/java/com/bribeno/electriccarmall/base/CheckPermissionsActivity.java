/*
 * Base activity that asks for storage read, storage write and camera permissions on every
 * creation, through a PermissionHelper bound to it with request code 1. Grants and "request
 * needed" reports need no action here. On a denial, the first denied permission for which the
 * helper says no rationale should be shown sends the user to the app settings screen.
 */
package com.bribeno.electriccarmall.base;

import android.Manifest;
import android.os.Bundle;

import cn.rallera.cplibrary.util.PermissionUtil;
import cn.rallera.cplibrary.util.permissionutil.PermissionCallback;
import cn.rallera.cplibrary.util.permissionutil.PermissionHelper;

import java.util.List;

public abstract class CheckPermissionsActivity extends BaseActivity implements PermissionCallback {
    private PermissionHelper permissionHelper3;
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        permissionHelper3 = new PermissionHelper(this);
        // The request starts before super.onCreate, so it begins ahead of the parent's creation
        // work.
        permissionHelper3.requestPermissions(this, 1, permissions);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper3.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(Object requestCodeObject, int requestCode) {

    }

    @Override
    public void onRequestNeeded(Object requestCodeObject, int requestCode) {

    }

    @Override
    public boolean shouldShowRationale(int requestCode) {
        // Returning false tells the helper that no rationale step is wanted for any request code.
        return false;
    }

    @Override
    public void onPermissionDenied(Object requestCodeObject, int requestCode, List deniedPerms) {
        for (int i = 0; i < deniedPerms.size(); i++) {
            // Uses request code 1, the code the permissions were requested with; the break means a
            // single denial opens settings at most once.
            if (!permissionHelper3.shouldShowRationale(this, 1, (String) deniedPerms.get(i))) {
                PermissionUtil.openAppSettings(this);
                break;
            }
        }

    }
}
