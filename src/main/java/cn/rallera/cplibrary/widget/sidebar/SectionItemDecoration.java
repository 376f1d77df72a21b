/*
 * On each draw after the items, walks back from the topmost visible child to the nearest position
 * whose view type is headerType and asks the callback whether to pin it. When pinning is on, draws
 * a cached header ViewHolder at the top. The header is bound and laid out only when its section
 * changes. An adapter observer clears boundPosition on any data change so the header is rebound on
 * the next draw. A following header entering the pinned area translates the drawing upward.
 */
package cn.rallera.cplibrary.widget.sidebar;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组悬停：找出列表顶部条目所在分组的头（viewType 为 headerType 的条目），每次绘制都回调 SectionCallback；
 * sticky 为 true 且回调返回 true 时，把该分组头固定画在顶部，下一个分组头到达时把它顶上去。
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean sticky;
    private int headerType;
    private SectionCallback callback;
    private RecyclerView.ViewHolder header;
    /**
     * Adapter position the cached header was last bound to; -1 forces a rebind.
     */
    private int boundPosition = -1;
    private RecyclerView.Adapter observed;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            boundPosition = -1;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            boundPosition = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            boundPosition = -1;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            boundPosition = -1;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            boundPosition = -1;
        }
    };

    public SectionItemDecoration(boolean sticky) {
        this.sticky = sticky;
    }

    public void setSectionCallback(int headerType, SectionCallback callback) {
        this.headerType = headerType;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        // Moves the observer to a newly attached adapter so notifications from the old one stop
        // resetting the binding.
        if (adapter != observed) {
            if (observed != null) observed.unregisterAdapterDataObserver(observer);
            adapter.registerAdapterDataObserver(observer);
            observed = adapter;
            boundPosition = -1;
        }
        // May be NO_POSITION (-1) for a child being removed, which the loop and the check below
        // treat as having no section.
        int section = parent.getChildAdapterPosition(parent.getChildAt(0));
        while (section >= 0 && adapter.getItemViewType(section) != headerType) section--;
        if (section < 0) return;
        boolean pin = callback == null || callback.onSectionChanged(parent, section);
        if (!sticky || !pin) return;

        if (header == null) header = adapter.createViewHolder(parent, headerType);
        View view = header.itemView;
        if (boundPosition != section) {
            adapter.bindViewHolder(header, section);
            boundPosition = section;
            // Measured at the parent's width with free height, then laid out at the origin; the
            // decoration draws this view itself, so it never gets a layout pass from the
            // RecyclerView.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        //下一个分组头进入顶部区域时把当前的顶上去
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == headerType) {
                // Example: a 40 px header with the next header's top at 25 px gives offset -15,
                // lifting the pinned header so the two meet; a next header lower than the header
                // height gives 0.
                offset = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        c.save();
        c.translate(0, offset);
        view.draw(c);
        c.restore();
    }

    public interface SectionCallback {
        /**
         * @param position 顶部所在分组的分组头位置
         * @return 是否把该分组头固定在顶部
         */
        boolean onSectionChanged(RecyclerView parent, int position);
    }
}
