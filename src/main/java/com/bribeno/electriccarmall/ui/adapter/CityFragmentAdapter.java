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

public class CityFragmentAdapter extends cc.solart.turbo.a_2<CityWithPinYinBean, cc.solart.turbo.b_2> {
    private CitySelectFragment fragment;

    public CityFragmentAdapter(CitySelectFragment fragment, List<CityWithPinYinBean> list) {
        // The fragment must be attached when this adapter is built, since getActivity() returns
        // null otherwise.
        super(fragment.getActivity(), list);
        this.fragment = fragment;
    }

    @Override
    protected int b(int position) {
        return a(position).type.ordinal();
    }

    @Override
    protected cc.solart.turbo.b_2 b(ViewGroup parent, int viewType) {
        // Type 0 is a city row and 1 is a pinned letter header.
        return viewType == 0 ? new CityItemHolder(a(R.layout.item_brand_select, parent)) :
                viewType == 1 ? new PinnedHeaderHolder(a(R.layout.item_pinned_header, parent)) :null;
    }

    @Override
    protected void a(cc.solart.turbo.b_2 holder, final CityWithPinYinBean item) {
        if (holder instanceof CityItemHolder) {
            ((CityItemHolder) holder).nameView.setText(item.getName());
            ((CityItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes on the city bean behind the row, not the display item.
                    fragment.onCitySelected(item.getBean());
                }
            });
        } else if (holder instanceof PinnedHeaderHolder) {
            // Shows only the first character of pys, which must not be empty.
            String pinyin = item.pys.substring(0, 1);
            ((PinnedHeaderHolder) holder).pinyinView.setText(pinyin);
        }
    }

    class CityItemHolder extends cc.solart.turbo.b_2 {
        ImageView selectIcon = c(R.id.iv_select);
        TextView nameView = c(R.id.tv_name);
        View divider = c(R.id.line);
        LinearLayout container = c(R.id.ll_brand);

        public CityItemHolder(View v) {
            super(v);
            // The row reuses the brand layout, so its select icon is hidden once per holder.
            selectIcon.setVisibility(View.GONE);
        }
    }

    class PinnedHeaderHolder extends cc.solart.turbo.b_2 {
        TextView pinyinView = c(R.id.tv_pinyin);

        public PinnedHeaderHolder(View v) {
            super(v);
        }
    }

    //判断城市中是否有该索引字母
    public int findSectionPosition(String pinYin) {
        // Returns the index of the first section header whose pys equals pinYin exactly, or -1
        // when none matches.
        for (int i = 0; i < a().size(); i++) {
            if ((a().get(i).type.ordinal() == cn.rallera.cplibrary.widget.sidebar.SideBarBean.ItemType.TYPE_HEADER_SECTION.ordinal())
                    && (a().get(i).pys.equals(pinYin))) {
                return i;
            }
        }
        return -1;
    }
}
