/*
 * Renders a filter panel with one row per group, each holding a title and a nested grid of
 * FilterInnerAdapter chips. Chip taps edit selectedFilters, not the caller's filterMap.
 * restoreFilters reloads that copy from filterMap, clearSelection empties it and commitFilters
 * writes it back, so a session can be applied or dropped. A group with more than six values can be
 * folded by tapping its title.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.ComplexFilterValueList;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;

import cn.rallera.cplibrary.util.ShapeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterOuterAdapter extends BaseQuickAdapter<ComplexFilterValueList.DataBean, BaseViewHolder> {

    /**
     * The caller owns this map. restoreFilters only reads it, and commitFilters is the only method
     * here that changes it.
     */
    private Map<String, SearchGoodsParamsBean.FilterBean> filterMap;

    // working copy of the selection, written back to filterMap by commitFilters()
    private Map<String, SearchGoodsParamsBean.FilterBean> selectedFilters = new HashMap<>();

    private Activity activity;

    public FilterOuterAdapter(Activity mContext, List<ComplexFilterValueList.DataBean> list,
                              Map<String, SearchGoodsParamsBean.FilterBean> filterMap) {
        super(R.layout.item_search_filter_outer, list);
        this.mContext = mContext;
        this.activity = mContext;
        this.filterMap = filterMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplexFilterValueList.DataBean item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);

        if (item.getData() != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Each bind builds a new inner adapter over selectedFilters, so chips in every group
            // write into the same working map.
            recyclerView.setAdapter(new FilterInnerAdapter(mContext, item, selectedFilters));
        }

        tvTitle.setText(item.getTitle());
        // Only groups with more than six values get a fold arrow and react to title taps. Seven
        // values make FLAG true; six make it false and remove the title drawables.
        final boolean FLAG = (item.getData() != null && item.getData().size() > 6) ? true : false;
        if (FLAG) {
            // The arrow shape follows the bean's isShow flag, which lives on the data item and so
            // survives rebinds.
            if (item.isShow()) {
                ShapeUtil.setTextDrawable(activity, R.drawable.arraw_down_search, tvTitle, 0);
            } else {
                ShapeUtil.setTextDrawable(activity, R.drawable.arraw_above_search, tvTitle, 0);
            }
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }

        if (item.isShow()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG) {
                    // The flag is flipped on the bean itself, then every row is rebound so the
                    // arrow and the grid visibility both follow it.
                    item.setShow(!item.isShow());
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Appends list to the current rows, clearing them first when isClear is true. A null or empty
     * list adds nothing but still refreshes the rows.
     */
    public void refreshData(List list, boolean isClear) {
        if (isClear) {
            getData().clear();
        }
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the committed entries into the working map, so the chips start from the applied
     * filters. Later taps then change only the copy.
     */
    public void restoreFilters() {
        selectedFilters.clear();
        selectedFilters.putAll(filterMap);
        notifyDataSetChanged();
    }

    /**
     * Empties only the working copy; filterMap keeps its entries until commitFilters runs.
     */
    public void clearSelection() {
        selectedFilters.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces filterMap's contents in place, so the caller's map object gets the new selection.
     * It does not redraw.
     */
    public void commitFilters() {
        filterMap.clear();
        filterMap.putAll(selectedFilters);
    }
}
