/*
 * Wraps a ViewPager in a RelativeLayout and drives it with a self-reposting runnable that advances
 * one page every DELAY milliseconds. It also keeps an optional dot indicator in sync. The pager
 * runs on the large virtual page count of LoopPagerAdapter, and the page listener and
 * onDataChanged map virtual positions back to real ones with a modulo. Auto-advance starts when
 * the view is attached, stops on detach, and pauses between touch down and release.
 */
package cn.rallera.cplibrary.widget.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ColorPointHintView;

/**
 * 无限轮播：内含 ViewPager，多于一页时每 4 秒自动翻页（按住时暂停），底部可放圆点指示器。
 */
public class RollPagerView extends RelativeLayout {
    private static final int DELAY = 4000;
    private final ViewPager viewPager;
    private LoopPagerAdapter adapter;
    private ColorPointHintView hintView;

    /**
     * Reposts itself on every run, even when there is nothing to advance, so paging resumes once a
     * second real page appears.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, DELAY);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * 设置指示器，null 表示不显示
     */
    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(hintView, lp);
            onDataChanged();
        }
    }

    /**
     * 数据变化后：回到第一页（位于中间，可向两边滑），指示器按新页数重画
     */
    public void onDataChanged() {
        int count = adapter == null ? 0 : adapter.getRealCount();
        if (count > 1) {
            int middle = adapter.getCount() / 2;
            // Rounds the middle down to a multiple of count so the real index is 0: with 100000
            // virtual pages and 3 real ones, 50000 - 50000 % 3 = 49998. Starting mid-strip leaves
            // room to swipe both ways.
            viewPager.setCurrentItem(middle - middle % count, false);
        }
        if (hintView != null) {
            hintView.setCount(count);
            hintView.setCurrent(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(roll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(roll);
            postDelayed(roll, DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single chain of callbacks if the view is attached more than once.
        removeCallbacks(roll);
        postDelayed(roll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
