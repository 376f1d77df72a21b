/*
 * Shows a paged list of merchant bids for one trade-in service, whose id arrives in the launching
 * intent. initListeners reads that id, wraps the shared dataList and adapter in a PageLoader and
 * sends the first request; the API call hands its result to that loader. Each row lets the user
 * choose a merchant, open a chosen merchant's shop, or ignore a bid, and every successful choose
 * or ignore reloads the list through the same loadData call.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.BiddingBean;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价详情
 */
public class BiddingActivity extends BaseRecyclerListActivity {

    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Read from the "oldfornewServiceId" extra in initListeners; it stays null when the activity
     * has no intent.
     */
    private String serviceId;
    private PageLoader listLoader;
    /**
     * Shared by the adapter and the PageLoader, so the rows the loader writes are the rows the
     * adapter shows.
     */
    private List<BiddingBean.DataBean> dataList = new ArrayList<>();
    private BiddingAdapter adapter;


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
        return "竞价详情";
    }

    @Override
    public String getRightText() {
        return "规则说明";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to listLoader, so it is only usable after initListeners has created the
        // loader.
        return listLoader.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // Each page request carries the current user id and serviceId, and listLoader is passed in
        // to receive the response.
        ElectricCarMallApi.getBiddingList(getActivity(), pageIndex, pageSize, serviceId, application.getUserId2(), listLoader);
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created here so that initListeners can hand this same adapter to the PageLoader; if
        // initListeners ran first, the loader would get null.
        adapter = new BiddingAdapter(dataList);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Clicking the right-hand title text opens the bidding rules dialog.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showBiddingRuleDialog(getActivity());
            }
        });
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra("oldfornewServiceId");
        }

        // onEmptyRefresh fills the state layout with an EmptyViewUtils empty view of type
        // TYPE_OTHER.
        listLoader = new PageLoader<>(getActivity(), refreshLayout, recyclerView,
                stateLayout, dataList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout,
                        EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // Retry repeats the same first request, a refresh (0) of page 1, that
                // initListeners sends.
                loadData(0, 1);
            }
        });

        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }


    public class BiddingAdapter extends BaseQuickAdapter<BiddingBean.DataBean, BaseViewHolder> {

        public BiddingAdapter(List<BiddingBean.DataBean> list) {
            super(R.layout.item_bidding, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BiddingBean.DataBean item) {
            // The merchant price must be a numeric string, since Float.valueOf throws on null or
            // other text; it goes through MoneyUtil.toYuan and is then formatted by PriceFormatter
            // with the arguments 24 and 30.
            helper.setText(R.id.tv_shopName, item.getStoreName())
                    .setText(R.id.tv_count, item.getProductNum())
                    .setText(R.id.tv_money, PriceFormatter.formatPrice(MoneyUtil.toYuan(Float.valueOf(item.getMerchantPrice())), 24, 30));
            final ImageView logo = helper.getView(R.id.iv);
            ImageLoader.loadImage(item.getStoreLog(), logo);
            // storeId, merchantId and flag are captured on each bind, so a recycled row's new
            // listeners act on the item last bound to it.
            final String storeId = item.getStoreId();
            helper.getView(R.id.ll_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShop(storeId);
                }
            });
            final TextView tvUse = helper.getView(R.id.tv_use);
            final TextView tvIgnore = helper.getView(R.id.tv_ignore);
            final String merchantId = item.getOldfornewMerchantId();
            final String flag = item.getFlag();
            // Flag "1" offers choosing with ignore shown, and "2" offers going to use with ignore
            // hidden; any other flag leaves the label and visibility as the layout set them or as
            // a previous item left this recycled row.
            if ("1".equals(flag)) {
                tvUse.setText("选择");
                tvIgnore.setVisibility(View.VISIBLE);
            } else if ("2".equals(flag)) {
                tvUse.setText("去使用");
                tvIgnore.setVisibility(View.GONE);
            }
            //选择或去使用
            tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is picked from the displayed label, not the flag, so the label
                    // set above decides it: "选择" sends a choose request of type "0" with serviceId
                    // and reloads on success, and any other label opens the shop.
                    if ("选择".equals(tvUse.getText().toString().trim())) {
                        ElectricCarMallApi.userChooseMerchant(application.getUserId2(), "0", merchantId, serviceId)
                                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                    @Override
                                    protected void onSuccess(BaseResponse bean) {
                                        loadData(0, 1);
                                    }
                                });
                    } else {
                        openShop(storeId);
                    }
                }
            });
            //忽略
            tvIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ignore request runs from the dialog's action listener; it sends type "1"
                    // with an empty service id instead of serviceId, and on success shows a toast
                    // and reloads the list.
                    DialogHelper.showConfirmDialog(getActivity(), "选择忽略将删除此记录 您确定要忽略吗？", "", "暂不", "确定", new DialogHelper.ActionListener() {
                        @Override
                        public void onAction() {
                            ElectricCarMallApi.userChooseMerchant(application.getUserId2(), "1", merchantId, "")
                                    .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                        @Override
                                        protected void onSuccess(BaseResponse bean) {
                                            showToast("已忽略");
                                            loadData(0, 1);
                                        }
                                    });
                        }
                    });
                }
            });
        }
    }
}
