/*
 * Drives the city list of CitySelectActivity with three row kinds picked by type ordinal: 0 is a
 * city row, 1 is a letter header, and any other value is a header holding two four-column grids of
 * commonly used and hot cities. City rows and grid cells both end in activity.onCitySelected. Rows
 * pass item.getBean() and grid cells pass the CitySelectBean at the tapped position. The inner
 * CitySelectAdapter fills the grids with labels on rounded grey backgrounds. findSectionPosition
 * maps a side-bar letter to its header row.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.CitySelectBean;
import com.bribeno.electriccarmall.model.CityWithPinYinBean;
import com.bribeno.electriccarmall.ui.activity.search.CitySelectActivity;

import java.util.List;

public class CitySearchAdapter extends cc.solart.turbo.BaseTurboAdapter<CityWithPinYinBean, cc.solart.turbo.BaseViewHolder> {
    /**
     * Context for this adapter and the inner grids, and the receiver of every city selection.
     */
    private CitySelectActivity activity;

    public CitySearchAdapter(CitySelectActivity activity, List<CityWithPinYinBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).type.ordinal();
    }

    @Override
    protected cc.solart.turbo.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any ordinal beyond 1 falls through to the hot-city header layout.
        return viewType == 0 ? new CityItemHolder(inflateItemView(R.layout.item_brand_select, parent)) :
                viewType == 1 ? new PinnedHeaderHolder(inflateItemView(R.layout.item_pinned_header, parent)) :
                        new HotCityHeaderHolder(inflateItemView(R.layout.header_city_rv, parent));
    }

    @Override
    protected void convert(cc.solart.turbo.BaseViewHolder holder, final CityWithPinYinBean item) {
        if (holder instanceof CityItemHolder) {
            ((CityItemHolder) holder).nameView.setText(item.getName());
            ((CityItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onCitySelected(item.getBean());
                }
            });
        } else if (holder instanceof PinnedHeaderHolder) {
            String pinyin = item.pys.substring(0, 1);
            ((PinnedHeaderHolder) holder).pinyinView.setText(pinyin);
        } else if (holder instanceof HotCityHeaderHolder) {
            // Each bind gives both grids new layout managers and new adapters built from the
            // item's current lists. A recycled header is therefore rebuilt rather than keeping its
            // earlier grid state.
            RecyclerView comUseRecycler = ((HotCityHeaderHolder) holder).comUseList;
            RecyclerView hotRecycler = ((HotCityHeaderHolder) holder).hotList;
            // Span count 4 puts four cities per row, so eight cities fill two rows.
            comUseRecycler.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 4));
            hotRecycler.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 4));
            CitySelectAdapter useAdapter = new CitySelectAdapter(activity, item.getComUseList());
            comUseRecycler.setAdapter(useAdapter);
            CitySelectAdapter hotAdapter = new CitySelectAdapter(activity, item.getHotList());
            // The common and hot lists come from the same header item, so both grids change
            // together when that item is rebound.
            hotRecycler.setAdapter(hotAdapter);
        }
    }

    class CityItemHolder extends cc.solart.turbo.BaseViewHolder {
        ImageView selectIcon = findViewById(R.id.iv_select);
        TextView nameView = findViewById(R.id.tv_name);
        View divider = findViewById(R.id.line);
        LinearLayout container = findViewById(R.id.ll_brand);

        public CityItemHolder(View v) {
            super(v);
            // The brand layout's tick icon has no role in city rows, so it is hidden once when the
            // holder is created.
            selectIcon.setVisibility(View.GONE);
        }
    }

    class PinnedHeaderHolder extends cc.solart.turbo.BaseViewHolder {
        TextView pinyinView = findViewById(R.id.tv_pinyin);

        public PinnedHeaderHolder(View v) {
            super(v);
        }
    }

    class HotCityHeaderHolder extends cc.solart.turbo.BaseViewHolder {
        RecyclerView comUseList = findViewById(R.id.rv_com_use);
        RecyclerView hotList = findViewById(R.id.rv_com_hot);

        public HotCityHeaderHolder(View v) {
            super(v);
        }
    }

    //判断城市中是否有该索引字母
    public int findSectionPosition(String pinYin) {
        // Returns the index of the first header whose pys equals the letter exactly, or -1 when
        // there is none.
        for (int i = 0; i < getData().size(); i++) {
            if ((getData().get(i).type.ordinal() == cn.rallera.cplibrary.widget.sidebar.SideBarBean.ItemType.TYPE_HEADER_SECTION.ordinal())
                    && (getData().get(i).pys.equals(pinYin))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Grid adapter for one list of CitySelectBean, using the compact filter item layout.
     */
    public class CitySelectAdapter extends BaseQuickAdapter<CitySelectBean, BaseViewHolder> {
        public CitySelectAdapter(CitySelectActivity activity, List<CitySelectBean> cities) {
            super(R.layout.item_search_filter_inner, cities);
            // Gives convertCity a context for building the rounded background drawable.
            mContext = activity;
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks the city up by position in the list given to the constructor, which is
                    // the same list this adapter displays.
                    activity.onCitySelected(cities.get(position));
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, CitySelectBean item) {
            convertCity(helper, item);
        }

        protected void convertCity(BaseViewHolder helper, CitySelectBean item) {
            TextView textView = helper.getView(R.id.tv_content);
            textView.setText(item.getCityName());
            // Each label gets a rounded background of #F4F4F4 with a radius of 4.0F, in whatever
            // units ShapeUtil uses.
            textView.setBackground(ShapeUtil.getRoundDrawable(mContext, Color.parseColor("#F4F4F4"), 4.0F));
        }
    }
}
