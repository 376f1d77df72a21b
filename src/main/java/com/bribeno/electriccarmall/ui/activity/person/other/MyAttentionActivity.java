/*
 * Shows the user's followed stores as a paged, pull-to-refresh list, with an unfollow action on
 * each row. setupOtherViews builds ShopAdapter over dataList. initListeners then builds a
 * PageLoader over the same list, adapter and views, shows a loading dialog and requests page index
 * 0. loadData sends the followed-store request with the token, the page values and that
 * PageLoader. Retry, a successful unfollow and any RefreshListEvent all reload through loadData(0,
 * 1), and tapping a row or one of its banner images opens the store with openShop.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.event.RefreshListEvent;
import com.bribeno.electriccarmall.model.GetStarStoreBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.adapter.ShopImageAdapter;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注
 */

public class MyAttentionActivity extends BaseRecyclerListActivity {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Created in setupOtherViews. It must already exist when initListeners runs, because the
     * PageLoader is built with it.
     */
    private ShopAdapter adapter;
    /**
     * Null until initListeners assigns it, and getCurrentPage dereferences it, so that call must
     * come first.
     */
    private PageLoader pagingHelper;
    /**
     * One list shared by the adapter and the PageLoader. The item click reads from it by position,
     * so positions match the rows the adapter shows.
     */
    private List<GetStarStoreBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getTitleText() {
        return "我的关注";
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
        return pagingHelper.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // Every caller in this class passes 0 and 1, so each load here restarts from page index 0.
        // The first call, in initListeners, comes after pagingHelper is assigned.
        ElectricCarMallApi.getStarStoreList(getActivity(), application.getToken(), pageIndex, pageSize, "", "", pagingHelper);
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows use item_search_shop. fillItem hides its distance view and shows the unfollow area
        // for this screen.
        adapter = new ShopAdapter(R.layout.item_search_shop, dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which is valid because the adapter was built
                // on this same list.
                openShop(dataList.get(position).getStoreId());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    protected void initListeners() {
        // Built after the adapter exists. The callback supplies this screen's retry and empty-list
        // behaviour.
        pagingHelper = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, dataList, adapter, new PageLoader.Callback() {
            @Override
            public void onRetry() {
                // Retry reloads from page index 0 rather than from the current page.
                loadData(0, 1);
            }

            @Override
            public void onEmptyRefresh() {
                // The empty view's button does not reload. It closes this screen, opens
                // MainActivity and posts CodeHolder(1) on the default EventBus for any subscriber.
                EmptyViewUtils.createEmptyView(MyAttentionActivity.this.getActivity(), stateLayout, EmptyViewUtils.EmptyType.EMPTY_ATTENTION, new EmptyViewUtils.RetryListener() {
                    @Override
                    public void onRetry() {
                        MyAttentionActivity.this.removeCurrentActivity();
                        MyAttentionActivity.this.openActivity(MainActivity.class);
                        EventBus.getDefault().post(new CodeHolder(1));
                    }
                });
            }
        });
        // The loading dialog appears before the first request for page index 0.
        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }

    /**
     * Runs on the main thread when a RefreshListEvent is posted while this activity is registered,
     * and reloads from page index 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus3(RefreshListEvent event) {
        loadData(0, 1);
    }


    /**
     * Non-static inner class, so rows can call openShop and loadData and read application from the
     * enclosing activity.
     */
    public class ShopAdapter extends BaseQuickAdapter<GetStarStoreBean.DataBean, BaseViewHolder> {

        public ShopAdapter(int layoutResId, List<GetStarStoreBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetStarStoreBean.DataBean item) {
            fillItem(helper, item);
        }

        /**
         * Rows are recycled, so every visibility, text and listener is set again on each bind for
         * this row's store.
         */
        protected void fillItem(BaseViewHolder helper, final GetStarStoreBean.DataBean bean) {
            setupBanner(helper, bean);
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
            helper.getView(R.id.ll_unfollow).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, bean.getStoreName())
                    .setText(R.id.tv_detail, bean.getBusinessCategory());

            // The literal is the receiver, so a null deliver mode hides the label instead of
            // throwing.
            if ("1".equals(bean.getDeliverMode())) {
                helper.getView(R.id.btn_label).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_label).setVisibility(View.GONE);
            }

            // bean is final, so the listener captures this row's store; the listener is replaced
            // each time the row is bound.
            helper.getView(R.id.tv_unfollow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success the whole list is reloaded from page index 0 instead of removing
                    // the row locally.
                    ElectricCarMallApi.updateStarStore(application.getToken(), bean.getStoreId())
                            .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                @Override
                                protected void onSuccess(BaseResponse response) {
                                    loadData(0, 1);
                                }
                            });
                }
            });
        }

        /**
         * Each row has its own horizontal RecyclerView of images. The layout manager and adapter
         * are set on every bind because the recycled row may have shown another store.
         */
        private void setupBanner(BaseViewHolder helper, final GetStarStoreBean.DataBean item) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            String banner = item.getStoreBanner();
            if (!ObjectUtil.isEmpty(banner)) {
                // The formatted banner is split on commas, so "a,b,c" gives three images.
                // Arrays.asList returns a fixed-size list.
                List<String> bannerList = Arrays.asList(ButtonStateUtils.format(banner).split(","));
                ShopImageAdapter adapter = new ShopImageAdapter(mContext, bannerList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping any banner image opens the same store as tapping the row.
                        openShop(item.getStoreId());
                    }
                });
            } else {
                // Clearing the adapter stops a recycled row from still showing another store's
                // images.
                recyclerView.setAdapter(null);
            }
        }
    }
}
