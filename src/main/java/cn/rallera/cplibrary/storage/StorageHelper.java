/*
 * Wraps a Context to return the absolute path of the app's internal cache directory, with no
 * trailing separator.
 */
package cn.rallera.cplibrary.storage;

import android.content.Context;

public class StorageHelper {

    private final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    /**
     * 应用缓存目录的路径（如图片缓存）
     */
    public String getCachePath() {
        return context.getCacheDir().getAbsolutePath();
    }
}
