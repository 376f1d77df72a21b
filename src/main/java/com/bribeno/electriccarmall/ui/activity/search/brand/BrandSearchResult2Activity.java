/*
 * Shows brand search results in a paged list that switches between empty, error and content
 * states, beside a right-side drawer. The keyword comes from the "keyWords" intent extra and also
 * serves as the title. A PageLoader, created in initListeners, ties together the refresh layout,
 * list, state layout, result list and adapter, and calls back for retries.
 */
package com.bribeno.electriccarmall.ui.activity.search.brand;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.adapter.SearchGoodsAdapter;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版-品牌-搜索结果页
 */
public class BrandSearchResult2Activity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.rv_filter)
    RecyclerView rvFilter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_bar_brand)
    TextView tvBarBrand;
    @Bind(R.id.fbl)
    CLFlexboxLayout fbl;
    private String keyWords;

    /**
     * Created in initListeners, so getCurrentPage must not be called before then.
     */
    private PageLoader<ProductListByKeywordList.DataBean, SearchGoodsAdapter> dataHelper;
    /**
     * The adapter and the PageLoader both hold this same list instance.
     */
    private List<ProductListByKeywordList.DataBean> resultList = new ArrayList<>();
    private SearchGoodsAdapter resultAdapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return resultAdapter;
    }

    @Override
    protected int getCurrentPage() {
        return dataHelper.getPageIndex();
    }

    @Override
    protected void loadData(int page, int loadType) {
    }

    @Override
    public void initViews() {
        super.initViews();
        // keyWords is read after super.initViews, and getTitleText falls back to the results label
        // when it is null or empty.
        keyWords = getIntent().getStringExtra("keyWords");
        tvBarBrand.setVisibility(View.GONE);
        fbl.setVisibility(View.GONE);
        ButtonStateUtils.initDrawer(drawerLayout);
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The PageLoader built in initListeners takes this adapter, so it relies on this method
        // having run first.
        resultAdapter = new SearchGoodsAdapter(getActivity(), resultList);
    }

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_search_result2;
    }

    @Override
    public String getTitleText() {
        return ObjectUtil.isEmpty(keyWords) ? "结果" : keyWords;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void initListeners() {
        dataHelper = new PageLoader<>(this, refreshLayout, recyclerView, stateLayout, resultList, resultAdapter, new PageLoader.Callback() {
            @Override
            public void onRetry() {
                // Retry and the first load both request page 0 with load type 1.
                loadData(0, 1);
            }

            @Override
            public void onEmptyRefresh() {
            }
        });
        loadData(0, 1);
    }

    @OnClick({R.id.tv_bar_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_filter:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end drawer; only when the drawer is closed does the normal
        // back handling run.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
