/*
 * A RecyclerView that takes touch gestures moving at least as far sideways as vertically, and
 * stops its ancestors from intercepting them, so that horizontal scrolling stays with this list.
 */
package com.bribeno.electriccarmall.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Point where the gesture went down; each move is measured from it.
     */
    private float lastX;
    private float lastY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            // Never intercept the lift, so a child still receives its up event.
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            // For example, a press at (100, 200) and a move to (130, 210) give offsetX 30 and
            // offsetY 10, so this view intercepts; a move to (105, 240) gives 5 and 40, so
            // RecyclerView's own check decides.
            case MotionEvent.ACTION_MOVE:
                final float offsetX = Math.abs(e.getX() - lastX);
                final float offsetY = Math.abs(e.getY() - lastY);
                // Keep mostly horizontal moves away from the parent
                if ((offsetX > 0 || offsetY > 0) && (offsetX >= offsetY)) {
                    requestDisallowInterceptTouchEvent(true);
                    intercept = true;
                }
                break;
        }
        return intercept;
    }
}
