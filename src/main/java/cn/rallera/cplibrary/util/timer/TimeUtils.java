/*
 * Formats the current time with the given pattern in the default locale; a new SimpleDateFormat
 * per call means no formatter is shared between threads, and an invalid pattern throws
 * IllegalArgumentException.
 */
package cn.rallera.cplibrary.util.timer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 当前时间按pattern格式化，如"yyyyMMddHHmmssSSS"
     */
    public static String formatTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
