/*
 * Shows the refund orders for the application's token as a paged list: one card per order, each
 * with a nested list of its products. setupOtherViews builds the order adapter over refundOrders,
 * then initListeners hands that same list and adapter to a PageLoader, which loadData passes to
 * getRefundOrders to receive each page. A card's buttons depend on its order status: only status 4
 * can revoke the refund, and the other statuses open RefundDetailActivity by order number. A
 * successful revoke posts FlagHolder(true), and that event or an OrderRefreshEvent reloads the
 * list from page 1.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.event.FlagHolder;
import com.bribeno.electriccarmall.event.OrderRefreshEvent;
import com.bribeno.electriccarmall.model.RefundOrderListBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundOrderListActivity extends BaseRecyclerListActivity {


    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private RefundOrderAdapter orderAdapter;
    /**
     * This is the single backing list shared by orderAdapter and refundAdapter, so a position the
     * adapter reports indexes straight into it.
     */
    private List<RefundOrderListBean.DataBean> refundOrders=new ArrayList<>();
    /**
     * This is the PageLoader that drives paging; getCurrentPage reads its page index, and loadData
     * passes it to getRefundOrders to receive results.
     */
    private PageLoader refundAdapter;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_list;
    }

    @Override
    public String getTitleText() {
        return "退款";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void initListeners() {
        // Expects setupOtherViews to have run already, because orderAdapter is read here and would
        // otherwise reach the PageLoader as null. The empty callback shows the no-order
        // placeholder reading 没有退款记录 (no refund records), and retry reloads page 1.
        refundAdapter = new PageLoader<>(
                getActivity(), refreshLayout, recyclerView, stateLayout,
                refundOrders, orderAdapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_NO_ORDER,
                        "没有退款记录",null);
            }

            @Override
            public void onRetry() {
                loadData(0,1);
            }
        });
        // The first request uses index 0 and page 1, the same arguments every reload in this class
        // uses.
        LoadingDialogUtil.showLoading(getActivity(),"");
        loadData(0,1);
    }

    @Override
    protected BaseQuickAdapter<RefundOrderListBean.DataBean, BaseViewHolder> getAdapter() {
        return orderAdapter;
    }

    @Override
    protected int getCurrentPage() {
        return refundAdapter.getPageIndex();
    }


    @Override
    protected void loadData(int index, int pageIndex) {
        // Results are delivered to refundAdapter rather than returned here, and the token comes
        // from the application object.
        ElectricCarMallApi.getRefundOrders(getActivity(), application.getToken(),index,pageIndex,refundAdapter);
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

        orderAdapter = new RefundOrderAdapter(R.layout.item_refund_order_list, refundOrders);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Because the adapter wraps refundOrders itself, position indexes this list
                // directly; a null entry is skipped instead of opening the detail screen.
                RefundOrderListBean.DataBean item = refundOrders.get(position);
                if (item != null) {
                    openRefundDetail(item);
                }
            }
        });
    }

    private void openRefundDetail(RefundOrderListBean.DataBean dataBean) {
        Intent intent = new Intent(getActivity(), RefundDetailActivity.class);
        // RefundDetailActivity receives only the order number, under the key orderNo.
        intent.putExtra("orderNo", dataBean.getOrderNo());
        openIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(FlagHolder event) {
        // Only a true flag reloads. The revoke button posts FlagHolder(true) after a successful
        // request, so a revoke refreshes the list from page 1.
        if (event.flag()) {
            loadData(0,1);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus3(OrderRefreshEvent event) {
        // Any OrderRefreshEvent reloads page 1, with no condition.
        loadData(0,1);
    }


    /**
     * Binds one card per refund order. convert delegates to bindOrder, which also builds the
     * card's nested product list.
     */
    public class RefundOrderAdapter extends BaseQuickAdapter<RefundOrderListBean.DataBean, BaseViewHolder> {

        public RefundOrderAdapter(int layoutResId, List<RefundOrderListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundOrderListBean.DataBean item) {
            bindOrder(helper, item);
        }

        protected void bindOrder(BaseViewHolder helper, final RefundOrderListBean.DataBean dataBean) {
            TextView tvZiti = (TextView) helper.getView(R.id.tv_ziti);
            TextView tvSuccess = (TextView) helper.getView(R.id.tv_refundSuccessAll);
            // Rows are recycled, so each bind resets state a previous order may have left: the
            // success marker is hidden here, and only status 6 shows it again.
            tvSuccess.setVisibility(View.GONE);
            helper.setText(R.id.tv_shop, dataBean.getStoreName());
                String deliverWay = dataBean.getDeliverWay();
                String allProductCount = dataBean.getAllProductCount();
                // Delivery way 0 adds postage to the total line and hides tv_ziti; any other
                // value, null included, omits postage and shows tv_ziti. For example, 3 products
                // paying 100 with 10 postage read 共3件产品 合计<formatted 100> (含运费¥<formatted 10>).
                if ("0".equals(deliverWay)) {
                    helper.setText(R.id.tv_allPrice, "共" + allProductCount + "件产品 合计" + PriceFormatter.formatPrice(
                            MoneyUtil.formatMoney(dataBean.getRealPayAmount()), 12, 14, 12)+" (含运费¥"+  MoneyUtil.formatMoney( dataBean.getPostageAmount())+")");
                    tvZiti.setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv_allPrice, "共" + allProductCount + "件产品 合计" + PriceFormatter.formatPrice(
                            MoneyUtil.formatMoney(dataBean.getRealPayAmount()), 12, 14, 12));
                    tvZiti.setVisibility(View.VISIBLE);
                }


                TextView tvState = (TextView) helper.getView(R.id.tv_state);
                TextView tvRefundDel = (TextView) helper.getView(R.id.tv_service);
                TextView refundCustomerService = (TextView) helper.getView(R.id.tv_left);
                TextView tvContact = (TextView) helper.getView(R.id.tv_center);
                TextView tvDetail = (TextView) helper.getView(R.id.tv_right);
                // The delete and customer-service buttons are hidden on every bind and never shown
                // again. styleButton resets both remaining buttons' look before the status switch
                // changes them.
                tvRefundDel.setVisibility(View.GONE);
                refundCustomerService.setVisibility(View.GONE);
                styleButton(tvContact);
                styleButton(tvDetail);
                String orderStatus = dataBean.getOrderStatus();
                // A null status throws NullPointerException, because a switch on a null String
                // does. Any other status hides tvState and tvContact and labels tvDetail "查看详情".
                switch (orderStatus) {
                    // Status 4, shown as 退款中 (refunding), offers contact support and revoke.
                    case "4":
                        tvState.setVisibility(View.VISIBLE);
                tvState.setText("退款中");
                        tvContact.setVisibility(View.VISIBLE);
                        tvContact.setText("联系客服");
                        tvDetail.setText("撤销申请");
                        break;
                    // Status 6 shows the refund-success marker in place of the state label.
                    case "6":
                        tvState.setVisibility(View.GONE);
                        tvContact.setVisibility(View.GONE);
                        tvSuccess.setVisibility(View.VISIBLE);
                        tvDetail.setText("查看详情");
                        break;
                    default:
                        tvState.setVisibility(View.GONE);
                        tvContact.setVisibility(View.GONE);
                        tvDetail.setText("查看详情");
                        break;
                }

                // This listener is attached on every row, but the button is visible only for
                // status 4.
                tvContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callPhone(dataBean.getContactPhone());
                    }
                });
                // The label chosen by the switch is captured once per bind and decides the click
                // action. Only status 4 sets 撤销申请, so only those rows revoke.
                final String s = tvDetail.getText().toString().trim();
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("撤销申请".equals(s)) {
                            // cancel the refund request, then notify the list to reload
                            ElectricCarMallApi.revokeRefundApply(application.getToken(), dataBean.getOrderNo()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                @Override
                                protected void onSuccess(BaseResponse t) {
                                    EventBus.getDefault().post(new FlagHolder(true));
                                }
                            });
                        } else {
                            openRefundDetail(dataBean);
                        }
                    }
                });
                bindProducts(helper, dataBean);

        }

        /**
         * A new layout manager and adapter are set on every bind, because the recycled nested
         * RecyclerView may still hold a previous order's products. Nested scrolling is off so the
         * inner list does not scroll apart from the outer one. Tapping any product opens the
         * detail of the whole order.
         */
        private void bindProducts(BaseViewHolder helper, final RefundOrderListBean.DataBean dataBean) {
            List<RefundOrderListBean.DataBean.OrderItemListBean> orderItemList = dataBean.getOrderItemList();
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
            recyclerView.setNestedScrollingEnabled(false);
            RefundProductAdapter productAdapter = new RefundProductAdapter(R.layout.item_confirm_order_product, orderItemList);
            recyclerView.setAdapter(productAdapter);
            productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openRefundDetail(dataBean);
                }
            });
        }

        /**
         * Resets the background and text colour on each bind. The two-argument getDrawable needs
         * API 21 or later.
         */
        private void styleButton(TextView tvOperation) {
            tvOperation.setBackground(getResources().getDrawable(R.drawable.shape_s97_c18, null));
            tvOperation.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Binds one product row of an order: its image, name, chosen specification, unit price and
     * quantity.
     */
    public class RefundProductAdapter extends BaseQuickAdapter<RefundOrderListBean.DataBean.OrderItemListBean, BaseViewHolder> {

        public RefundProductAdapter(int layoutResId, List<RefundOrderListBean.DataBean.OrderItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundOrderListBean.DataBean.OrderItemListBean item) {
            bindProduct(helper, item);
        }


        protected void bindProduct(BaseViewHolder helper, RefundOrderListBean.DataBean.OrderItemListBean dataBean) {
            String orderItemStatus = dataBean.getOrderItemStatus();
            ImageView ivProduct = (ImageView) helper.getView(R.id.iv_product);
            TextView tvRefundSuccess = (TextView) helper.getView(R.id.tv_refundSuccess);

            ImageLoader.loadImage(dataBean.getSkuImage(), ivProduct);
            // With specifications L and productNumber 2, the rows read 已选"L" and x2. The price
            // gets a ¥ and a space in front.
            helper.setText(R.id.tv_product_title, dataBean.getProductName())
                    .setText(R.id.tv_product_parameter, "已选\"" + dataBean.getSpecifications() + "\"")
                    .setText(R.id.tv_price, "¥ " + MoneyUtil.formatMoney(dataBean.getSkuPrice()))
                    .setText(R.id.tv_count, "x" + dataBean.getProductNumber());
        }
    }
}
