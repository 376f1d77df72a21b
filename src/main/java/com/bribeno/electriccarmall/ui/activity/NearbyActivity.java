/*
 * Lists stores near a chosen point in a paged, refreshable list, and lets the user change the
 * point or open navigation to a store. The starting address and coordinates come from the
 * launching intent. Tapping the address opens LocationActivity, whose result replaces them and
 * reloads the list. Paging and the empty, error and retry states are handled by a PageLoader built
 * over storeList and the adapter. Every fetch goes through loadData, which passes the current
 * coordinates and page to the nearby-stores API.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.model.NearbyBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.map.StoreNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近门店
 */
public class NearbyActivity extends BaseRecyclerListActivity {
    @Bind(R.id.tv_nearby)
    TextView tvNearby;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    private NearbyAdapter adapter;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * This is the shared backing list: the adapter displays it and the PageLoader is given it, so
     * both must get this same instance.
     */
    private List<NearbyBean.DataBean> storeList = new ArrayList<>();
    private PageLoader pageLoader;
    //回来的数据
    private String addressTitle;
    private double longitude, latitude;
    

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby;
    }

    @Override
    public String getTitleText() {
        return "附近门店";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // pageLoader exists only after initListeners has run, so this must not be called earlier.
        return pageLoader.getPageIndex();
    }

    @Override
    protected void loadData(int currentPage, int pageSize) {
        // Latitude is passed before longitude, the reverse of the field order. The pageLoader
        // receives the response.
        ElectricCarMallApi.getNearbyStores(getActivity(),application.getUserId2(),"",latitude,longitude,currentPage,pageSize,"","",pageLoader);
    }
    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), 1, false));
        adapter = new NearbyAdapter(R.layout.item_nearby, storeList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes storeList directly, which matches the rows shown because
                // the adapter was built on that same list.
                StoreNavigator.navigate(getActivity(),StoreNavigator.prepare(application,storeList.get(position)));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        //这里是获取传过来的intent和值 ！！很重要否则什么也获取不到
        Intent intent = getIntent();
        if (intent != null) {
            addressTitle = intent.getStringExtra("titleAddress");
            // Missing extras leave longitude and latitude at 0, and a missing or empty title shows
            // the placeholder text.
            longitude = intent.getDoubleExtra("longitude",0);
            latitude = intent.getDoubleExtra("latitude",0);
        }
        if (!ObjectUtil.isEmpty(addressTitle)) {
            tvNearby.setText(addressTitle);
        }else {
            tvNearby.setText("请选择地址");
        }
    }

    @Override
    protected void initListeners() {
        // adapter, recyclerView and refreshLayout must already exist here, so setupOtherViews must
        // have run first. The first load shows a loading dialog and starts at page index 0.
        pageLoader = new PageLoader(getActivity(),refreshLayout, recyclerView, stateLayout, storeList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.EMPTY_NO_SHOP, "这附近没有找到店铺\n建议换个地址试试", null);
            }

            @Override
            public void onRetry() {
                // A retry restarts from page 0 rather than from the page that failed.
                loadData(0,1);
            }
        });
        LoadingDialogUtil.showLoading(getActivity(),"");
        loadData(0,1);
    }

    @OnClick({R.id.tv_nearby, R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nearby:
                // Request code 1 must match the check in onActivityResult. The isNearby extra
                // marks the request as coming from this screen.
                Intent intent = new Intent(getActivity(),LocationActivity.class);
                intent.putExtra("titleAddress",addressTitle);
                //这个意思是：从该界面发起至选择城市页面去了
                intent.putExtra("isNearby","nearby");
                startActivityForResult(intent,1);
                break;
            case R.id.iv_back:
                removeCurrentActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回到activity的请求码要保证一致
        if (requestCode==1&&resultCode==2){
          //获取Activity中所有的Extra对象
            Bundle bundle = data.getExtras();
            //得到序列化的对象
            AssociateAddresswBean associateAddresswBean = (AssociateAddresswBean) bundle.getSerializable("AssociateAddresswBean");
            // Only result code 2 reaches here, and it carries an address bean. This log prints the
            // old values, before they are replaced below.
            LogUtil.info("tag", "onActivityResult: titleAddress="+addressTitle+",longitude="+longitude+",latitude="+latitude);
            addressTitle = associateAddresswBean.getTitleAddress();
            longitude = associateAddresswBean.getLongitude();
            latitude = associateAddresswBean.getLatitude();

            tvNearby.setText(addressTitle);
            // Reloads from page 0 with the new coordinates.
            loadData(0,1);
        }
    }

    public class NearbyAdapter extends BaseQuickAdapter<NearbyBean.DataBean, BaseViewHolder> {


        public NearbyAdapter(int layoutResId, List<NearbyBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearbyBean.DataBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, NearbyBean.DataBean item) {
            // Each row shows the store's name, address and distance.
            helper.setText(R.id.tv_item_address, item.getStoreName())
                    .setText(R.id.tv_item_detail, item.getStoreAddress())
                    .setText(R.id.tv_item_distance, item.getDistance());
        }


    }
}
