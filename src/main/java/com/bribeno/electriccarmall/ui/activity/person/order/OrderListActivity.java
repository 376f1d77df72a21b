/*
 * Shows the signed-in user's orders, optionally filtered by an order status passed in the
 * launching intent. initListeners reads that status, sets the title and empty-list text, and
 * builds a PageLoader; loadData then fetches pages into the shared orderList through that loader.
 * Each row's buttons and their labels are chosen from the order's status, delivery way and plate
 * flag. Each click handler dispatches on the label captured at bind time. Cancel, delete and
 * confirm-receipt post a FlagHolder(false), and the subscriber below answers by reloading from the
 * first page. Alipay success posts the order number, which opens the payment-success screen and
 * closes this one.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.event.FlagHolder;
import com.bribeno.electriccarmall.event.OrderChangeEvent;
import com.bribeno.electriccarmall.event.RefreshOrderEvent;
import com.bribeno.electriccarmall.event.TextHolder;
import com.bribeno.electriccarmall.model.AlipayResponse;
import com.bribeno.electriccarmall.model.AllCountBean;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.model.OrderDetailBean;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.model.WeixinResponse;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.person.other.MyEvaluationActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.product.CashierDeskActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.pay.alipay.AlipayHelper;
import com.bribeno.electriccarmall.utils.pay.weixin.PayConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseRecyclerListActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Backing list shared by the adapter and the PageLoader; row clicks index into it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<OrderListBean.DataBean> orderList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    private View headerView;
    private TextView countView;
    private LinearLayout evaluateLayout;
    private ImageView headPortrait;

    /**
     * orderStatus holds the raw intent filter, with "" meaning all orders. emptyTips stays null
     * until setEmptyTips matches a known status.
     */
    private String emptyTips, orderStatus = "";
    /**
     * Created in initListeners; getCurrentPage and loadData dereference it, so neither may run
     * before that point.
     */
    private PageLoader orderLoader;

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
        return "";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return orderListAdapter;
    }

    @Override
    protected int getCurrentPage() {
        return orderLoader.getPageIndex();
    }

    /**
     * Sends the current status filter with the page request; the response is handed to
     * orderLoader, which fills orderList and refreshes the adapter and state layout.
     */
    @Override
    protected void loadData(int pageIndex, int pageSize) {
        ElectricCarMallApi.getOrderList(getActivity(), application.getToken(),orderStatus,pageIndex, pageSize, orderLoader);
    }

    @Override
    protected void setupOtherViews() {
        // The adapter must exist before the header is added below, and it is built over the same
        // orderList instance that the PageLoader later fills.
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list, orderList);

        // Passing the parent with attach=false gives the header its layout params without adding
        // it to the view tree; the adapter then places it as a header row.
        headerView = getLayoutInflater().inflate(R.layout.include_header_order, (ViewGroup) recyclerView.getParent(), false);
        headPortrait = (ImageView) headerView.findViewById(R.id.iv_headPortrait);
        countView = (TextView) headerView.findViewById(R.id.tv_count);
        evaluateLayout = (LinearLayout) headerView.findViewById(R.id.ll_evaluate);
        orderListAdapter.addHeaderView(headerView);

        // The whole header opens the evaluation screen, whatever status filter is active; its
        // count area is only made visible for status "7".
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MyEvaluationActivity.class);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The position is used directly as an index into orderList to find the tapped order, whose
        // detail screen is chosen by openOrderDetail.
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.DataBean dataBean = orderList.get(position);
                String  orderState = dataBean.getOrderStatus();
                openOrderDetail(dataBean);
            }
        });
    }

    @Override
    protected void initListeners() {

        // A missing extra leaves orderStatus null here; setEmptyTips normalizes it before it
        // reaches the string switch.
        Intent intent = getIntent();
        if (intent != null) {
            orderStatus = intent.getStringExtra("orderStatus");
        }
        // Must run after setupOtherViews, because setEmptyTips touches evaluateLayout, which is
        // only assigned when the header is inflated there.
        setEmptyTips();

        // The loader owns paging, pull-to-refresh and the state layout. The callbacks supply the
        // empty view text for this filter and reload from page index 0 on retry.
        orderLoader = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, orderList, orderListAdapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_NO_ORDER, emptyTips, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        LoadingDialogUtil.show(getActivity(),"");
        // First fetch, from page index 0, made as soon as the loader exists; the same call is
        // reused by every refresh path below.
        loadData(0, 1);
    }

    /**
     * Fetches order counts and uses only the evaluate count to decide whether the header's
     * pending-evaluation block and avatar are shown.
     */
    private void loadEvaluateCount() {
        ElectricCarMallApi.getOrderCounts(application.getToken()).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                AllCountBean allCountBean = (AllCountBean) data;
                showEvaluateCount(allCountBean);
            }
            protected void showEvaluateCount(AllCountBean dataBean) {
                int evaluateCount = dataBean.getEvaluateCount();
                // A count of zero or less hides the block. For example, 3 shows it with the text
                // "3" and loads the user's head image into the header.
                if (evaluateCount>0) {
                    evaluateLayout.setVisibility(View.VISIBLE);
                    countView.setText(String.valueOf(evaluateCount));
                    ImageLoader.loadImage(application.getHeadImage(), headPortrait);
                }
                else {
                    evaluateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps the status filter to a title, an empty-list message and header visibility. Only "",
     * "0", "2", "3" and "7" are handled. Any other value matches no case and leaves the title,
     * emptyTips and evaluateLayout as they were.
     */
    private void setEmptyTips() {
        LogUtil.log("OrderListActivity", "setEmptyTips: totalOrderStatus=" + orderStatus);
        // A switch on a String throws NullPointerException for null, so a missing or empty filter
        // is turned into "" here and falls into the all-orders case.
        if (ObjectUtil.isEmpty(orderStatus)) {
            orderStatus = "";
        }
        switch (orderStatus) {
            case "":
                evaluateLayout.setVisibility(View.GONE);
                tvTitle.setText("全部订单");
                emptyTips = "您还没有买过东西";
                break;
            case "0":
                LogUtil.log("OrderListActivity", "setEmptyTips: totalOrderStatus2=" + orderStatus);
                evaluateLayout.setVisibility(View.GONE);
                tvTitle.setText("待付款");
                emptyTips = "您还没有要支付的订单";
                break;
            case "2":
                evaluateLayout.setVisibility(View.GONE);
                tvTitle.setText("待发货");
                emptyTips = "您还没有待发货的订单";
                break;
            case "3":
                evaluateLayout.setVisibility(View.GONE);
                tvTitle.setText("待收货");
                emptyTips = "您没有待收货的订单";
                break;
            // The evaluation filter is the only one that shows the header block, and it also
            // starts the count request whose result may hide it again.
            case "7":
                evaluateLayout.setVisibility(View.VISIBLE);
                tvTitle.setText("评价");
                emptyTips = "您没有需要评价的订单";
                loadEvaluateCount();
                break;
        }
    }



    /**
     * Adapter for the product rows nested inside one order row; a new instance is made each time
     * an order row is bound.
     */
    public class OrderProductAdapter extends BaseQuickAdapter {

        public OrderProductAdapter(int layoutResId, List<OrderListBean.DataBean.OrderItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            OrderListBean.DataBean.OrderItemListBean productBean = (OrderListBean.DataBean.OrderItemListBean) item;
            bindProduct(holder, productBean);
        }

        protected void bindProduct(BaseViewHolder helper, OrderListBean.DataBean.OrderItemListBean productBean) {
            String productStatus = productBean.getOrderItemStatus();
            ImageView mImageView = helper.getView(R.id.iv_product);
            TextView stateTv = helper.getView(R.id.tv_refundSuccess);
            ImageLoader.loadImage(productBean.getSkuImage(), mImageView);
            // Price text comes from Float.valueOf on the SKU price string passed through
            // MoneyUtil.format and prefixed with "¥ ". A null or non-numeric price throws while
            // the row is bound.
            helper.setText(R.id.tv_product_title, productBean.getProductName())
                    .setText(R.id.tv_product_parameter, "已选\"" + productBean.getSpecifications() + "\"")
                    .setText(R.id.tv_price, "¥ " + MoneyUtil.format(Float.valueOf(productBean.getSkuPrice())))
                    .setText(R.id.tv_count, "x" + productBean.getProductNumber());
        }

    }


    /**
     * Adapter for the order rows; convert casts each item to an order bean and fills every part of
     * the row, including its nested product list.
     */
    public class OrderListAdapter extends BaseQuickAdapter {

        public OrderListAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            OrderListBean.DataBean orderBean = (OrderListBean.DataBean) item;
            convertOrder(helper, orderBean);
        }

        protected void convertOrder(BaseViewHolder helper, final OrderListBean.DataBean orderBean) {
            fillOrderViews(helper, orderBean);
        }

        /**
         * Rows are recycled, so every view whose state depends on the order is set on each bind.
         * The total always uses the real pay amount, and the status switch sets each button's
         * text, background and visibility. Click handlers are attached afterwards and act on the
         * final labels.
         */
        private void fillOrderViews(BaseViewHolder helper, final OrderListBean.DataBean orderBean) {
            final String orderState = orderBean.getOrderStatus();
            LogUtil.log(TAG, "--order_state=" + orderState);
            helper.setText(R.id.tv_shop, orderBean.getStoreName());
            TextView contactCustomerView = (TextView) helper.getView(R.id.tv_ziti);
            TextView orderDoneStateView = (TextView) helper.getView(R.id.tv_refundSuccessAll);
            // Hidden by default so a recycled row never keeps the marker; only status "6" turns it
            // back on.
            orderDoneStateView.setVisibility(View.GONE);
            String deliverWay = orderBean.getDeliverWay();
            String productCount = orderBean.getAllProductCount();
            // Delivery way "0" adds the postage amount to the total line and hides the tv_ziti
            // view. Any other value, including null, omits postage and shows that view.
            if ("0".equals(deliverWay)) {
                helper.setText(R.id.tv_allPrice, "共" + productCount +
                        "件产品 合计" + PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(orderBean.getRealPayAmount())), 12, 14, 12) +
                        " (含运费¥" + MoneyUtil.format(Float.valueOf(orderBean.getPostageAmount())) + ")");
                contactCustomerView.setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_allPrice, "共" + productCount +
                        "件产品 合计" + PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(orderBean.getRealPayAmount())), 12, 14, 12));
                contactCustomerView.setVisibility(View.VISIBLE);
            }

            TextView orderStateView = (TextView) helper.getView(R.id.tv_state);
            final TextView leftTextView = (TextView) helper.getView(R.id.tv_left);
            final TextView centerTextView = (TextView) helper.getView(R.id.tv_center);
            final TextView rightTextView = (TextView) helper.getView(R.id.tv_right);
            // A value of "1" hides the right-hand registration button in the "2" and pickup "3"
            // states; any other value offers it.
            String haveRegisterPlate = orderBean.getHaveRegisterPlate();
            // 复用的条目可能隐藏了右侧按钮
            rightTextView.setVisibility(View.VISIBLE);
            // Statuses outside the listed cases leave the state text and button labels from
            // whatever order last used this recycled row.
            switch (orderState) {
                case "0":
                    orderStateView.setText("待支付");
                    leftTextView.setVisibility(View.GONE);
                    centerTextView.setVisibility(View.VISIBLE);
                    centerTextView.setText("取消订单");
                    rightTextView.setText("立即支付");
                    rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18, null));
                    rightTextView.setTextColor(getResources().getColor(R.color.green));
                    break;
                // Statuses "1" and "6" show the same closed text and delete button; only "6" shows
                // the done marker, and openOrderDetail sends "6" to the refund detail screen.
                case "1":
                    orderStateView.setText("交易关闭");
                    leftTextView.setVisibility(View.GONE);
                    centerTextView.setVisibility(View.GONE);
                    rightTextView.setText("删除订单");
                    rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s97_c18, null));
                    rightTextView.setTextColor(getResources().getColor(R.color.black));
                    orderDoneStateView.setVisibility(View.GONE);
                    break;
                case "2":
                    orderStateView.setText("待发货");
                    leftTextView.setVisibility(View.VISIBLE);
                    centerTextView.setVisibility(View.VISIBLE);
                    leftTextView.setText("联系客服");
                    centerTextView.setText("申请退款");
                    if ("1".equals(haveRegisterPlate)) {
                        rightTextView.setVisibility(View.GONE);
                    } else {
                        rightTextView.setVisibility(View.VISIBLE);
                        rightTextView.setText("代办上牌");
                        rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18, null));
                        rightTextView.setTextColor(getResources().getColor(R.color.green));
                    }
                    break;
                case "3":
                    // Status "3" splits on delivery way: "1" is the pickup layout with refund and
                    // registration, and any other value is the shipping layout with logistics and
                    // confirm receipt.
                    if ("1".equals(deliverWay)) {
                        leftTextView.setVisibility(View.VISIBLE);
                        centerTextView.setVisibility(View.VISIBLE);
                        orderStateView.setText("等待提货");
                        leftTextView.setText("联系客服");
                        centerTextView.setText("申请退款");
                        if ("1".equals(haveRegisterPlate)) {
                            rightTextView.setVisibility(View.GONE);
                        } else {
                            rightTextView.setVisibility(View.VISIBLE);
                            rightTextView.setText("代办上牌");
                            rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18, null));
                            rightTextView.setTextColor(getResources().getColor(R.color.green));
                        }
                    } else {
                        orderStateView.setText("待收货");
                        leftTextView.setVisibility(View.VISIBLE);
                        centerTextView.setVisibility(View.VISIBLE);
                        leftTextView.setText("联系客服");
                        centerTextView.setText("查看物流");
                        rightTextView.setText("确认收货");
                        rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18, null));
                        rightTextView.setTextColor(getResources().getColor(R.color.green));
                    }
                    break;
                case "6":
                    orderStateView.setText("交易关闭");
                    leftTextView.setVisibility(View.GONE);
                    centerTextView.setVisibility(View.GONE);
                    rightTextView.setText("删除订单");
                    rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s97_c18, null));
                    rightTextView.setTextColor(getResources().getColor(R.color.black));
                    orderDoneStateView.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    leftTextView.setVisibility(View.VISIBLE);
                    centerTextView.setVisibility(View.VISIBLE);
                    orderStateView.setText("待评价");
                    leftTextView.setText("联系客服");
                    centerTextView.setText("评价");
                    rightTextView.setText("购买保险");
                    rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18, null));
                    rightTextView.setTextColor(getResources().getColor(R.color.green));
                    break;
                // Completed orders move the contact label to the center button and hide the left
                // one; the center handler also handles that label.
                case "8":
                    orderStateView.setText("交易完成");
                    leftTextView.setVisibility(View.GONE);
                    centerTextView.setVisibility(View.VISIBLE);
                    centerTextView.setText("联系客服");
                    rightTextView.setText("购买保险");
                    rightTextView.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18, null));
                    rightTextView.setTextColor(getResources().getColor(R.color.green));
                    break;
            }

            // Opens the store page for this order's store id when the store name is tapped.
            helper.getView(R.id.tv_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("storeId",orderBean.getStoreId());
                    openIntentForClass(intent, ShopNewActivity.class);
                }
            });


            // 按钮的点击行为由上面设置的文字决定
            final String leftText = leftTextView.getText().toString().trim();
            final String centerText = centerTextView.getText().toString().trim();
            final String rightText = rightTextView.getText().toString().trim();

            // The left button only ever gets the contact label, so this handler dials the order's
            // contact phone and ignores any other text.
            leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (leftText) {
                        case "联系客服":
                            callPhone(orderBean.getContactPhone());
                            break;
                    }
                }
            });

            centerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (centerText) {
                        case "联系客服":
                            callPhone(orderBean.getContactPhone());
                            break;
                        // Builds an OrderDetailBean from list fields so the refund screen can show
                        // the order without fetching details; only the order number, amount,
                        // delivery way, mobile and converted items are filled.
                        case "申请退款":
                            Intent intent = new Intent(getActivity(), ApplyRefundActivity.class);
                            OrderDetailBean.DataBean dataBean = new OrderDetailBean.DataBean();
                            dataBean.setOrderNo(orderBean.getOrderNo());
                            dataBean.setRealPayAmount(orderBean.getRealPayAmount());
                            dataBean.setDeliverWay(orderBean.getDeliverWay());
                            dataBean.setReceiverMobile(orderBean.getReceiverMobile());
                            dataBean.setOrderItemList(convertOrderItems(orderBean));
                            intent.putExtra("dataBean",dataBean);
                            openIntent(intent);
                            break;
                        // Shows the logistics company and tracking number in a dialog; its second
                        // action copies the tracking number to the clipboard.
                        case "查看物流":
                            DialogHelper.showConfirmDialog(getActivity(), orderBean.getLogisticsCompany(),
                                    orderBean.getLogisticsNumber(),
                                    "知道了", "复制", new DialogHelper.ActionListener() {
                                        @Override
                                        public void onAction() {

                                            PriceFormatter.copyToClipboard(orderBean.getLogisticsNumber(),getActivity());
                                        }
                                    });
                            break;
                        // The cast only succeeds if the list object returned by getOrderItemList
                        // is Serializable; the whole item list goes to the evaluation screen in a
                        // bundle.
                        case "评价":
                            Intent intent1 = new Intent(getActivity(), EvaluationActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("OrderItemListBeanList", (Serializable) orderBean.getOrderItemList());
                            intent1.putExtras(bundle1);
                            openIntent(intent1);
                            break;
                        // On success a FlagHolder(false) is posted, which comEventBus answers by
                        // reloading the list from page index 0.
                        case "取消订单":
                            ElectricCarMallApi.cancelOrder(application.getToken(), orderBean.getOrderNo()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                @Override
                                protected void onSuccess(BaseResponse data) {
                                    showToast("取消成功");
                                    EventBus.getDefault().post(new FlagHolder(false));
                                }
                            });
                            break;
                    }
                }
            });
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (rightText) {
                        // The pay dialog only needs the amount, so a bare CreateOrderBean is
                        // filled with it. The chosen pay type and this order's number are passed
                        // to payOrder.
                        case "立即支付":

                            CreateOrderBean.DataBean dataBean = new CreateOrderBean.DataBean();
                            // The real pay amount is parsed, formatted by MoneyUtil and parsed
                            // again into a float. A null or non-numeric amount throws here, before
                            // any dialog opens.
                            dataBean.setTotalMoney(Float.valueOf(MoneyUtil.format(Float.valueOf(orderBean.getRealPayAmount()))));
                            // 支付订单金额
                            DialogHelper.showPayDialog(getActivity(), dataBean, new DialogHelper.PayTypeListener() {
                                @Override
                                public void onPayTypeSelected(CashierDeskActivity.PayType payType) {
                                    // 立即支付
                                    payOrder(payType, orderBean.getOrderNo());
                                }
                            });
                            break;
                        // Deletion reloads through the same FlagHolder(false) path as cancelling.
                        case "删除订单":
                            ElectricCarMallApi.deleteOrder(application.getToken(), orderBean.getOrderNo()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                @Override
                                protected void onSuccess(BaseResponse data) {
                                    showToast("删除订单成功");
                                    EventBus.getDefault().post(new FlagHolder(false));
                                }
                            });
                            break;
                        case "代办上牌":
                            Intent intent = new Intent();
                            intent.putExtra("orderNo", orderBean.getOrderNo());
                            openIntentForClass(intent, RegisterOrderWaitActivity.class);
                            break;
                        case "购买保险":
                            openActivity(MyInsuranceActivity.class);
                            break;
                        // After the server confirms, the list reload is requested first, then the
                        // close screen is opened.
                        case "确认收货":
                            ElectricCarMallApi.confirmReceive(application.getToken(), orderBean.getOrderNo()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                @Override
                                protected void onSuccess(BaseResponse data) {
                                    EventBus.getDefault().post(new FlagHolder(false));
                                    openActivity(DealCloseActivity.class);
                                }
                            });
                            break;
                    }
                }
            });
            bindProductList(helper, orderBean);
        }

        /**
         * Rebuilds the nested product list on every bind, with a new layout manager and adapter
         * for the row's own item list.
         */
        private void bindProductList(BaseViewHolder helper, final OrderListBean.DataBean orderBean) {
            List<OrderListBean.DataBean.OrderItemListBean> orderProductList = orderBean.getOrderItemList();
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv);
            recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // Stops the inner list from taking part in nested scrolling with the outer order list.
            recyclerView.setNestedScrollingEnabled(false);
            OrderProductAdapter orderProductAdapter = new OrderProductAdapter(R.layout.item_confirm_order_product, orderProductList);
            recyclerView.setAdapter(orderProductAdapter);
            // Tapping any product opens the same screen as tapping the order row, for the order
            // that owns the products.
            orderProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openOrderDetail(orderBean);
                }
            });
        }

    }



    /**
     * Copies six display fields of each list item into detail-item beans, in the same order; an
     * empty item list gives an empty result, and a null list throws.
     */
    private List<OrderDetailBean.DataBean.OrderItemListBean> convertOrderItems(OrderListBean.DataBean orderBean) {
        List<OrderDetailBean.DataBean.OrderItemListBean> itemListBeen = new ArrayList<>();
        List<OrderListBean.DataBean.OrderItemListBean> productList = orderBean.getOrderItemList();
        for (int i = 0;i<productList.size();i++) {
            OrderListBean.DataBean.OrderItemListBean listBean = productList.get(i);
            OrderDetailBean.DataBean.OrderItemListBean itemListBean = new OrderDetailBean.DataBean.OrderItemListBean();
            itemListBean.setStoreName(listBean.getStoreName());
            itemListBean.setSkuImage(listBean.getSkuImage());
            itemListBean.setSkuPrice(listBean.getSkuPrice());
            itemListBean.setProductName(listBean.getProductName());
            itemListBean.setProductNumber(listBean.getProductNumber());
            itemListBean.setSpecifications(listBean.getSpecifications());
            itemListBeen.add(itemListBean);
        }
        return itemListBeen;
    }


    // 打开订单详情
    private void openOrderDetail(OrderListBean.DataBean orderBean) {
        Intent intent = new Intent();
        intent.putExtra("orderNo", orderBean.getOrderNo());
        // Status "6" orders go to the refund detail screen; every other status, including null,
        // goes to the normal order detail screen.
        if ("6".equals(orderBean.getOrderStatus())) {
            openIntentForClass(intent, RefundDetailActivity.class);
        } else {
            openIntentForClass(intent, OrderDetailActivity.class);
        }
    }

    /**
     * Starts payment for one order. Each branch requests signed payment data from the server for
     * the order number, then hands it to the matching payment SDK helper. Pay types other than the
     * two handled cases do nothing.
     */
    private void payOrder(CashierDeskActivity.PayType payType, final String orderNo) {

        switch (payType) {
            case WEIXIN_PAY:
                // The WeChat path shows the loading dialog and calls the server only when WeChat
                // is installed; otherwise it just shows a toast.
                if (PayConfig.isWeixinInstalled(getActivity())) {
                    LoadingDialogUtil.show(getActivity(), "正在支付");
                    ElectricCarMallApi.payByWeixin(application.getToken(), orderNo).subscribe(new BaseSubscriber(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse data) {
                            WeixinResponse response = (WeixinResponse) data;
                            startWeixinPay(response);
                        }

                        protected void startWeixinPay(WeixinResponse response) {
                            WeixinResponse.DataBean dataBean = response.getData();
                            // Passes the server-signed fields straight through to PayConfig; no
                            // result callback is handled in this method.
                            PayConfig.startWeixinPay(getActivity(), dataBean.getMch_id(), dataBean.getPrepay_id(), dataBean.getNonce_str(), dataBean.getTimestamp(), dataBean.getSignAgainTwo());
                        }
                    });

                } else {
                    showToast("请安装微信");
                }
                break;
            case ALI_PATY:
                LoadingDialogUtil.show(getActivity(), "正在支付");
                ElectricCarMallApi.payByAlipay(application.getToken(), orderNo).subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        AlipayResponse response = (AlipayResponse) data;
                        startAlipayPay(response);
                    }

                    protected void startAlipayPay(AlipayResponse response) {
                        // Only Alipay reports back here. Success posts the order number as a
                        // TextHolder, and failure shows a toast.
                        AlipayHelper.pay(getActivity(), response.getData(), new AlipayHelper.AlipayCallback() {
                            @Override
                            public void onPaySuccess() {
                                EventBus.getDefault().post(new TextHolder(orderNo));
                            }

                            @Override
                            public void onPayFailure() {
                                showToast("支付失败");
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Reloads from page index 0 whenever a false flag arrives, as posted after cancel, delete and
     * confirm receipt; true flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(FlagHolder event) {
        if (!event.flag()) {
            loadData(0, 1);
        }
    }



    /**
     * Receives the paid order number, opens the payment-success screen for it and then removes
     * this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEvent(TextHolder event) {
        openPaySuccess(event.text());
        removeCurrentActivity();
    }

    /**
     * Either refresh event reloads the list from page index 0, with the same call as the initial
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus2(RefreshOrderEvent event) {
        loadData(0, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus3(OrderChangeEvent event) {
        loadData(0, 1);
    }

}
