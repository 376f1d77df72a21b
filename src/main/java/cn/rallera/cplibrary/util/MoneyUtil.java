/*
 * Formats amounts as plain two-decimal strings and masks the middle of 11-digit phone numbers.
 */
package cn.rallera.cplibrary.util;

import java.util.Locale;

public class MoneyUtil {

    /**
     * 金额保留两位小数，如 1999.5 → "1999.50"；结果是可再解析的纯数字（无千分位、无货币符号）。
     * 参数为 double，float 金额原样传入，double 合计（如购物车）不丢精度
     */
    public static String format(double money) {
        // Locale.US fixes the decimal separator as a dot whatever the device locale, so the result
        // can be parsed again.
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * A float widens to double exactly, and two-decimal rounding hides the float error, e.g. 0.1f
     * gives "0.10".
     */
    public static String formatMoney(float money) {
        return format(money);
    }

    /**
     * 以元显示金额
     */
    public static String toYuan(float money) {
        return format(money);
    }

    /**
     * 11位手机号中间四位打码，如 13812345678 → "138****5678"；其它长度原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
