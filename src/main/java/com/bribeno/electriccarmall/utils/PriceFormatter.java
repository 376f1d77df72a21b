/*
 * Static helpers that turn raw strings into display text: a price split into size-styled spans, an
 * eleven-digit phone number grouped or masked, and an eight-digit date given dashes, plus a
 * clipboard copy with a toast. The three shorter formatPrice overloads all delegate to the
 * five-argument one, passing the small size for the decimals and an empty color where none is
 * given.
 */
package com.bribeno.electriccarmall.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

/** Display forms of prices, phone numbers and dates. */
public class PriceFormatter {

    /** "¥" and the decimals at small sp, the whole yuan at big sp: formatPrice("12.50", 14, 24). */
    public static CharSequence formatPrice(String price, int small, int big) {
        // The decimals take the same small size as the symbol, and no color is applied.
        return formatPrice(price, small, big, small, "");
    }

    public static CharSequence formatPrice(String price, int symbolSize, int yuanSize, int decimalSize) {
        return formatPrice(price, symbolSize, yuanSize, decimalSize, "");
    }

    public static CharSequence formatPrice(String price, int small, int big, String color) {
        return formatPrice(price, small, big, small, color);
    }

    /** As above, the whole text in color ("#RRGGBB") unless color is empty. */
    public static CharSequence formatPrice(String price, int symbolSize, int yuanSize, int decimalSize, String color) {
        String text = "¥" + (price == null ? "" : price);
        // With no dot, the index is the text length, so no decimal span is set; for "¥12.50" the
        // dot is at 3, giving symbol 0–1, yuan 1–3 and decimals 3–6, the dot included.
        int dot = text.indexOf('.') < 0 ? text.length() : text.indexOf('.');
        SpannableString s = new SpannableString(text);
        s.setSpan(new AbsoluteSizeSpan(symbolSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only when digits precede the dot; a null or empty price gives "¥" alone, and ".5" gives
        // dot 1, so neither gets a yuan span.
        if (dot > 1) {
            s.setSpan(new AbsoluteSizeSpan(yuanSize, true), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (dot < text.length()) {
            s.setSpan(new AbsoluteSizeSpan(decimalSize, true), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // non-empty color must be a valid form such as "#RRGGBB".
            s.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** 13800138000 → "138 0013 8000". */
    public static String formatPhone(String phone) {
        // Only exactly eleven characters are grouped; null and any other length come back
        // unchanged.
        return phone == null || phone.length() != 11 ? phone
                : phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** 13800138000 → "138****8000". */
    public static String maskPhone(String phone) {
        return phone == null || phone.length() != 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** An ID card's birth date, 19900101 → "1990-01-01". */
    public static String formatDate(String date) {
        // Same rule as the phone formats: only exactly eight characters are split, and anything
        // else, null included, is returned as it is.
        return date == null || date.length() != 8 ? date
                : date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
