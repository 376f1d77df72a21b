/*
 * LinearLayoutManager whose layout pass logs each call and catches IndexOutOfBoundsException from
 * the parent layout, printing the stack trace and logging the message instead of letting it
 * propagate. The constructors pass straight through to LinearLayoutManager.
 */
package com.bribeno.electriccarmall.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.rallera.cplibrary.util.LogUtil;

/**
 * 封装LinearLayoutManager，捕获布局子项时的IndexOutOfBoundsException，避免崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
