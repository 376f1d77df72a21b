/*
 * Base activity for a pull-to-refresh list with paged load-more. initViews wires the adapter and
 * listeners, and both gestures go into the subclass's loadData with a load type and a page number.
 * Nothing here re-enables load-more or stops the refresh spinner, so loadData's result handling
 * has to do both.
 */
package com.bribeno.electriccarmall.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.rallera.cplibrary.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;

public abstract class BaseRecyclerListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;


    @Override
    public void onRefresh() {
        getAdapter().setEnableLoadMore(false);
        // Refresh always asks for page 1 with type 0, and load-more is switched off first so a
        // load-more request cannot run alongside it.
        loadData(0, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // With getCurrentPage returning 2, the next request is loadData(1, 3).
        int page = getCurrentPage() + 1;
        LogUtil.print("", "****************1=" + page);
        loadData(1, page);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // Runs before the adapter is bound, so subclasses can prepare the RecyclerView and adapter
        // first.
        setupOtherViews();

        recyclerView.setAdapter(getAdapter());
        getAdapter().setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // setRefreshing only shows the spinner and does not call onRefresh, so the first load has
        // to be started elsewhere.
        refreshLayout.setRefreshing(true);
        recyclerView.setHasFixedSize(true);
    }


    protected abstract void setupOtherViews();

    // loadType: 0 刷新, 1 加载更多
    protected abstract void loadData(int loadType, int page);

    /**
     * Called several times, so it should return the same adapter instance each time; the listener
     * and the enable flag are set on whatever it returns.
     */
    protected abstract BaseQuickAdapter getAdapter();

    protected abstract int getCurrentPage();
}
