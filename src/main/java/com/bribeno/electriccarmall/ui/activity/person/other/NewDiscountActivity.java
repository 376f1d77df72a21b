/*
 * Shows the user's coupons as a paged list in an ExpandableItemAdapter, with a header card for one
 * coupon that is fetched separately. initListeners starts both requests. loadCoupon fills the
 * header from the received-coupon call, and loadData asks getDiscounts for a page and passes
 * CouponListLoader as the receiver. CouponListLoader is a PageLoader wired to this activity's
 * refresh layout, list, state layout, items and adapter. Both responses end in updateStateLayout,
 * which shows the empty view only when the list and the header data are both empty. A delete
 * request from the adapter asks for confirmation, calls the delete API and then reloads the first
 * page.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.imageview.RoundImageView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.CouponGetedBean;
import com.bribeno.electriccarmall.model.ExpandableItemAdapter;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's delete callback, so each row can hand its id to delete.
 */
public class NewDiscountActivity extends BaseRecyclerListActivity implements ExpandableItemAdapter.OnDeleteCallBack {

    private ExpandableItemAdapter adapter;
    private CouponListLoader loader;
    /**
     * Header data from the received-coupon response. updateStateLayout also reads it.
     */
    private List<CouponGetedBean.DataBean> coupons;
    private View headerView;
    private RoundImageView couponImage;
    private ImageView stateIcon;
    private TextView shopName;
    private TextView timeText;
    private TextView hintText;
    private TextView countText;
    private TextView moneyText;
    private TextView couponText;
    private TextView useButton;
    private LinearLayout couponLayout;
    private String storeId;
    /**
     * Taken from the first header coupon and sent to CouponProductActivity when the use button is
     * tapped.
     */
    private String couponId;

    /**
     * 返回自定义布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    /**
     * 返回显示在标题栏上的字符串
     */
    @Override
    public String getTitleText() {
        return "我的优惠券";
    }

