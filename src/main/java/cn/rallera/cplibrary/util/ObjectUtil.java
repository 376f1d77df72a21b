/*
 * Emptiness checks for form validation; every multi-argument form routes back to isEmpty(Object).
 */
package cn.rallera.cplibrary.util;

import java.util.Collection;
import java.util.Map;

/**
 * <p>描述：判空工具。null、长度为0的字符串、空集合、空Map都算空；数组没有元素或有任一元素为空时算空（表单字段有未填的）。</p>
 */
public class ObjectUtil {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays are checked element by element through hasEmpty, e.g. {"a", ""} counts as empty;
        // a primitive array such as int[] is not an Object[] and falls through to false.
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0 || hasEmpty((Object[]) obj);
        }
        // Any other type, including a number such as 0, counts as non-empty.
        return false;
    }

    /**
     * 两个中任一为空即为true
     */
    public static boolean isEmpty(Object first, Object second) {
        return isEmpty(first) || isEmpty(second);
    }

    /**
     * 任一为空即为true
     */
    public static boolean hasEmpty(Object... objs) {
        // With no arguments the loop never runs, so hasEmpty() returns false.
        for (Object obj : objs) {
            if (isEmpty(obj)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyEmpty(Object... objs) {
        return hasEmpty(objs);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }
}
