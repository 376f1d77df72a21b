/*
 * Contract that PermissionHelper reports to: all granted, some denied with their names, or a
 * signal to explain first; shouldShowRationale lets the implementer choose per request code
 * whether it wants that signal.
 */
package cn.rallera.cplibrary.util.permissionutil;

import java.util.List;

/**
 * PermissionHelper的回调，host为发起或转交结果的Activity/Fragment
 */
public interface PermissionCallback {

    /**
     * 所请求的权限都已授予
     */
    void onPermissionGranted(Object host, int requestCode);

    /**
     * 有权限被拒绝，deniedPermissions为被拒绝的权限名
     */
    void onPermissionDenied(Object host, int requestCode, List deniedPermissions);

    /**
     * shouldShowRationale返回true且系统建议说明理由时调用，此时不发起请求，由实现方说明后再请求
     */
    void onRequestNeeded(Object host, int requestCode);

    /**
     * Asked only when the system suggests a rationale for a missing permission; false skips
     * straight to the system request.
     */
    boolean shouldShowRationale(int requestCode);
}
