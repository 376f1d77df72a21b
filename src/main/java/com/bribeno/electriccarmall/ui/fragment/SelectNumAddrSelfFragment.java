/*
 * Shows a list of self-pickup addresses through DeliveryAdapter on the same layout as the delivery
 * fragment, leaving the location field visible. initData fills the list and then builds the
 * adapter over it.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.ui.adapter.DeliveryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectNumAddrSelfFragment extends BaseFragment {

    @Bind(R.id.et_location)
    TextView tvLocation;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.btn)
    Button   btn;
    @Bind(R.id.recyclerView)
    RecyclerView   recyclerView;
    private List<String> addressList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addr_self;
    }

    @Override
    protected void initViews() {

    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final DeliveryAdapter deliveryAdapter = new DeliveryAdapter(activity, addressList);
        recyclerView.setAdapter(deliveryAdapter);
    }

    public void loadList() {
        // Appends the strings "0" to "9"; each further call adds ten more and sets a new adapter.
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tempList.add("" + i);
        }
        addressList.addAll(tempList);
        setupRecyclerView();
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        loadList();
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_tip, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                break;
            case R.id.btn:
                break;
        }
    }

}
