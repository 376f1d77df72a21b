/*
 * Every public method funnels into out and differs only in the Log priority and whether a caller
 * object is passed for the tag. A single static flag, true by default, gates all output globally
 * once setDebug changes it.
 */
package cn.rallera.cplibrary.util;

import android.util.Log;

/**
 * <p>描述：日志工具。tag为空时用调用对象的类名作tag；setDebug(false)后不再输出。</p>
 */
public class LogUtil {

    private static boolean debug = true;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void d(String tag, String msg) {
        out(Log.DEBUG, tag, null, msg);
    }

    public static void debug(String tag, String msg) {
        out(Log.DEBUG, tag, null, msg);
    }

    public static void debug(String tag, Object from, String msg) {
        out(Log.DEBUG, tag, from, msg);
    }

    public static void log(String tag, String msg) {
        out(Log.DEBUG, tag, null, msg);
    }

    public static void log(String tag, Object from, String msg) {
        out(Log.DEBUG, tag, from, msg);
    }

    public static void print(String tag, String msg) {
        out(Log.DEBUG, tag, null, msg);
    }

    public static void print(String tag, Object from, String msg) {
        out(Log.DEBUG, tag, from, msg);
    }

    public static void info(String tag, String msg) {
        out(Log.INFO, tag, null, msg);
    }

    public static void info(String tag, Object from, String msg) {
        out(Log.INFO, tag, from, msg);
    }

    public static void warn(String tag, String msg) {
        out(Log.WARN, tag, null, msg);
    }

    public static void e(String tag, Object from, String msg) {
        out(Log.ERROR, tag, from, msg);
    }

    public static void error(String tag, Object from, String msg) {
        out(Log.ERROR, tag, from, msg);
    }

    private static void out(int priority, String tag, Object from, String msg) {
        if (!debug) {
            return;
        }
        // When tag is null or empty, a null or String caller falls back to LogUtil, a Class is
        // used as given, and any other object supplies its runtime class; a non-empty tag ignores
        // the caller.
        if (tag == null || tag.isEmpty()) {
            Class<?> cls = from == null || from instanceof String ? LogUtil.class : from instanceof Class ? (Class<?>) from : from.getClass();
            // Anonymous classes have an empty simple name, so their full binary name, such as
            // "Outer$1", is used instead.
            tag = cls.getSimpleName().isEmpty() ? cls.getName() : cls.getSimpleName();
        }
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.println.
        Log.println(priority, tag, String.valueOf(msg));
    }
}
