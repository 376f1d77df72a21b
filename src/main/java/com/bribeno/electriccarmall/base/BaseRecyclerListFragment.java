/*
 * Base fragment for a pull-to-refresh list with paged load-more, wired in initViews against the
 * fragment's own view. Unlike the activity version, loadData has a default body that only turns
 * off load-more for a refresh. Subclasses override loadData to fetch rows, and they keep the
 * paging state that getCurrentPage reports.
 */
package com.bribeno.electriccarmall.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;

public abstract class BaseRecyclerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;

    // loadType: 0 刷新, 1 加载更多
    protected void loadData(int loadType, int page){
        if (loadType == 0) {
            getAdapter().setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        getAdapter().setEnableLoadMore(false);
        // A refresh always requests page 1 with type 0, after load-more is disabled.
        loadData(0, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // With getCurrentPage returning 4, load-more calls loadData(1, 5).
        int page = getCurrentPage() + 1;
        loadData(1, page);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);

        setupOtherViews();
        recyclerView.setAdapter(getAdapter());
        getAdapter().setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // Only the spinner is shown here; onRefresh is not triggered by this call.
        refreshLayout.setRefreshing(true);
        recyclerView.setHasFixedSize(true);
    }


    protected abstract BaseQuickAdapter getAdapter();

    protected abstract int getCurrentPage();

    protected abstract void setupOtherViews();

}
