/*
 * Wires a SwipeBackLayout into an Activity in two steps: onActivityCreate clears the window and
 * decor backgrounds and builds the layout, then onPostCreate moves the page into it.
 * onActivityCreate must come first, because onPostCreate uses the layout it creates.
 */
package cn.rallera.cplibrary.widget.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 侧滑返回的 Activity 帮助类：onCreate 里调 onActivityCreate，onPostCreate 里调 onPostCreate 装上 SwipeBackLayout。
 */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 窗口背景透明（窗口背景改由页面自己画，随页面一起拖动），并创建侧滑布局
     */
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Call this after the content view is set, because attachToActivity moves the decor's first
     * child.
     */
    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        // Returns null before onActivityCreate instead of throwing.
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
