/*
 * Shows the signed-in user's shipping addresses in a vertical list, and the right header text
 * opens the new-address screen. The list, its adapter and an empty view are set up once in
 * initViews. Each time the screen resumes, the address list is fetched again with the stored token
 * and handed to the adapter. Because of that refetch, an address saved on the new-address screen
 * appears once this screen is shown again.
 */
package com.bribeno.electriccarmall.ui.activity.person.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.ui.adapter.AddressAdapter;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyShipAddressActivity extends SwipeBackActivity {
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddressAdapter adapter;
    private List<AddressBean.DataBean> addressList;
    private View emptyView;

    @Override protected BaseActivity getActivity() {
        return this;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_ship_address;
    }

    @Override public String getTitleText() {
        return "我的收货地址";
    }

    @Override public String getRightText() {
        return "新增";
    }

    @Override public void initViews() {
        // The empty view has to exist before initRecyclerView runs, because that method hands it
        // to the adapter.
        emptyView = EmptyViewUtils.createEmptyView(getActivity(), null, EmptyViewUtils.EmptyType.TYPE_NO_LOC, null);
        initRecyclerView();
    }

    @Override protected void initListeners() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openActivity(NewAddressActivity.class);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter starts with this empty list, and fetched addresses reach it later through
        // refreshAddresses rather than through this field.
        addressList = new ArrayList<>();
        adapter = new AddressAdapter(getActivity(), R.layout.item_address, addressList);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override protected void onResume() {
        super.onResume();
        // The loading dialog is shown again on every resume, and nothing in this class dismisses
        // it.
        LoadingDialogUtil.showLoading(getActivity(), "");
        ElectricCarMallApi.getAddressList(application.getToken()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
            @Override protected void onSuccess(BaseResponse bean) {
                // The response is cast to AddressBean, so a response of any other BaseResponse
                // type would throw ClassCastException here.
                showAddresses((AddressBean) bean);
            }

            protected void showAddresses(AddressBean addresses) {
                adapter.refreshAddresses(addresses.getData(), true);
            }
        });
    }
}
