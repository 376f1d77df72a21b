/*
 * Adjusts the status bar through the activity window. init makes the bar transparent with content
 * drawn beneath it, and setTitleBar then grows a title bar by the status bar height. setColor and
 * setLightStatusBar change the bar's colour and icon tint. Each call that needs a newer API is
 * skipped below the level that introduced it.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * <p>描述：状态栏样式（5.0以下不处理颜色，6.0以下不处理浅色模式）。</p>
 */
public class StatusBarUtil {

    /**
     * 沉浸式：状态栏透明，内容延伸到状态栏下面（标题栏再用setTitleBar让出状态栏高度）
     */
    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // OR-ing into the current flags keeps the others, such as the light status bar bit;
        // LAYOUT_FULLSCREEN places content under the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏颜色，colorRes为颜色资源id
     */
    public static void setColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * light为true时状态栏文字图标为深色（用于浅色状态栏）
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // The light flag is set or cleared without touching the other bits.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 沉浸式页面的标题栏：高度为height(dp)加状态栏高度，内容下移状态栏高度
     */
    public static void setTitleBar(Activity activity, View titleBar, int height) {
        int statusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DensityUtil.getStatusBarHeight(activity) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Example: 48 dp at density 3 is 144 px; with a 72 px status bar, the title bar becomes
        // 216 px tall, and a 72 px top padding replaces its previous one.
        params.height = DensityUtil.dp2px(activity, height) + statusBarHeight;
        titleBar.setLayoutParams(params);
        titleBar.setPadding(titleBar.getPaddingLeft(), statusBarHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
