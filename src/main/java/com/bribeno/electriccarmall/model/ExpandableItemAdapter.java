/*
 * Binds a two-level expandable list: level-0 rows show a trade-in battery offer and level-1 rows
 * show the coupons nested under it. The constructor maps each view type to its layout. convert
 * casts each item to Level0Item or Level1Item by the holder's view type and fills the row. Tapping
 * a level-0 row expands or collapses its children through the base adapter, and its delete icon
 * hands the offer id to the OnDeleteCallBack given by the owner. Coupon rows use the BaseActivity
 * to open a store, look up colours and convert dp.
 */
package com.bribeno.electriccarmall.model;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.MoneyUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Items bound under type 0 must be Level0Item and those under type 1 must be Level1Item, or
     * the casts in convert throw ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();


    private BaseActivity activity;
    private OnDeleteCallBack callBack;
    public ExpandableItemAdapter( BaseActivity activity, List<MultiItemEntity> data, OnDeleteCallBack callBack) {
        super(data);
        this.activity = activity;
        this.callBack = callBack;
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0://老电池换新电池
                final Level0Item parent = (Level0Item) item;
                holder.setText(R.id.tv_title, "以旧换新")
                        .setText(R.id.tv_params, parent.getBatteryType() + " " + parent.getBatteryCapacity() + " " + parent.getBatteryVoltage())
                        .setText(R.id.tv_open, parent.isExpanded() ? "收起" : "展开")//列表展开和折叠状态和icon变换
                        .setImageResource(R.id.iv_open, parent.isExpanded()?R.drawable.open_up:R.drawable.close_down);
                ImageView parent_iv = (ImageView) holder.getView(R.id.iv);
                ImageLoader.loadImage(parent.getEbikeImage(),parent_iv);

                final TextView count =(TextView) holder.getView(R.id.tv_count);
                ImageView deleteView = (ImageView)holder.getView(R.id.ic_delete);
                // A positive count is formatted into the coupon_list string and passed through
                // Html.fromHtml, so markup in the resource is rendered, and the delete icon is
                // hidden. A count of 0 or less shows the plain no-coupon text and reveals the
                // icon, so only offers without coupons can be deleted here.
                int coupCount = parent.getCount();
                if (coupCount>0){
                    String format = String.format(mContext.getResources().getString(R.string.coupon_list),
                            String.valueOf(coupCount));
                    count.setText(Html.fromHtml(format));
                    deleteView.setVisibility(View.GONE);
                }else{
                    count.setText("无可用优惠券");
                    deleteView.setVisibility(View.VISIBLE);
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the row is bound,
                        // because expanding or collapsing inserts or removes child rows and shifts
                        // the positions of later rows.
                        int pos = holder.getAdapterPosition();
                        if (parent.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                //删除按钮
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getAdapterPosition();
                        // This adapter does not remove the row itself; the callback receives only
                        // the offer id.
                        callBack.delete(parent.getOldfornewServiceId());
                    }
                });

                break;

            case TYPE_LEVEL_1://优惠券

                final Level1Item child = (Level1Item) item;

                ImageView iv = (ImageView) holder.getView(R.id.iv);
                ImageLoader.loadImage(child.getStoreLog(),iv);

                holder.setText(R.id.tv_shopName,child.getStoreName())
                .setText(R.id.tv_count,child.getProductNum())
                .setText(R.id.tv_coupon,child.getCouponTitle())
                .setText(R.id.tv_time,"使用时间："+child.getValidBeginTime()+"-"+child.getValidEndTime())
                        .setText(R.id.tv_money, PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(child.getMerchantPrice())),14,20));

                TextView use = (TextView) holder.getView(R.id.tv_use);
                TextView money = (TextView) holder.getView(R.id.tv_money);
                FrameLayout fl = (FrameLayout) holder.getView(R.id.fl);
                ImageView tips = (ImageView)holder.getView(R.id.iv_couponState);
                // Status "0" shows the use button with green money text. "1" hides the button and
                // shows the used stamp. "2" hides it, shows the invalid stamp and uses the font_d4
                // colour. Any other value, null included, leaves these views as a recycled holder
                // last set them.
                String usedStatus = child.getUsedStatus();
                //使用状态0未使用 1已使用 2已过期
                if ("0".equals(usedStatus)){
                    use.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.GONE);
                    money.setTextColor(activity.getResources().getColor(R.color.green));
                }else if ("1".equals(usedStatus)){
                    use.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);

                    tips.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_used));
                    money.setTextColor(activity.getResources().getColor(R.color.green));

                }else if ("2".equals(usedStatus)){
                    use.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);

                    tips.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_invalid));
                    money.setTextColor(activity.getResources().getColor(R.color.font_d4));
                }
                use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The store id is cut to its first segment with CommonUtils.firstSegment
                        // before the shop is opened.
                        activity.openShop(CommonUtils.firstSegment(child.getStoreId()));
                    }
                });

                //设置边距
                int parentPosition = getParentPosition(child);
                // Finds this coupon's parent offer and compares the coupon by reference with the
                // parent's last sub-item. Only that last coupon gets a 12 dp bottom margin, so the
                // gap appears once below each group: in a group of three, the first two get 0 and
                // the third gets 12.
                MultiItemEntity parentItem = getData().get(parentPosition);
                List<Level1Item> subItems = ((Level0Item) parentItem).getSubItems();
                String id = subItems.get(subItems.size()-1).getStoreId();
                Log.i(TAG, "convert: id="+id+",lv1.getStoreId()="+child.getStoreId());
                if (child == subItems.get(subItems.size()-1)){
                    setButtomMagin(fl,12);
                }else {
                    setButtomMagin(fl,0);
                }
                break;
        }
    }

    /**
     * Replaces the frame's layout params with new RelativeLayout params: full width, wrapped
     * height, 8 dp left and right, 12 dp top and the given bottom, each converted with
     * DensityUtil.toPx. Because the params are RelativeLayout's, the frame's parent must be a
     * RelativeLayout.
     */
    private void setButtomMagin(FrameLayout fl, int margin) {
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        frameParams.setMargins(DensityUtil.toPx(activity, 8.0F), DensityUtil.toPx(activity, 12.0F),
                DensityUtil.toPx(activity, 8.0F), DensityUtil.toPx(activity, margin));
        fl.setLayoutParams(frameParams);
    }

    /**
     * Receives the oldfornewServiceId of the level-0 row whose delete icon was tapped; that icon
     * is visible only when the row has no coupons.
     */
    public interface OnDeleteCallBack{
//        点击以旧换新的删除按钮之后的回调
        void delete(String id);
    }


}
