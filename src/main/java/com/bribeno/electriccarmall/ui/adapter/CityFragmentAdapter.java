/*
 * Shows a pinyin-indexed city list inside CitySelectFragment. Each CityWithPinYinBean's type
 * ordinal picks the row kind: 0 is a city row and 1 is a letter header. Tapping a city row passes
 * the bean from getBean() to fragment.onCitySelected. findSectionPosition lets a letter side bar
 * find the matching header row to jump to.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.CityWithPinYinBean;
import com.bribeno.electriccarmall.ui.fragment.CitySelectFragment;

import java.util.List;

public class CityFragmentAdapter extends cc.solart.turbo.BaseTurboAdapter<CityWithPinYinBean, cc.solart.turbo.BaseViewHolder> {
    private CitySelectFragment fragment;

    public CityFragmentAdapter(CitySelectFragment fragment, List<CityWithPinYinBean> list) {
        // The fragment must already be attached, because its activity becomes the adapter's
        // context.
        super(fragment.getActivity(), list);
        this.fragment = fragment;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).type.ordinal();
    }

    @Override
    protected cc.solart.turbo.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // City rows reuse the brand row layout; ordinal 0 maps to a city row and ordinal 1 to a
        // letter header.
        return viewType == 0 ? new CityItemHolder(inflateItemView(R.layout.item_brand_select, parent)) :
                viewType == 1 ? new PinnedHeaderHolder(inflateItemView(R.layout.item_pinned_header, parent)) :null;
    }

    @Override
    protected void convert(cc.solart.turbo.BaseViewHolder holder, final CityWithPinYinBean item) {
        if (holder instanceof CityItemHolder) {
            ((CityItemHolder) holder).nameView.setText(item.getName());
            ((CityItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onCitySelected(item.getBean());
                }
            });
        } else if (holder instanceof PinnedHeaderHolder) {
            // The header shows the first character of pys, so pys must not be empty or substring
            // throws.
            String pinyin = item.pys.substring(0, 1);
            ((PinnedHeaderHolder) holder).pinyinView.setText(pinyin);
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

    //判断城市中是否有该索引字母
    public int findSectionPosition(String pinYin) {
        // Returns the index of the first header whose pys equals the letter, or -1 when none does.
        // A letter that has no cities therefore gives -1.
        for (int i = 0; i < getData().size(); i++) {
            if ((getData().get(i).type.ordinal() == cn.rallera.cplibrary.widget.sidebar.SideBarBean.ItemType.TYPE_HEADER_SECTION.ordinal())
                    && (getData().get(i).pys.equals(pinYin))) {
                return i;
            }
        }
        return -1;
    }
}