    /**
     * 返回显示在标题之右的按钮文字
     */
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
        // Reads the page index from loader, which stays null until initListeners creates it.
        return loader.getPageIndex();
    }

    @Override
    protected void loadData(int page, int size) {
        // The user id comes from the application object. The loader receives the response and
        // updates the list.
        ElectricCarMallApi.getDiscounts(getActivity(), page, size, application.getUserId2(), loader);
    }

    @Override
    protected void setupOtherViews() {
        // The adapter wraps the same items list that CouponListLoader is given, so items the
        // loader adds appear in the adapter.
        adapter = new ExpandableItemAdapter(getActivity(), items, this);
    }

    @Override
    public void initViews() {
        // Base setup runs first, because the header steps below use recyclerView and adapter.
        super.initViews();
        initHeaderView();
        adapter.addHeaderView(headerView);
    }

    private void initHeaderView() {
        // Inflating against the list's parent with attachToRoot false gives the header matching
        // layout params without attaching it. addHeaderView then places it in the list.
        headerView = getLayoutInflater().inflate(R.layout.headerview_coupon, (ViewGroup) recyclerView.getParent(), false);
        couponImage = (RoundImageView) headerView.findViewById(R.id.iv);
        stateIcon = (ImageView) headerView.findViewById(R.id.iv_couponState);
        shopName = (TextView) headerView.findViewById(R.id.tv_shopName);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        couponLayout = (LinearLayout) headerView.findViewById(R.id.ll);
        hintText = (TextView) headerView.findViewById(R.id.tv_hint);
        countText = (TextView) headerView.findViewById(R.id.tv_count);
        moneyText = (TextView) headerView.findViewById(R.id.tv_money);
        couponText = (TextView) headerView.findViewById(R.id.tv_coupon);
        useButton = (TextView) headerView.findViewById(R.id.tv_use);
        // The count field is never used in this header, so it is hidden.
        countText.setVisibility(View.GONE);
    }

    private void loadCoupon() {
        ElectricCarMallApi.getReceivedCoupon(application.getUserId2(), "1")
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        bindCoupon((CouponGetedBean) response);
                    }

                    protected void bindCoupon(CouponGetedBean bean) {
                        String isGet = bean.getIsGet();
                        String usedStatus = bean.getUsedStatus();
                        // The card is filled only when isGet equals "1" and data holds at least
                        // one coupon. In every other case the card is hidden.
                        if ("1".equals(isGet)) {

                            coupons = bean.getData();
                            if (coupons != null && !coupons.isEmpty()) {
                                couponLayout.setVisibility(View.VISIBLE);
                                // Only the first coupon in the response is shown in the header.
                                CouponGetedBean.DataBean dataBean = coupons.get(0);
                                storeId = dataBean.getStoreId();
                                couponId = dataBean.getCouponId();
                                // Float.valueOf throws NumberFormatException if the amount string
                                // is not a number, and null input also fails.
                                moneyText.setText(PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(dataBean.getCouponAmount())),
                                        14,
                                        20));
                                ImageLoader.loadImage(dataBean.getCommonProductImage(), couponImage);
                                moneyText.setText(PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(dataBean.getCouponAmount())),
                                        14,
                                        20));
                                shopName.setText(dataBean.getCommonCouponDesc());
                                timeText.setText("使用时间："
                                        + dataBean.getValidBeginTime() + "-"
                                        + dataBean.getValidEndTime());
                                hintText.setText(dataBean.getUsedCondition());
                                couponText.setText(dataBean.getCouponTitle());

                                // usedStatus "0" shows the use button and hides the state icon.
                                // "1" hides the button and shows the coupon_used drawable. Any
                                // other value leaves both views as they were.
                                if ("0".equals(usedStatus)) {
                                    useButton.setVisibility(View.VISIBLE);
                                    stateIcon.setVisibility(View.GONE);
                                    moneyText.setTextColor(getResources().getColor(R.color.green));
                                } else if ("1".equals(usedStatus)) {
                                    useButton.setVisibility(View.GONE);
                                    stateIcon.setVisibility(View.VISIBLE);
                                    stateIcon.setBackground(getResources().getDrawable(R.drawable.coupon_used));
                                    moneyText.setTextColor(getResources().getColor(R.color.green));
                                }
                            } else
                                couponLayout.setVisibility(View.GONE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        // Runs on every branch, so the empty view is re-evaluated once the header
                        // result arrives.
                        updateStateLayout();

                    }
                });
        // The listener reads couponId when it is clicked, not when it is set. It therefore uses
        // the value from the latest response, or null before one arrives.
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("couponId", couponId);
                openIntentForClass(intent, CouponProductActivity.class);
            }
        });
    }

    /**
     * 当前 Activity 绑定 UI 控件点击事件的监听器实现代码
     */
    @Override
    protected void initListeners() {
        // The header request goes out first. The loader must exist before loadData, because it is
        // passed as the response receiver and read by getCurrentPage.
        loadCoupon();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loader = new CouponListLoader();
        LoadingDialogUtil.showLoading(getActivity(), "");
        // Requests page 0 with size 1. The same call is used for retry and after a delete.
        loadData(0, 1);
    }

    /**
     * 返回当前 Activity 对象
     */
    @Override
    protected BaseActivity getActivity() {
        return this;
    }


    @Override
    public void delete(final String id) {
        // The API call runs only when the user confirms the dialog. The id comes from the adapter
        // row.
        DialogHelper.showConfirmDialog(getActivity(),
                "删除后不再恢复，确定删除这辆车所有的优惠券吗？",
                "",
                "暂不",
                "确定",
                new DialogHelper.ActionListener() {
                    @Override
                    public void onAction() {
                        ElectricCarMallApi.deleteCouponByOldfornewServiceId(application.getUserId2(), id)
                                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                    @Override
                                    protected void onSuccess(BaseResponse response) {
                                        showToast("删除成功");
                                        // Only the list is reloaded after a delete. The header
                                        // card keeps its current data.
                                        loadData(0, 1);
                                    }
                                });
                    }
                });
    }

    /**
     * A PageLoader bound to this activity's views, list and adapter, with a retry that reloads the
     * first page.
     */
    public class CouponListLoader<T> extends PageLoader {

        public CouponListLoader() {
            // These fields are read at construction time, so refreshLayout, recyclerView,
            // stateLayout and adapter must already be set.
            super(NewDiscountActivity.this.getActivity(), NewDiscountActivity.this.refreshLayout,
                    NewDiscountActivity.this.recyclerView, NewDiscountActivity.this.stateLayout,
                    NewDiscountActivity.this.items, NewDiscountActivity.this.adapter, new PageLoader.Callback() {
                @Override
                public void onEmptyRefresh() {
                }

                @Override
                public void onRetry() {
                    // Retry repeats the initial request for page 0 with size 1.
                    NewDiscountActivity.this.loadData(0, 1);
                }
            });
        }


        @Override
        public void onDataLoaded(int pageIndex, List items) {
            // The base class handles the list data first. The empty-or-content decision then takes
            // both items and coupons into account.
            super.onDataLoaded(pageIndex, items);
            updateStateLayout();
        }
    }

    private void updateStateLayout() {
        // Example: items is empty but coupons holds one entry, so the content is shown because the
        // header card has data.
        if ((items == null || items.size() == 0)
                && (coupons == null || coupons.size() == 0))
            EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_COUPON, null);
        else
            EmptyViewUtils.showContent(stateLayout);
    }

    /**
     * The list the adapter displays and CouponListLoader fills, also checked by updateStateLayout.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
}
