/*
 * Lets the user drag the whole Activity page sideways from an enabled screen edge, and finishes
 * the Activity once the page is fully off screen. Each ACTION_DOWN records in downEdge which edge
 * zone the touch starts in, and the ViewDragHelper callback then uses that value to allow capture,
 * set the clamp range and pick the release target. computeScroll drives the settle animation.
 * attachToActivity must run before any touch, since the callbacks read content and activity.
 */
package cn.rallera.cplibrary.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回：从开启的边缘（左/右）edgeSize 像素内按下并拖动页面，拖过三分之一宽度或快速甩动松手即关闭 Activity，否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private int edgeSize;
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    //本次按下位置所在的边缘，0 表示不在可侧滑区域
    private int downEdge;

    public SwipeBackLayout(Context context) {
        super(context);
        // The default edge zone is 20dp in pixels, for example 40 px at density 2.0.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the page moved in by attachToActivity can be dragged, and only when the
                // press began in an enabled edge zone.
                return child == content && downEdge != 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Left-edge drags keep left within 0..width and right-edge drags within -width..0;
                // for example, with width 1080 a left-edge drag to -50 is clamped to 0.
                return downEdge == ViewDragHelper.EDGE_LEFT ? Math.max(0, Math.min(getWidth(), left))
                        : Math.max(-getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int dir = downEdge == ViewDragHelper.EDGE_LEFT ? 1 : -1;
                // With a 900 px wide view the distance threshold is 300 px. Velocity counts only
                // in the drag direction, so a fling back toward the edge does not close.
                boolean close = Math.abs(child.getLeft()) > getWidth() / 3 || xvel * dir > dragHelper.getMinVelocity() * 8;
                dragHelper.settleCapturedViewAt(close ? dir * getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // The getWidth() > 0 check stops a zero-width layout from finishing at left 0, and
                // isFinishing keeps finish from being called twice.
                if (Math.abs(left) >= getWidth() && getWidth() > 0 && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * 可侧滑的边缘区域宽度（像素）
     */
    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /**
     * 开启侧滑的边缘：ViewDragHelper.EDGE_LEFT(1)、EDGE_RIGHT(2)，可按位或
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /**
     * 把 Activity 的页面（DecorView 的子View）移进本布局，再把本布局放进 DecorView
     */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        // The helper clears the window background, so the theme's windowBackground is put on the
        // page itself and slides with it.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            // Left wins when both edges are enabled and the press lies in both zones, which
            // happens when the view is narrower than twice edgeSize.
            downEdge = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 && x < edgeSize ? ViewDragHelper.EDGE_LEFT
                    : (edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0 && x > getWidth() - edgeSize ? ViewDragHelper.EDGE_RIGHT : 0;
        }
        // Touches outside the edge zones are not intercepted, so children get them as usual.
        return downEdge != 0 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that did not start in an edge zone get plain FrameLayout handling.
        if (downEdge == 0) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps posting animation frames until the settle started on release ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
