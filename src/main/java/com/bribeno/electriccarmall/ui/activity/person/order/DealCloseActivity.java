/*
 * Order-completed screen that recommends insurance kinds and offers two links. initViews creates
 * InsuranceKindAdapter over the empty insurances list and attaches it. initListeners then fetches
 * the kinds and passes them to adapter.refreshData, so the adapter must exist before the result
 * arrives. Either link opens its screen and then closes this one.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.NewInsuranceKindBean;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.bribeno.electriccarmall.ui.adapter.InsuranceKindAdapter;

import java.util.ArrayList;
import java.util.List;

/**
* 交易完成，保险推荐
*/
public class DealCloseActivity extends SwipeBackActivity implements InsuranceKindAdapter.InsuranceSelectListener {

    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_buyInsure)
    TextView tvBuyInsure;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private InsuranceKindAdapter adapter;
    private List<NewInsuranceKindBean.DataBean> insurances = new ArrayList<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_close;
    }

    @Override
    public String getTitleText() {
        return "交易完成";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // This activity is passed as the InsuranceSelectListener, so the adapter's selection
        // callbacks come to onSelected.
        adapter = new InsuranceKindAdapter(getActivity(), insurances, false,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        ElectricCarMallApi.getInsuranceKinds()
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        showInsuranceKinds((NewInsuranceKindBean) baseResponse);
                    }

                    protected void showInsuranceKinds(NewInsuranceKindBean model) {
                        adapter.refreshData(model.getData(),true);
                    }
                });
    }

    @OnClick({R.id.tv_order, R.id.tv_buyInsure})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_order://查看订单
                Intent intent = new Intent();
                // Passes an empty orderStatus to OrderListActivity.
                intent.putExtra("orderStatus","");
                openIntentForClass(intent, OrderListActivity.class);
                break;
            case R.id.tv_buyInsure://购买保险
                openActivity(MyInsuranceActivity.class);
                break;
        }
        // Runs after the switch for every click that reaches OnClick, so either link replaces this
        // screen.
        removeCurrentActivity();
    }

    @Override
    public void onSelected(String divideRatio, String insureFee) {

    }
}
