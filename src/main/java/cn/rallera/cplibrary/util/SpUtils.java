/*
 * Reads and writes SharedPreferences opened in MODE_PRIVATE, using the "cp_sp" file unless a name
 * is given. Writes go through put, which stores Boolean values as booleans and everything else as
 * text, and saves them with apply.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>描述：SharedPreferences存取。不指定文件名时存在默认文件里；字符串未存过时返回""。</p>
 */
public class SpUtils {

    private static final String DEFAULT_NAME = "cp_sp";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return sp(context, DEFAULT_NAME).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context, DEFAULT_NAME).getBoolean(key, false);
    }

    /**
     * 读文件name中的布尔值，未存过时返回defValue[0]（不传为false）
     */
    public static boolean getBoolean(Context context, String name, String key, boolean... defValue) {
        return sp(context, name).getBoolean(key, defValue.length > 0 && defValue[0]);
    }

    /**
     * Non-Boolean values come back only as strings, e.g. put(ctx, "n", 3) stores "3", which get
     * can read; getBoolean on such a key throws ClassCastException.
     */
    public static void put(Context context, String key, Object value) {
        put(context, DEFAULT_NAME, key, value);
    }

    /**
     * Boolean按布尔值存，其它按字符串存（null即删除该键）
     */
    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, name).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static void remove(Context context, String key) {
        sp(context, DEFAULT_NAME).edit().remove(key).apply();
    }
}
