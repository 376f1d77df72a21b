/*
 * Shows a list of delivery addresses through DeliveryAdapter with the location field hidden, and
 * opens the registration success screen when the button is pressed. initData fills the address
 * list first and only then builds the adapter over it.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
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
import com.bribeno.electriccarmall.ui.activity.regist.RegisterSuccessActivity;
import com.bribeno.electriccarmall.ui.adapter.DeliveryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectNumAddrDeliveryFragment extends BaseFragment {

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
        // Uses the same layout as the self-pickup fragment; the only difference is that initViews
        // here hides the location field.
        return R.layout.fragment_addr_self;
    }

    @Override
    protected void initViews() {
        tvLocation.setVisibility(View.GONE);
    }

    @Override
    protected void initArgs(Bundle b) {

    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each call creates a new adapter over the same addressList.
        final DeliveryAdapter deliveryAdapter = new DeliveryAdapter(activity, addressList);
        recyclerView.setAdapter(deliveryAdapter);
    }

    public void loadList() {
        // Fills the list with the ten strings "0" to "9"; a second call appends ten more instead
        // of replacing them.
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

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                showToast("aa");
                Intent intent = new Intent();
                // Passes the page type and a plate number to RegisterSuccessActivity as extras.
                intent.putExtra("page",RegisterSuccessActivity.PageType.PAGE1);
                intent.putExtra("plateNo","sssss555555");
                openIntentForClass(intent,RegisterSuccessActivity.class);
                break;
        }
    }
}
