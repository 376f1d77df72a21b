/*
 * Provides the shared right-side filter drawer for goods search screens: a list of filter groups
 * tied to the search parameters' filter map, with reset, open and apply steps. Subclasses supply
 * the layout and call applySearchFragment or applyShopFragment on confirm. Each of these commits
 * the adapter's choices, closes the drawer and asks the fragment to reload or retag. searchParams
 * also carries the current location, which is read in initViews.
 */
package com.bribeno.electriccarmall.ui.activity.search.brand;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.model.ComplexFilterValueList;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;
import com.bribeno.electriccarmall.ui.adapter.FilterOuterAdapter;
import com.bribeno.electriccarmall.ui.fragment.SearchGoodsFragment;
import com.bribeno.electriccarmall.ui.fragment.ShopFragment;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.VersionAndBrandUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchGoodsActivity extends BaseActivity {

    @Bind(R.id.rv_filter)
    protected RecyclerView rvFilter;
    @Bind(R.id.drawerLayout)
    protected DrawerLayout drawerLayout;
    @Bind(R.id.btn_reset)
    protected Button btn_reset;
    @Bind(R.id.btn_sure)
    protected Button btn_sure;

    /**
     * Exposed to other code through getSearchParams, and the adapter works on its filter map
     * directly.
     */
    protected SearchGoodsParamsBean  searchParams=new SearchGoodsParamsBean();
    protected FilterOuterAdapter adapter;
    /**
     * The adapter keeps this list instance, so filter groups must be added to it rather than
     * replacing it.
     */
    protected List<ComplexFilterValueList.DataBean> filterList = new ArrayList<>();

    @Override
    public void initViews() {
        ButtonStateUtils.initDrawer(drawerLayout);
        // Coordinates are stored as strings, and application.getLocation() must already be
        // non-null when initViews runs.
        searchParams.setCustomLat(String.valueOf(application.getLocation().getLatitude()));
        searchParams.setCustomLon(String.valueOf(application.getLocation().getLongitude()));
    }

    @Override
    protected void initListeners() {
        setupFilterList();
    }

    @OnClick({R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // adapter is created in setupFilterList, so reset relies on initListeners having
                // run first.
                adapter.clearSelection();
                break;
        }
    }

    protected void setupFilterList() {
        if (filterList == null) return;
        rvFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FilterOuterAdapter(getActivity(), filterList, searchParams.getFilterMap());
        rvFilter.setAdapter(adapter);
    }

    public void showFilterMenu() {
        // restoreFilters runs before the drawer opens and commitFilters runs on apply, so both
        // work on the same adapter.
        adapter.restoreFilters();
        VersionAndBrandUtils.openFilterDrawer(getActivity(), drawerLayout, adapter, new VersionAndBrandUtils.StringCallback() {
            @Override
            public void onMessage(String message) {
            }
        });
    }

    protected void applySearchFragment(SearchGoodsFragment fragment) {
        adapter.commitFilters();
        drawerLayout.closeDrawer(Gravity.END);
        fragment.refreshFilters();
    }

    protected void applyShopFragment(ShopFragment fragment) {
        adapter.commitFilters();
        drawerLayout.closeDrawer(Gravity.END);
        fragment.refreshFilterTags();
    }

    public SearchGoodsParamsBean getSearchParams() {
        return searchParams;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the end drawer is open; the drawer closes and the activity
        // stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
