/*
 * Shows orders waiting for vehicle registration and starts registration for one of them.
 * initListeners calls loadOrders(true), which fills WaitAdapter and, when exactly one order comes
 * back, opens RegisterPersonActivity for it at once; each row's button does the same for its
 * order. The right title text opens RegisterInfoManageActivity. A RegisterRefreshEvent clears
 * orderNo and reloads without the auto-open. Both the title back arrow and the back key go through
 * confirmExit, which warns before leaving while orders remain.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.RegisterRefreshEvent;
import com.bribeno.electriccarmall.model.DoneOrderListBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterOrderWaitActivity extends SwipeBackActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private WaitAdapter adapter;
    /**
     * Handed to WaitAdapter; confirmExit and the single-order check read its size.
     */
    private List<DoneOrderListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Taken from the launching intent and sent with the order query; it must be set before
     * loadOrders runs.
     */
    private String orderNo;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    public String getTitleText() {
        return "登记信息";
    }

    @Override
    public String getRightText() {
        return "信息管理";
    }


    @Override
    public void initViews() {
        setupRecyclerView();
        orderNo = getIntent().getStringExtra("orderNo");


        tvRight.setTextColor(getResources().getColor(R.color.main_color));
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WaitAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the row button registered in convert reaches this listener.
                if (view.getId() == R.id.btn) {
                    openRegisterDetail(position);
                }
            }
        });
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Set after super.initTitleBar, so this listener replaces any the base class put on the
        // back arrow.
        findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    // Leaving with unregistered orders asks for confirmation first
    private void confirmExit() {
        // An empty list leaves at once. Otherwise the dialog warns that registration after
        // shipment or pickup must be done in person, and only its confirm button finishes the
        // screen.
        if (dataList.size() <= 0) {
            finishWithAnimation();
        } else {
            DialogHelper.showConfirmDialog(getActivity(), "上牌提醒！很重要", "车辆未发货或提货前可以在线上登记信息，发货后或提货后，需要您自己前往上牌点登记信息，您确定现在退出上牌？", "取消", "确定", new DialogHelper.ActionListener() {
                @Override
                public void onAction() {
                    finishWithAnimation();
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        loadOrders(true);
    }


    private void openRegisterDetail(int position) {
        DoneOrderListBean.DataBean bean = dataList.get(position);
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        openIntentForClass(intent, RegisterPersonActivity.class);
    }


    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                openActivity(RegisterInfoManageActivity.class);
                break;
        }
    }


    private class WaitAdapter extends BaseQuickAdapter<DoneOrderListBean.DataBean, BaseViewHolder> {

        /**
         * Created along with the adapter and reused for every empty result.
         */
        private View emptyView = EmptyViewUtils.createEmptyView(getActivity(), null, EmptyViewUtils.EmptyType.TYPE_REGISTER, "", null);


        public WaitAdapter(List data) {
            super(R.layout.item_register_order_wait, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DoneOrderListBean.DataBean item) {
            ImageView ivProduct = helper.getView(R.id.iv_product);
            // Each row shows the SKU image, the product name, and the chosen specifications after
            // the "已选" prefix.
            ImageLoader.loadImage(item.getSkuImage(), ivProduct);

            helper.setText(R.id.tv_product_title, item.getProductName())
                    .setText(R.id.tv_product_parameter, "已选 " + item.getSpecifications());

            helper.addOnClickListener(R.id.btn);
        }

        /**
         * Same reset-then-append rule as the info screen's adapter, but the emptiness check reads
         * dataList rather than getData().
         */
        public void replaceData(List<DoneOrderListBean.DataBean> data, boolean resetData) {
            if (resetData) {
                getData().clear();
            }
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }

            notifyDataSetChanged();

            if (dataList == null || dataList.size() == 0) {
                setEmptyView(emptyView);
            }
        }
    }


    /**
     * openIfSingle is true only for the load from initListeners. A first response holding one
     * order opens that order's registration at position 0. The same response after a refresh event
     * only lists it, so a reload does not reopen the screen.
     */
    private void loadOrders(final boolean openIfSingle) {
        LoadingDialogUtil.showLoading(getActivity(), "");
        ElectricCarMallApi.getDoneOrders(application.getToken(), orderNo).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                onOrdersLoaded((DoneOrderListBean) response);
            }

            protected void onOrdersLoaded(DoneOrderListBean bean) {

                adapter.replaceData(bean.getData(), true);

                // A single pending order opens its registration screen directly
                if (openIfSingle && dataList.size() == 1) {
                    openRegisterDetail(0);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RegisterRefreshEvent event) {
        // Cleared so the reload no longer sends the order number from the launching intent.
        orderNo = "";
        loadOrders(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to confirmExit and are not passed to super, so leaving depends on that
        // method; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
