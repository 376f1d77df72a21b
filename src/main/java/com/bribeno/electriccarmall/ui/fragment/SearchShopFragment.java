/*
 * Shows shop search results for a keyword, and shows a separate list of recommended stores when
 * the search finds no shops. Shop results go from searchShops into a ShopListPresenter, which
 * shares shopList with SearchShopAdapter. After each page, updateEmptyState decides which of the
 * two lists is visible. The two radio groups edit the shared params object and restart the search
 * from page index 0. The recommended list pages on its own counter, page, driven by its adapter's
 * load-more callback. setupOtherViews must run before initData, because the presenter captures the
 * adapter when it is built.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.constant.DeliverMode;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.model.SearchShopParamsBean;
import com.bribeno.electriccarmall.model.SelectSearchKeywordShopBean;
import com.bribeno.electriccarmall.ui.activity.search.goods.SearchGoodsResultActivity;
import com.bribeno.electriccarmall.ui.adapter.HomeStoreAdapter;
import com.bribeno.electriccarmall.ui.adapter.SearchShopAdapter;
import com.bribeno.electriccarmall.utils.ListDividerHelper;
import com.bribeno.electriccarmall.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchShopFragment extends BaseRecyclerListFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.group_sort_way)
    RadioGroup groupSortWay;
    @Bind(R.id.group_get_way)
    RadioGroup groupGetWay;
    @Bind(R.id.recyclerView_guess_like)
    RecyclerView recyclerViewGuessLike;
    private String keyword;
    /**
     * Host activity, cast in onAttach; its group view is used when attaching the list divider.
     */
    private SearchGoodsResultActivity resultActivity;
    private PageLoader<SelectSearchKeywordShopBean.DataBean, SearchShopAdapter> listPresenter;
    private SearchShopAdapter shopAdapter;
    /**
     * Shared by shopAdapter and listPresenter, and read by updateEmptyState to choose which list
     * to show.
     */
    private List<SelectSearchKeywordShopBean.DataBean> shopList = new ArrayList<>();
    /**
     * Filter and sort state for the shop search; onCheckedChanged changes it and every loadData
     * sends it.
     */
    private SearchShopParamsBean params = new SearchShopParamsBean();
    HomeStoreAdapter guessLikeAdapter;
    List<RecommendStoreBean.DataBean> storeList = new ArrayList<>();
    /**
     * Page number for the recommended-stores request. It starts at 1, load-more raises it, and a
     * successful first load resets it to 1.
     */
    int page = 1;

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_shop;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException if the fragment is hosted by any other activity.
        resultActivity = (SearchGoodsResultActivity) getActivity();
    }

    /**
     * The keyword is stored under "keyWords", and initArgs reads the same key, so the two
     * strings must match.
     */
    public static SearchShopFragment newInstance(String keyWords) {

        SearchShopFragment fragment = new SearchShopFragment();
        Bundle b = new Bundle();
        b.putString("keyWords", keyWords);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The keyword must already have been read by initArgs, or the search parameters carry
        // a null keyword.
        params.setKeyword(keyword);
        groupSortWay.setOnCheckedChangeListener(this);
        groupGetWay.setOnCheckedChangeListener(this);
        setupGuessLikeView();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return shopAdapter;
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to listPresenter, which is only assigned in initData, so calling this earlier
        // throws a NullPointerException.
        return listPresenter.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        super.loadData(pageIndex, pageSize);
        // Results are delivered to listPresenter, whose onDataLoaded then updates which list is
        // visible.
        ElectricCarMallApi.searchShops(activity, pageIndex, pageSize, params, listPresenter);
    }

    @Override
    protected void setupOtherViews() {
        // The divider helper reads the host's group view, so resultActivity must already have been
        // set by onAttach.
        new ListDividerHelper(activity).attach(recyclerView, resultActivity.group);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // The adapter is built over shopList here; ShopListPresenter captures it later, so this
        // must run before initData.
        shopAdapter = new SearchShopAdapter(activity, shopList);
    }

    @Override
    protected void initArgs(Bundle b) {
        keyword = b.getString("keyWords");
    }



    @Override
    public void initData() {
        listPresenter = new ShopListPresenter();
        // First search request: page index 0 with page size 1.
        loadData(0, 1);

    }

    /**
     * Pages shop results for the fragment and, after each page, switches between the results and
     * the recommended list.
     */
    private class ShopListPresenter extends PageLoader<SelectSearchKeywordShopBean.DataBean, SearchShopAdapter> {

        public ShopListPresenter() {
            // The fragment's refresh layout, views, list and adapter are captured here, so all of
            // them must exist before initData runs.
            super(SearchShopFragment.this.activity, SearchShopFragment.this.refreshLayout,
                    SearchShopFragment.this.recyclerView, SearchShopFragment.this.stateLayout,
                    SearchShopFragment.this.shopList, SearchShopFragment.this.shopAdapter, new PageLoader.Callback() {

                @Override
                public void onRetry() {

                }

                @Override
                public void onEmptyRefresh() {

                }
            });
        }

        @Override
        public void onDataLoaded(int pageIndex, List<SelectSearchKeywordShopBean.DataBean> list) {
            super.onDataLoaded(pageIndex, list);
            updateEmptyState();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_delivery:
                params.setDeliverMode(DeliverMode.DELIVER);
                break;
            case R.id.rb_bar_mix:
                params.setOrderByColumn(null);
                break;
            case R.id.rb_bar_distance:
                params.setOrderByColumn("distance");
                break;
            case R.id.rb_self:
                params.setDeliverMode(DeliverMode.SELF);
                break;
        }
        // Every change restarts the search at page index 0 with page size 1, using the updated
        // params.
        loadData(0,1);
    }

    /**
     * Builds the recommended-stores list that is shown when the search finds no shops. The list
     * starts hidden, and its header carries the no-shops message and image.
     */
    private void setupGuessLikeView() {
        // Inflating against the parent without attaching gives the header matching layout params;
        // the adapter then adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.header_guess_like, (ViewGroup) recyclerViewGuessLike.getParent(), false);
        TextView emptyText = (TextView) headerView.findViewById(R.id.tv);
        emptyText.setText("没有找到对应的店铺");
        ShapeUtil.setEmptyImage(activity, R.drawable.empty_no_shop, emptyText, 20);
        recyclerViewGuessLike.setVisibility(View.GONE);
        recyclerViewGuessLike.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        guessLikeAdapter = new HomeStoreAdapter(activity, storeList, false);
        recyclerViewGuessLike.setAdapter(guessLikeAdapter);
        guessLikeAdapter.addHeaderView(headerView);
        guessLikeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request so that loadStores asks for the next page.
                page++;
                loadStores(1);
            }
        }, recyclerViewGuessLike);
        // The initial load uses type 0; on success it resets page to 1 and clears storeList.
        loadStores(0);
    }

    /**
     * requestType 0 is a first load and 1 is a load-more; the value decides how the response is
     * merged and how paging ends.
     */
    private void loadStores(int requestType) {
        ElectricCarMallApi.getRecommendStoresByLocation(activity, page).subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                RecommendStoreBean bean = (RecommendStoreBean) response;
                handleStores(bean);
            }

            // Load-more is re-enabled on every response. A first load resets paging and clears
            // storeList, while a load-more marks the pending load as complete.
            protected void handleStores(RecommendStoreBean bean) {
                List<RecommendStoreBean.DataBean> data = bean.getData();

                guessLikeAdapter.setEnableLoadMore(true);
                if (requestType == 0) {
                    page = 1;
                    storeList.clear();
                } else {
                    guessLikeAdapter.loadMoreComplete();
                }
                // Only a non-empty page is handed to the adapter. Fewer than 10 items ends paging:
                // 7 items on a first load call loadMoreEnd(true), which hides the end footer,
                // while 7 items on a later page show it. An empty load-more also ends paging; an
                // empty first load leaves only the header.
                if (!ObjectUtil.isEmpty(data) && data.size() > 0) {
                    guessLikeAdapter.refreshData(data, false);
                    if (data.size() < 10) {
                        guessLikeAdapter.loadMoreEnd(requestType == 0);
                    }
                } else if (requestType != 0) {
                    guessLikeAdapter.loadMoreEnd();
                }
            }
        });
    }

    private void updateEmptyState() {
        // With any shop result the search list shows and the recommended list hides; with none,
        // the reverse.
        if (shopList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerViewGuessLike.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            recyclerViewGuessLike.setVisibility(View.VISIBLE);
        }
    }
}
