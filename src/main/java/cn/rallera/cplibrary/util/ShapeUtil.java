/*
 * Builds GradientDrawable backgrounds with a solid colour and corner radii converted from dp, and
 * attaches drawable resources to a TextView's compound drawables. createBackground,
 * getRoundDrawable and getRoundRectDrawable only delegate to the uniform-radius builder, and
 * setTextDrawable only delegates to setDrawable.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * <p>描述：代码生成背景（纯色圆角矩形）及给TextView设置图标。圆角、间距单位均为dp。</p>
 */
public class ShapeUtil {

    public static GradientDrawable createDrawable(int color) {
        // A new GradientDrawable defaults to a rectangle, so only the fill colour needs setting.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 四角同为radius(dp)的纯色圆角矩形
     */
    public static GradientDrawable createRoundDrawable(Context context, int color, float radius) {
        GradientDrawable drawable = createDrawable(color);
        // dp2px rounds to whole pixels, e.g. 8 dp at density 2 gives 16 px.
        drawable.setCornerRadius(DensityUtil.dp2px(context, radius));
        return drawable;
    }

    /**
     * 四角分别为左上、右上、右下、左下(dp)的纯色圆角矩形
     */
    public static GradientDrawable createRoundDrawable(Context context, int color, float topLeft, float topRight,
                                                       float bottomRight, float bottomLeft) {
        GradientDrawable drawable = createDrawable(color);
        float tl = DensityUtil.dp2px(context, topLeft), tr = DensityUtil.dp2px(context, topRight);
        float br = DensityUtil.dp2px(context, bottomRight), bl = DensityUtil.dp2px(context, bottomLeft);
        // setCornerRadii takes an x and a y radius for each corner in top-left, top-right,
        // bottom-right, bottom-left order; repeating each value makes every corner circular.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    public static GradientDrawable createBackground(Context context, int color, float radius) {
        return createRoundDrawable(context, color, radius);
    }

    public static GradientDrawable getRoundDrawable(Context context, int color, float radius) {
        return createRoundDrawable(context, color, radius);
    }

    public static GradientDrawable getRoundRectDrawable(Context context, int color, float radius) {
        return createRoundDrawable(context, color, radius);
    }

    /**
     * 文字右侧设置图标，图标与文字间距padding(dp)
     */
    public static void setDrawable(Context context, int resId, TextView textView, int padding) {
        // Puts the icon at its intrinsic size on the right and clears the left, top and bottom
        // drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, resId), null);
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, padding));
    }

    public static void setTextDrawable(Context context, int resId, TextView textView, int padding) {
        setDrawable(context, resId, textView, padding);
    }

    /**
     * 空页面：图片在文字上方，间距padding(dp)
     */
    public static void setEmptyImage(Context context, int resId, TextView textView, int padding) {
        // Works like setDrawable but puts the image on top, replacing any drawables on the other
        // sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, resId), null, null);
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, padding));
    }
}
