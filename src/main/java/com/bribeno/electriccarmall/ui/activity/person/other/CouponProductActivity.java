/*
 * Shows a paged list of products tied to one coupon, and each row has a button that opens the
 * product detail. initViews reads the coupon id from the launch intent, and setupOtherViews builds
 * the adapter. initListeners wraps the list, adapter, refresh layout and state layout in a
 * PageLoader, then asks for the first page. loadData hands that loader to the API call with the
 * coupon id, and getCurrentPage reads the page index back from it.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.VisibilityUtils;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.model.SpecialProductsBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

//特供商品
public class CouponProductActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Read once in initViews and sent with every page request; null if the launch intent lacked
     * the extra.
     */
    private String couponId;
    private List<SpecialProductsBean.DataBean> productList = new ArrayList<>();
    private CouponProductAdapter adapter;
    /**
     * Created in initListeners; getCurrentPage dereferences it, so it must not be called before
     * then.
     */
    private PageLoader listLoader;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the order list layout, which must contain state_layout because the binder
        // requires it.
        return R.layout.activity_order_list;
    }

    @Override
    public String getTitleText() {
        return "特供商品";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        return listLoader.getPageIndex();
    }

    @Override
    protected void loadData(int page, int size) {
        ElectricCarMallApi.getSpecialProducts(getActivity(), page, size, couponId, listLoader);
    }

    @Override
    public void initViews() {
        // Must be read before any loadData call, since every request sends it.
        couponId = getIntent().getStringExtra("couponId");
        //调整布局顶部距离
        stateLayout.setPadding(0, DensityUtil.dp2px(getActivity(), 12), 0, 0);
        super.initViews();
    }


    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initListeners hands this adapter to PageLoader, so it has to exist by then. The adapter
        // and the loader are given the same productList instance.
        adapter = new CouponProductAdapter(getActivity(), productList);
    }

    @Override
    protected void initListeners() {
        listLoader = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, productList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(CouponProductActivity.this.getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // Retry repeats the arguments of the first request.
                loadData(0, 1);
            }
        });
        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }

    /**
     * Non-static inner class, so the item button can call the activity's openIntentForClass.
     * mContext and activity both hold the passed activity.
     */
    public class CouponProductAdapter extends BaseQuickAdapter {
        BaseActivity activity;

        public CouponProductAdapter(BaseActivity context, List<SpecialProductsBean.DataBean> data) {
            super(R.layout.item_coupon_product, data);
            // mContext is BaseQuickAdapter's context field, set here to the activity.
            mContext = context;
            activity = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (SpecialProductsBean.DataBean) item);
        }

        protected void bindItem(BaseViewHolder helper, final SpecialProductsBean.DataBean item) {
            // Both prices are shown as their raw values with a ￥ prefix; ButtonStateUtils formats
            // the distance.
            helper.setText(R.id.tv_title, item.getProductName())
                    .setText(R.id.tv_price, "￥" + item.getSalesPrice())
                    .setText(R.id.tv_price_old, "￥" + item.getMarketPrice())
                    .setText(R.id.tv_detail, item.getStoreName())
                    .setText(R.id.tv_distance, ButtonStateUtils.formatDistance(item.getDistance()))
            ;
            ImageLoader.loadImage(item.getProductThumbnailSmall(), ((ImageView) helper.getView(R.id.iv)));
            VisibilityUtils.strikeThrough(((TextView) helper.getView(R.id.tv_price_old)));

            FlexboxLayout flexBoxLayout = helper.getView(R.id.fbl);
            // Rows are recycled, so tags from the item bound before are cleared before this item's
            // tags are added. Without this they would pile up.
            flexBoxLayout.removeAllViews();
            ButtonStateUtils.showTags(activity, item.getProductTag(), flexBoxLayout);

            // Each bind sets a new listener in place of the old one, capturing this item, so the
            // detail screen opens with the current row's productId.
            helper.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("productId", item.getProductId());
                    openIntentForClass(intent, ProductDetailActivity.class);
                }
            });
        }
    }
}
