/*
 * Shows a paged list of registration records for the current user, narrowed by a flag string that
 * newInstance stores in the arguments and initArgs reads back. setupOtherViews builds the adapter
 * over rows, initData wraps the adapter, rows and views in a PageLoader, and loadData passes that
 * pager to getRegisterViews as the receiver of results. The retry callback and the refresh
 * triggers below all call loadData(0, 1).
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.event.RefreshEvent;
import com.bribeno.electriccarmall.model.RegisterViewListBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.adapter.RegisterRecordAdapter;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登记列表
 */

public class RegisterRecordFragment extends BaseRecyclerListFragment {
    /**
     * Set only from the "flag" argument; the same value goes to the adapter and to every request.
     */
    private String flag;
    private RegisterRecordAdapter adapter;
    private List<RegisterViewListBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Created in initData; getCurrentPage and loadData both read it, so they depend on initData
     * having run first.
     */
    private PageLoader<RegisterViewListBean.DataBean.RowsBean, RegisterRecordAdapter> pager;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        return pager.getPageIndex();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // Results go to pager rather than being handled here; the user id comes from the
        // application object.
        ElectricCarMallApi.getRegisterViews(activity, application.getUserId2(),
                pageIndex, pageSize, flag, pager);
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Must run before initData, because the PageLoader built there is handed whatever this
        // field holds at that moment.
        adapter = new RegisterRecordAdapter(activity, rows, flag);
    }

    public static RegisterRecordFragment newInstance(String flag) {
        RegisterRecordFragment fragment = new RegisterRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        flag=bundle.getString("flag");
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        // rows is given to both the adapter and the pager, so both work on one list.
        pager = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout,
                rows, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                // Called when a refresh comes back empty; puts the no-registration-record empty
                // view, with its message, into stateLayout.
                EmptyViewUtils.createEmptyView(activity, stateLayout,
                        EmptyViewUtils.EmptyType.TYPE_NO_REGIST_RECORD, "您还没有登记信息记录", null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
       // Every resume, every unhide and every RefreshEvent refreshes from page 1 again.
       loadData(0, 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData(0, 1);
        }
    }
    /**
     * Delivered on the main thread because loading touches views through the pager; it only fires
     * while this fragment is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus3(RefreshEvent event) {
     loadData(0, 1);
    }

}
