/*
 * Overrides smooth scrolling so the target item ends aligned with the list's start edge instead of
 * stopping as soon as it comes into view.
 */
package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动到某位置时，让该条目停在列表顶部（而不是刚好露出即停）。
 */
public class ScrollTopPoiLinearLayoutManager extends LinearLayoutManager {

    public ScrollTopPoiLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // SNAP_TO_START on both axes aligns the child's start edge with the RecyclerView's start,
        // so the behavior is the same for horizontal and vertical orientation.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
