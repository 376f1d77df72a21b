/*
 * Shows one filter group's values as chips in a grid and keeps a single chosen value per group in
 * a map shared with the caller. Tapping a chip stores a FilterBean under the group name, which
 * replaces any earlier choice in that group, then redraws. convert then reads the same map through
 * isSelected to colour each chip.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.ComplexFilterValueList;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;

import cn.rallera.cplibrary.util.ShapeUtil;

import java.util.Map;
import java.util.Set;

public class FilterInnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This map belongs to the caller and is changed in place, so whoever holds it sees each tap at
     * once.
     */
    private Map<String, SearchGoodsParamsBean.FilterBean> filterMap;
    private String groupName;

    public FilterInnerAdapter(Context mContext, ComplexFilterValueList.DataBean dataBean,
                              Map<String, SearchGoodsParamsBean.FilterBean> filterMap) {
        super(R.layout.item_search_filter_inner, dataBean.getData());
        this.mContext = mContext;
        this.filterMap = filterMap;
        this.groupName = dataBean.getName();
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsParamsBean.FilterBean filter =
                        new SearchGoodsParamsBean.FilterBean(dataBean.getName(), dataBean.getTitle(),
                                dataBean.getData().get(position));
                // The key is the group name, so the values share one slot: tapping A and then B in
                // the same group leaves only B stored.
                filterMap.put(dataBean.getName(), filter);
                // Redraws every chip, so the earlier choice loses its highlight as the new one
                // gains it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        tvContent.setText(item);
        if (isSelected(item)) {
            // A light green background marks the chosen value and grey marks the rest; setting
            // both keeps recycled chips from showing a stale highlight.
            tvContent.setBackground(ShapeUtil.createBackground(mContext, Color.parseColor("#DAFFCF"), 4f));
        } else {
            tvContent.setBackground(ShapeUtil.createBackground(mContext, Color.parseColor("#F4F4F4"), 4f));
        }
    }

    /**
     * Matches by value within this group's entry in the map only. A chip lights up if this
     * group holds the same string.
     */
    private boolean isSelected(String item) {
        boolean flag = false;
        Set<Map.Entry<String, SearchGoodsParamsBean.FilterBean>> entrySet = filterMap.entrySet();
        for (Map.Entry<String, SearchGoodsParamsBean.FilterBean> entry : entrySet) {
            // Scans every entry without stopping early; once any entry matches, flag stays true.
            flag = (TextUtils.equals(groupName, entry.getKey())
                    && item.equals(entry.getValue().getValue())) ? true : flag;
        }
        return flag;
    }
}
