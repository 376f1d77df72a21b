/*
 * Lists the user's insurance records page by page and lets each row cancel, pay, delete, re-buy or
 * show details, depending on its status. newInstance stores a flag argument that initArgs reads
 * back, and loadData uses that flag to choose between two record endpoints. setupOtherViews
 * creates the adapter over dataList; initData then builds a PageLoader that shares that list and
 * the state layout, and requests the first page. Each row action calls an API with the application
 * token and, on success, reloads the first page so the list shows the change.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.base.WXBaseWebviewActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.NewInsureRecordBean;
import com.bribeno.electriccarmall.model.PutInsuranceBean;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InsuranceFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private InsuranceAdapter adapter;
    /**
     * The adapter and PageLoader share this list, so loaded records appear in the rows.
     */
    private List<NewInsureRecordBean.DataBean> dataList = new ArrayList<>();
    private PageLoader<NewInsureRecordBean.DataBean, InsuranceAdapter> pagingHelper;

    /**
     * Chooses the record endpoint in loadData; it is set only from the "flag" argument.
     */
    private String flag;

    /**
     * Android keeps a fragment's arguments across recreation, so the flag survives where a
     * constructor field would not.
     */
    public static InsuranceFragment newInstance(String flag) {
        InsuranceFragment fragment = new InsuranceFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // Valid only after initData has created pagingHelper.
        return pagingHelper.getPageIndex();
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InsuranceAdapter(dataList);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initArgs(Bundle arguments) {
        // Expects a non-null Bundle, which newInstance provides; a missing "flag" key leaves flag
        // null.
        flag = arguments.getString("flag");
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // Only the exact string "0" selects getInsureRecordsByType; any other value, null
        // included, falls through to getInsureRecords.
        if ("0".equals(flag)) {
            ElectricCarMallApi.getInsureRecordsByType(activity, application.getToken(), pageIndex, pageSize, pagingHelper);
        } else {
            ElectricCarMallApi.getInsureRecords(activity, application.getToken(), pageIndex, pageSize, pagingHelper);
        }
    }

    @Override
    public void initData() {
        // Uses the adapter built in setupOtherViews, so that method has to run first; the raw
        // PageLoader type leaves the generics unchecked.
        pagingHelper = new PageLoader(activity, refreshLayout, recyclerView, stateLayout, dataList,
                adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                // An empty refresh shows the no-insurance-record empty view in stateLayout.
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.EMPTY_NO_INSURANCE_RECORD, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        loadData(0, 1);
    }

    /**
     * Row adapter for insurance records. convert casts each item to NewInsureRecordBean.DataBean.
     */
    public class InsuranceAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (NewInsureRecordBean.DataBean) o);
        }

        public InsuranceAdapter(List data) {
            super(R.layout.item_insurance, data);
        }

        protected void bindItem(BaseViewHolder holder, final NewInsureRecordBean.DataBean bean) {
            holder.setText(R.id.tv_time, bean.getCreateTime())
                    .setText(R.id.tv_title, bean.getVehicleLicenceCode());
            final TextView tvState = holder.getView(R.id.tv_state);
            final TextView tvCancel = holder.getView(R.id.tv_cancel);
            final TextView tvDetail = holder.getView(R.id.tv_detail);
            final TextView tvGo = holder.getView(R.id.tv_go);

            // Builds five fixed lines of policy data; status "1" appends the coverage period as
            // two more lines before the text is set.
            StringBuffer content = new StringBuffer();
            content.append("保险单号：" + bean.getInsuranceNo() +
                    "\n投保人：" + bean.getUserName() +
                    "\n投保项目：" + bean.getInsuranceName() +
                    "\n投保金额：\u00a5" + bean.getInsurancePrice() +
                    "\n投保公司：" + bean.getInsuranceCompany());
            // The labels set here also drive the click handlers below, which switch on each
            // button's current text, so any label change must be matched there. Statuses other
            // than "0", "1", "-1" and "3" change no button state.
            switch (bean.getStatus()) {
                // Status "0" shows the cancel and detail buttons, and gives the go button the
                // label that routes to payOrder.
                case "0":
                    tvState.setText("待支付");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);
                    tvDetail.setText("项目详情");
                    tvGo.setText("立即支付");
                    break;
                // Status "1" leaves only the go button, restyled, with the label that opens the
                // detail dialog.
                case "1":
                    tvState.setText("购买成功，已成保");
                    tvGo.setText("项目详情");
                    tvGo.setBackground(getResources().getDrawable(R.drawable.shape_s97_c18));
                    tvGo.setTextColor(getResources().getColor(R.color.black));
                    tvCancel.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.GONE);
                    content.append("\n保险期限:" + "\n" + bean.getTimeStart() + "-" + bean.getTimeExpire());
                    break;
                // Statuses "-1" and "3" share this branch: the detail button's label routes to
                // deleteRecord and the go button's label opens the re-buy screen.
                case "-1":
                case "3":
                    tvState.setText("交易关闭");
                    tvCancel.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                    tvDetail.setText("删除记录");
                    tvGo.setText("重新购买");
                    tvGo.setBackground(getResources().getDrawable(R.drawable.shape_s1green_c18));
                    tvGo.setTextColor(getResources().getColor(R.color.green));
                    break;
            }
            holder.setText(R.id.tv_content, content);
            // Listeners are set on every bind, so each one captures the bean of the row being
            // bound rather than a recycled one.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(bean.getInsuranceId());
                }
            });
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed before matching; a label that matches neither case does
                    // nothing.
                    switch (tvDetail.getText().toString().trim()) {
                        case "删除记录":
                            //删除纪录
                            deleteRecord(bean.getInsuranceId());
                            break;
                        case "项目详情":
                            // The action callback passed to the dialog does nothing.
                            DialogHelper.showInsuranceDetailDialog(activity, true, bean.getInsuranceDetail(), new DialogHelper.ActionListener() {
                                @Override
                                public void onAction() {
                                }
                            });
                            break;
                    }
                }
            });
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (tvGo.getText().toString().trim()) {
                        case "立即支付":
                            payOrder(bean.getOrderGroupId(), bean.getOrderId());
                            break;
                        case "重新购买":
                            Intent intent = new Intent();
                            // Re-buy passes "0" as the flag when ObjectUtil.isEmpty reports the
                            // brand id empty and "1" otherwise, along with the vehicle licence
                            // code, the brand id and the holder's certificate number.
                            intent.putExtra("flag", ObjectUtil.isEmpty(bean.getRegisterBrandId()) ? "0" : "1");
                            intent.putExtra("ebikeNo", bean.getVehicleLicenceCode());
                            intent.putExtra("registerBrandId", bean.getRegisterBrandId());
                            intent.putExtra("certNo", bean.getUserCertificateNo());
                            openIntentForClass(intent, BuyInsuranceActivity.class);
                            break;
                        case "项目详情":
                            DialogHelper.showInsuranceDetailDialog(activity, true, bean.getInsuranceDetail(), new DialogHelper.ActionListener() {
                                @Override
                                public void onAction() {
                                }
                            });
                            break;
                    }
                }
            });
        }

        /**
         * Cancels by the insurance id, passed in as orderId, behind a loading dialog; on success
         * it shows the server message and reloads page 0 with size 1.
         */
        private void cancelOrder(String orderId) {
            cn.rallera.cplibrary.util.dialog.LoadingDialogUtil.showLoading(activity, "正在取消...");
            ElectricCarMallApi.cancelInsurance(application.getToken(), orderId)
                    .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            InsuranceFragment.this.showToast(baseResponse.getMsg());
                            InsuranceFragment.this.loadData(0, 1);
                        }
                    });
        }

        /**
         * Requests a renewed payment for the order group and order; on success, the pay URL from
         * the response opens in WXBaseWebviewActivity.
         */
        private void payOrder(String orderGroupId, String orderId) {
            cn.rallera.cplibrary.util.dialog.LoadingDialogUtil.showLoading(activity, "");
            ElectricCarMallApi.renewInsurance(application.getToken(), orderGroupId, orderId)
                    .subscribe(new BaseSubscriber(activity) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            // This cast assumes renewInsurance answers with a PutInsuranceBean. Any
                            // other response type throws ClassCastException.
                            PutInsuranceBean putInsuranceBean = (PutInsuranceBean) baseResponse;
                            openCashier(putInsuranceBean);
                        }

                        protected void openCashier(PutInsuranceBean baseResponse) {
                            PutInsuranceBean.DataBean data = baseResponse.getData();
                            // A response with null data opens nothing and skips the reload.
                            if (data != null) {
                                Intent intent = new Intent();
                                intent.putExtra("title", "收银台");
                                intent.putExtra("url", data.getPayUrl());
                                InsuranceFragment.this.openIntentForClass(intent, WXBaseWebviewActivity.class);
                                // The list reload is requested right after the web view is
                                // launched.
                                InsuranceFragment.this.loadData(0, 1);
                            }
                        }
                    });
        }

        /**
         * Removes the record by insurance id behind a loading dialog; on success it shows the
         * server message and reloads the first page.
         */
        private void deleteRecord(String insuranceId) {
            cn.rallera.cplibrary.util.dialog.LoadingDialogUtil.showLoading(activity, "正在删除...");
            ElectricCarMallApi.removeInsurance(application.getToken(), insuranceId)
                    .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            InsuranceFragment.this.showToast(baseResponse.getMsg());
                            InsuranceFragment.this.loadData(0, 1);
                        }
                    });
        }
    }

}
