/*
 * Shows a paged list of orders fetched with getWaitBuyList for the current user, each order row
 * holding a nested list of its registered plates. setupOtherViews creates the outer adapter,
 * initData hands it and waitBuyList to a PageLoader and requests the first page, and every request
 * passes listLoader as the result handler. From an order the user can open plate registration;
 * from a plate the user can open the insurance purchase screen or, after confirming a dialog, give
 * up buying, which reloads the whole list.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.WaitBuyBean;
import com.bribeno.electriccarmall.ui.activity.person.other.BuyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * description：保险/待购买
 */
public class WaitBuyFragment extends BaseRecyclerListFragment {
    /**
     * Shared by insuranceAdapter and listLoader; the loader fills it from each page of results.
     */
    private List<WaitBuyBean.DataBean> waitBuyList = new ArrayList<>();
    private InsuranceAdapter insuranceAdapter;
    private PageLoader<WaitBuyBean.DataBean, InsuranceAdapter> listLoader;
    @Bind(R.id.state_layout) StateLayout stateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // Results go to listLoader rather than back to this method, and the user id is read from
        // application on every call.
        ElectricCarMallApi.getWaitBuyList(activity, pageIndex, pageSize, application.getUserId2(), listLoader);
    }

    @Override
    public void initData() {
        // insuranceAdapter must already exist from setupOtherViews, since it is handed to the
        // loader here.
        listLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, waitBuyList, insuranceAdapter, new PageLoader.Callback() {
            // An empty result shows the no-insurance-record empty view; onRetry below restarts
            // from the first page.
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.EMPTY_NO_INSURANCE_RECORD, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        loadData(0, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return insuranceAdapter;
    }

    @Override
    protected int getCurrentPage() {
        // This is valid only after initData has created listLoader.
        return listLoader.getPageIndex();
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The outer list uses a plain vertical layout; the adapter constructor only sets the row
        // layout, so all per-row work happens in bindInsurance.
        insuranceAdapter = new InsuranceAdapter(waitBuyList);
    }

    public class InsuranceAdapter extends BaseQuickAdapter {
        public InsuranceAdapter(List list) {
            // convert casts each item to WaitBuyBean.DataBean, so the list must hold only that
            // type.
            super(R.layout.item_insurance2, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindInsurance(helper, (WaitBuyBean.DataBean) item);
        }

        protected void bindInsurance(BaseViewHolder helper, final WaitBuyBean.DataBean orderBean) {
            ImageView iv = (ImageView) helper.getView(R.id.iv);
            helper.setText(R.id.tv_time, orderBean.getCreateTime())
                    .setText(R.id.tv_title, orderBean.getProductName())
                    .setText(R.id.tv_parameter, "\"" + orderBean.getSpecifications() + "\"")
                    .setText(R.id.tv_count, "x" + orderBean.getProductNumber());
            ImageLoader.load(orderBean.getSkuImage(), iv);
            LinearLayout ll_goLicense = (LinearLayout) helper.getView(R.id.ll_goLicense);
            TextView tv_goLicense = (TextView) helper.getView(R.id.tv_goLicense);
            String haveRegisterPlateAll = orderBean.getHaveRegisterPlateAll();
            // Only the exact value "1" hides the registration entry; null or any other value shows
            // it.
            if ("1".equals(haveRegisterPlateAll)) {
                ll_goLicense.setVisibility(View.GONE);
            } else {
                ll_goLicense.setVisibility(View.VISIBLE);
            }
            TextView tv_canBuyCount = (TextView) helper.getView(R.id.tv_canBuyCount);
            String canBuyInsuranceNum = orderBean.getCanBuyInsuranceNum();
            // The value must be a decimal integer string for Integer.valueOf. The count line
            // appears only above one: "3" shows the text with 3, while "1", "0" or an empty value
            // hide it.
            if (!ObjectUtil.isEmpty(canBuyInsuranceNum)) {
                int count = Integer.valueOf(canBuyInsuranceNum);
                if (count > 1) {
                    tv_canBuyCount.setVisibility(View.VISIBLE);
                    tv_canBuyCount.setText("可购买保险车辆 " + count);
                } else {
                    tv_canBuyCount.setVisibility(View.GONE);
                }
            } else {
                tv_canBuyCount.setVisibility(View.GONE);
            }
            // Each order gets its own PlateAdapter over its own plate list, so the last-row check
            // in bindPlate is per order.
            List<WaitBuyBean.DataBean.RegisterPlateListBean> registerPlateList = orderBean.getRegisterPlateList();
            RecyclerView rl = (RecyclerView) helper.getView(R.id.rl);
            // The nested list gets a new layout manager on every bind. Its adapter is cleared
            // when the order has no plates.
            rl.setLayoutManager(new LinearLayoutManager(activity));
            if (registerPlateList != null && registerPlateList.size() > 0) {
                rl.setAdapter(new PlateAdapter(registerPlateList));
            } else {
                rl.setAdapter(null);
            }
            // The listener is set on every bind because rows are recycled; it captures this row's
            // orderBean and passes its order number to RegisterOrderWaitActivity.
            tv_goLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去办理
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    openIntentForClass(intent, RegisterOrderWaitActivity.class);
                }
            });
        }
    }

    public class PlateAdapter extends BaseQuickAdapter{

        public PlateAdapter(List data) {
            super(R.layout.item_waitbuy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Items are cast to RegisterPlateListBean without a check, so the list must hold only
            // that type.
            bindPlate(helper, (WaitBuyBean.DataBean.RegisterPlateListBean) item);
        }

        protected void bindPlate(BaseViewHolder helper, final WaitBuyBean.DataBean.RegisterPlateListBean plate) {
            View line = helper.getView(R.id.line);
            // The divider is hidden when helper.getAdapterPosition() equals the last index of getData().
            if ((getData().size() - 1) == helper.getAdapterPosition()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // Plate number and brand id are captured here for the click handlers, while the cert
            // number is read from plate when the buy button is tapped.
            final String ebikeNo = plate.getEbikeNo();
            final String registerBrandId = plate.getRegisterBrandId();
            helper.setText(R.id.tv_carNumber, plate.getEbikeNo())
            .setText(R.id.tv_person, "车主：" + plate.getFullname());
            //暂不购买
            helper.getView(R.id.iv_wait).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeInsurance runs only after the user confirms the dialog. On success,
                    // the whole outer list is reloaded.
                    DialogHelper.showNotBuyInsuranceDialog(activity,
                            new DialogHelper.ActionListener() {
                                @Override
                                public void onAction() {
                                    // The give-up call is keyed by the user id and this plate's
                                    // registerBrandId; only the success path is handled here.
                                    ElectricCarMallApi.giveupBuyInsurance(application.getUserId2(), registerBrandId)
                                            .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                                                @Override
                                                protected void onSuccess(BaseResponse response) {
                                                    showToast("放弃成功");
                                                    loadData(0, 1);
                                                }
                                            });
                                }
                            });
                }
            });
            //马上去购买
            helper.getView(R.id.tv_goBuy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BuyInsuranceActivity receives flag "1" along with the plate number, brand id
                    // and cert number as string extras.
                    Intent intent = new Intent();
                    intent.putExtra("flag", "1");
                    intent.putExtra("ebikeNo", ebikeNo);
                    intent.putExtra("registerBrandId", registerBrandId);
                    intent.putExtra("certNo", plate.getCertNo());//证件号
                    openIntentForClass(intent, BuyInsuranceActivity.class);
                }
            });
        }
    }
}
