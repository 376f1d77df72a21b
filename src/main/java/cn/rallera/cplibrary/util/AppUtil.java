/*
 * Reads the app's own versionName from the PackageManager, turning both a missing value and a
 * failed package lookup into an empty string.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * 获取应用版本名，取不到时返回""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
