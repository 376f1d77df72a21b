/*
 * A GridLayoutManager that reports no vertical scrolling, so the RecyclerView never scrolls
 * vertically itself and its content moves with an enclosing scroll container.
 */
package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在列表/滚动页面里的网格：自身不纵向滚动，随外层一起滚动。
 */
public class ScrollEnabledGridLayoutManager extends GridLayoutManager {

    public ScrollEnabledGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
