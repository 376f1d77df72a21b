/*
 * Converts dp and sp to pixels using the current DisplayMetrics, reads screen and status bar
 * sizes, and rotates a full-screen view in place; dpToPx and toPx only delegate to dp2px.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds half up for non-negative input, e.g. 3 dp at
        // density 1.5 is 4.5 + 0.5, which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * sp 转 px（四舍五入）
     */
    public static int sp2px(Context context, float sp) {
        // scaledDensity also includes the user's font-size setting, so sp sizes follow it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 旋转整屏大小的布局：转90/270度时宽高对调，并移回屏幕中央，用于在竖屏页面里横向显示
     */
    public static void rotateView(Activity activity, View view, float degrees) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        if (degrees % 180 != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Example on a 1080×1920 screen: the view becomes 1920 wide and 1080 tall and shifts
            // by -420 in x and +420 in y. If it is laid out from the top-left corner, its centre
            // lands at (540, 960), so rotating about its centre fills the screen.
            params.width = dm.heightPixels;
            params.height = dm.widthPixels;
            view.setLayoutParams(params);
            view.setTranslationX((dm.widthPixels - dm.heightPixels) / 2F);
            view.setTranslationY((dm.heightPixels - dm.widthPixels) / 2F);
        }
        view.setRotation(degrees);
    }
}
