/*
 * Shows the user's coupons as a paged list. initListeners creates a PageLoader over discountList
 * and the adapter made in setupOtherViews, then asks for the first page. loadData sends page, size
 * and the user id from application.getUserId2() along with that loader, and onEmptyRefresh shows
 * the coupon-style empty view.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import butterknife.Bind;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.model.DiscountBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

//优惠券
public class DiscountActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private List<DiscountBean.DataBean> discountList = new ArrayList<>();
    private DiscountAdapter adapter;
    /**
     * Null until initListeners runs; getCurrentPage reads the page index from it.
     */
    private PageLoader listLoader;


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getTitleText() {
        return "我的优惠券";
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
        // Every page request sends application.getUserId2() with page and size.
        ElectricCarMallApi.getDiscounts(getActivity(), page, size, application.getUserId2(), listLoader);
    }

    @Override
    protected void setupOtherViews() {
        adapter = new DiscountAdapter();
    }

    @Override
    public void initViews() {
        // Adds nothing to the base initialisation; this screen reads no launch extras.
        super.initViews();
    }

    @Override
    protected void initListeners() {
        listLoader = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, discountList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(DiscountActivity.this.getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_COUPON, null);
            }

            @Override
            public void onRetry() {
                // Retry repeats the arguments of the first request.
                loadData(0, 1);
            }
        });
        // The loading dialog opens before the first page request.
        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }

    public class DiscountAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Each element is cast to DiscountBean.DataBean, so any other element type throws
            // ClassCastException here.
            bindItem(helper, (DiscountBean.DataBean) item);
        }

        protected void bindItem(BaseViewHolder helper, final DiscountBean.DataBean item) {
        }

        protected DiscountAdapter() {
            super(0);
        }
    }
}
