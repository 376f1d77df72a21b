/*
 * GridLayoutManager whose layout pass logs each call and catches IndexOutOfBoundsException from
 * the parent layout, printing the stack trace and logging the message instead of letting it
 * propagate. The constructors pass straight through to GridLayoutManager.
 */
package com.bribeno.electriccarmall.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.rallera.cplibrary.util.LogUtil;

/**
 * 封装GridLayoutManager，捕获布局子项时的IndexOutOfBoundsException，避免崩溃
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapContentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only IndexOutOfBoundsException is caught; a pass that throws it returns with whatever layout
     * the parent managed before failing, and other exceptions still propagate.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogUtil.log("", this, "onLayoutChildren");
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            LogUtil.log("", this, "11111111111=" + e.getMessage());
        }
    }
}
