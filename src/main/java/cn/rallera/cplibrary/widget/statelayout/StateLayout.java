/*
 * Swaps a FrameLayout between its own children and one full-size placeholder view. showEmptyView
 * hides each visible child, records it in hidden and adds the placeholder at MATCH_PARENT size;
 * showContent removes the placeholder and makes only the recorded children visible again. Both
 * calls first remove any current placeholder, so repeated showEmptyView calls leave just one.
 */
package cn.rallera.cplibrary.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态布局：布局里写的子View是内容，showEmptyView 盖上空/异常界面，showContent 换回内容。
 */
public class StateLayout extends FrameLayout {
    /**
     * The placeholder that is currently added, or null while content shows; it is removed before
     * the scan, so it never lands in hidden.
     */
    private View stateView;
    //被隐藏的内容View，换回内容时恢复显示
    private final List<View> hidden = new ArrayList<>();

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 隐藏内容，只显示给定的空/异常界面（替换之前显示的那个）
     */
    public void showEmptyView(View view) {
        removeStateView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only VISIBLE children are recorded, so a child that was INVISIBLE or GONE keeps that
            // state after showContent.
            if (child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hidden.add(child);
            }
        }
        stateView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 去掉空/异常界面，重新显示内容
     */
    public void showContent() {
        removeStateView();
        for (View child : hidden) {
            child.setVisibility(VISIBLE);
        }
        hidden.clear();
    }

    private void removeStateView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }
}
