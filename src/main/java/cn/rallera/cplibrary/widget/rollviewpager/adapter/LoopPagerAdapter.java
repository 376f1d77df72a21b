/*
 * A PagerAdapter base that presents a few real pages as a long virtual strip. getCount reports a
 * large fixed count once there are two or more real pages. instantiateItem maps each virtual
 * position to a real one by modulo before asking the subclass for its View. Data changes are
 * forwarded to the owning RollPagerView so it recenters and updates its indicator.
 */
package cn.rallera.cplibrary.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

/**
 * 循环轮播的适配器：子类给出真实页数和第 n 页的 View，页码对真实页数取模，可无限左右滑动。
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        //足够多但滚动距离不溢出 int 的页数
        return real <= 1 ? real : 100000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        //数据变了就重建所有页
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // The superclass runs first so the pager already sees the new count when onDataChanged
        // moves it to the middle page.
        super.notifyDataSetChanged();
        rollPagerView.onDataChanged();
    }
}
