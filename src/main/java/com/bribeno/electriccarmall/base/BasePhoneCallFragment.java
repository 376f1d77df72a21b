/*
 * Base fragment that passes runtime permission results to a PermissionHelper bound to this
 * fragment, which answers through the PermissionCallback methods that subclasses implement. The
 * helper is built before super.onCreate and gets each result, keyed by getFragment(), ahead of the
 * default handling.
 */
package com.bribeno.electriccarmall.base;

import android.os.Bundle;

import cn.rallera.cplibrary.util.permissionutil.PermissionCallback;
import cn.rallera.cplibrary.util.permissionutil.PermissionHelper;

/**
 直接打电话代码需权限
 */
public abstract class BasePhoneCallFragment extends BaseFragment implements PermissionCallback {
    private PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        permissionHelper = new PermissionHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(getFragment(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
