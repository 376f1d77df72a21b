/*
 * Feeds a brand index list with pinned letter headers. The type ordinal of each
 * BrandWithPinYinBean picks the row kind: 0 is a brand row and anything else is a letter header. A
 * brand row shows its name and a tick when isSelect() is true. A tap on it goes to whichever
 * callback the constructor received, a BrandSelectDialog or an AllBrandFragment.
 * findSectionPosition turns a side-bar letter into the index of its header row so the caller can
 * scroll there.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.ui.fragment.AllBrandFragment;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;

import java.util.List;

public class BrandAdapter extends cc.solart.turbo.BaseTurboAdapter<BrandWithPinYinBean, cc.solart.turbo.BaseViewHolder> {
    /**
     * Set only by the dialog constructor; it stays null when the adapter is built with a fragment,
     * so taps go to fragment instead.
     */
    private BrandSelectDialog listener;
    private Context context;
    /**
     * Set only by the fragment constructor; null when a dialog is used.
     */
    private AllBrandFragment fragment;
    public BrandAdapter(Context context, List<BrandWithPinYinBean> list,BrandSelectDialog listener) {
        super(context, list);
        this.context=context;
        this.listener=listener;
    }

    public BrandAdapter(Context context, List<BrandWithPinYinBean> list,AllBrandFragment fragment) {
        super(context, list);
        this.context=context;
        this.fragment=fragment;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The enum ordinal is used directly as the view type, so the order of the enum's constants
        // must match the viewType == 0 test in onCreateDefViewHolder.
        return getItem(position).type.ordinal();
    }

    @Override
    protected cc.solart.turbo.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a brand row and every other type gets a header holder.
        return viewType == 0 ? new BrandItemHolder(inflateItemView(R.layout.item_brand_select, parent)) :
                new PinnedHeaderHolder(inflateItemView(R.layout.item_pinned_header, parent));
    }

    @Override
    protected void convert(cc.solart.turbo.BaseViewHolder holder, final BrandWithPinYinBean item) {
        if (holder instanceof BrandItemHolder) {
            ((BrandItemHolder) holder).nameView.setText(item.getName());
            // Both branches set visibility because holders are reused across items with different
            // selection states.
            if (item.isSelect()) {
                ((BrandItemHolder) holder).selectIcon.setVisibility(View.VISIBLE);
            } else {
                ((BrandItemHolder) holder).selectIcon.setVisibility(View.GONE);
            }
            ((BrandItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is checked first. Each constructor sets only one of the two
                    // callbacks, so one of them is called per tap.
                    if(listener!=null){
                        listener.onBrandSelected(item);
                    }else if(fragment!=null){
                        fragment.onBrandClick(item);
                    }
                }
            });
        } else if (holder instanceof PinnedHeaderHolder){
            // The header shows the first character of pys, so pys must not be empty or substring
            // throws.
            String pinyin = item.pys.substring(0, 1);
            ((PinnedHeaderHolder) holder).pinyinView.setText(pinyin);
        }
    }

    /**
     * The view lookups sit in field initializers, which Java runs after super(v) returns, so the
     * item view already exists when they run.
     */
    class BrandItemHolder extends cc.solart.turbo.BaseViewHolder {
        ImageView selectIcon=findViewById(R.id.iv_select);
        TextView nameView=findViewById(R.id.tv_name);
        View divider=findViewById(R.id.line);
        LinearLayout container=findViewById(R.id.ll_brand);

        public BrandItemHolder(View v) {
            super(v);
        }
    }

    class PinnedHeaderHolder extends cc.solart.turbo.BaseViewHolder {
        TextView pinyinView=findViewById(R.id.tv_pinyin);

        public PinnedHeaderHolder(View v) {
            super(v);
        }
    }
    //判断品牌中是否有该索引字母
    public int findSectionPosition(String pinYin) {
        // A linear scan that returns the first header whose pys equals the letter exactly, or -1
        // when none matches or the list is empty. For example, with data [header "A", Audi, header
        // "B"], the letter "B" gives 2.
        for (int i = 0; i < getData().size(); i++) {
            if ((getData().get(i).type.ordinal() == cn.rallera.cplibrary.widget.sidebar.SideBarBean.ItemType.TYPE_HEADER_SECTION.ordinal())
                    && (getData().get(i).pys.equals(pinYin))) {
                return i;
            }
        }
        return -1;
    }
}
