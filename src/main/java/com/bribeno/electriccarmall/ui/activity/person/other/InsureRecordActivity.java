/*
 * Lists the user's insurance records in a vertical RecyclerView, with per-row actions to cancel,
 * delete, pay or open InsureActivity. setupOtherViews creates InsureRecordAdapter over the shared
 * records list. initListeners wraps that list, the adapter, the RecyclerView and stateLayout in a
 * PageLoader, shows a loading dialog and calls loadData(0, 1). The same call repeats on a
 * RefreshEvent, on a PageLoader retry and after each successful cancel or delete. bindItem decides
 * each row's labels and button actions from the record's status.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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
import com.bribeno.electriccarmall.event.RefreshEvent;
import com.bribeno.electriccarmall.model.InsureRecordBean;
import com.bribeno.electriccarmall.model.PutInsuranceBean;
import com.bribeno.electriccarmall.ui.activity.InsureActivity;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsureRecordActivity extends BaseRecyclerListActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * The one list handed to both the adapter and PageLoader, so both work on the same records.
     */
    private List<InsureRecordBean.DataBean.RowsBean> records = new ArrayList<>();
    /**
     * Built in initListeners; getCurrentPage reads it, so that method needs initListeners to have
     * run first.
     */
    private PageLoader listHelper;
    /**
     * Created in setupOtherViews; getAdapter returns null until then.
     */
    private InsureRecordAdapter adapter;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_record;
    }

    @Override
    public String getTitleText() {
        return "我的保险";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        // onEmptyRefresh fills stateLayout with the no-insurance-record empty view, and onRetry
        // calls loadData(0, 1) again.
        listHelper = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, records, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.EMPTY_NO_INSURANCE_RECORD, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // The page index is owned by PageLoader rather than kept here.
        return listHelper.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {

    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new InsureRecordAdapter(records);
        // A tap anywhere on a row opens InsureActivity, whatever the row's position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openInsureDetail();
            }
        });
    }

    private void openInsureDetail() {
        Intent intent = new Intent();
        intent.putExtra("insureRecord", 1);
        openActivity(InsureActivity.class);
    }

    /**
     * EventBus delivers a RefreshEvent on the main thread, so the reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus3(RefreshEvent event) {
        loadData(0, 1);
    }

    /**
     * Raw BaseQuickAdapter over item_insurance rows; convert casts each item to a RowsBean and
     * hands it to bindItem.
     */
    public class InsureRecordAdapter extends BaseQuickAdapter {

        public InsureRecordAdapter(List data) {
            super(R.layout.item_insurance, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (InsureRecordBean.DataBean.RowsBean) item);
        }

        /**
         * 填充item数据
         */
        protected void bindItem(final BaseViewHolder helper, final InsureRecordBean.DataBean.RowsBean item) {
            // 第一条按待支付显示，其余按已成保显示
            if (helper.getAdapterPosition() == 0) {
                // The status is written into the record itself, so it replaces the server's value
                // in records and is what the switch below reads; for example, row 0 becomes '0'
                // and row 3 becomes '2'.
                item.setStatus("0");
            } else {
                item.setStatus("2");
            }

            // The title is the vehicle licence code. The content block lists policy number,
            // holder, insured item, price prefixed with the yuan sign, and insurer, one per line.
            helper.setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_title, item.getVehicleLicenceCode())
                    .setText(R.id.tv_content, "保险单号：" + item.getInsuranceNo()
                            + "\n投保人：" + item.getUserName()
                            + "\n投保项目：" + item.getInsuranceName()
                            + "\n投保金额：¥" + item.getInsurancePrice()
                            + "\n投保公司：" + item.getInsuranceCompany());

            String status = item.getStatus();
            TextView tv_state = helper.getView(R.id.tv_state);
            TextView tv_cancel = helper.getView(R.id.tv_cancel);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            final TextView tv_go = helper.getView(R.id.tv_go);
            TextView tv_hint = helper.getView(R.id.tv_hint);

            // '0' shows the cancel, detail and hint views; '-1', '3' and '4' label the row closed
            // and make tv_go a delete button; '2' labels it insured and makes tv_go a detail
            // button.
            switch (status) {
                case "0":
                    tv_state.setText("待支付");
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_detail.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.VISIBLE);
                    break;
                case "-1":
                case "3":
                case "4":
                    tv_state.setText("交易关闭");
                    tv_go.setText("删除记录");
                    tv_go.setBackground(getResources().getDrawable(R.drawable.shape_s97_c18));
                    tv_go.setBackgroundColor(getResources().getColor(R.color.black));
                    break;
                case "2":
                    tv_state.setText("购买成功，已成保");
                    tv_go.setText("项目详情");
                    tv_go.setBackground(getResources().getDrawable(R.drawable.shape_s97_c18));
                    tv_go.setBackgroundColor(getResources().getColor(R.color.black));
                    break;
            }
            // Listeners are replaced on every bind and capture this call's item, so a recycled
            // holder acts on the record it currently shows.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelInsurance(item.getInsuranceId());
                }
            });
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInsureDetail();
                }
            });
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tv_go's action is chosen by its trimmed label. The text set in the status
                    // switch therefore decides whether it deletes by order id, opens the detail
                    // screen, or pays by order group and order id.
                    switch (tv_go.getText().toString().trim()) {
                        case "删除记录":
                            deleteRecord(item.getOrderId());
                            break;
                        case "项目详情":
                            openInsureDetail();
                            break;
                        case "立即支付":
                            payInsurance(item.getOrderGroupId(), item.getOrderId());
                            break;
                    }
                }
            });
        }

        /**
         * Cancels by insurance id behind a loading dialog; on success it toasts the server's
         * message and calls loadData(0, 1).
         */
        private void cancelInsurance(String id) {
            LoadingDialogUtil.showLoading(getActivity(), "正在取消...");
            ElectricCarMallApi.cancelInsurance(application.getToken(), id).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    showToast(response.getMsg());
                    loadData(0, 1);
                }
            });
        }

        /**
         * Calls renewInsurance with the order group and order ids; the raw subscriber's response
         * is cast to PutInsuranceBean.
         */
        private void payInsurance(String orderGroupId, String id) {
            LoadingDialogUtil.showLoading(getActivity(), "");
            ElectricCarMallApi.renewInsurance(application.getToken(), orderGroupId, id).subscribe(new BaseSubscriber(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResult((PutInsuranceBean) response);
                }

                protected void handleResult(PutInsuranceBean bean) {
                }
            });
        }

        /**
         * Removes the record by order id behind a loading dialog. Like cancelInsurance, it then
         * toasts the server's message and calls loadData(0, 1).
         */
        private void deleteRecord(String orderId) {
            LoadingDialogUtil.showLoading(getActivity(), "正在删除...");
            ElectricCarMallApi.removeInsurance(application.getToken(), orderId).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    showToast(response.getMsg());
                    loadData(0, 1);
                }
            });
        }
    }
}
