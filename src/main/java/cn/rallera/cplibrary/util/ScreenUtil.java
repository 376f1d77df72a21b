/*
 * Hides the status bar by setting FLAG_FULLSCREEN on the activity's window, passing the flag as
 * both value and mask.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * 全屏显示（隐藏状态栏），需在setContentView之前调用
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
