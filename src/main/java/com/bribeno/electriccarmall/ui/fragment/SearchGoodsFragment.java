/*
 * Shows goods matching a search, with sort tabs, a brand picker and removable filter tags above a
 * paged result list. Every control edits the search parameters taken from the host activity and
 * then calls loadData(0, 1). That call first redraws the brand and filter labels from those
 * parameters and then sends searchGoods with GoodsPager as the receiver. When pageFlag is 0, a
 * separate guess-you-like list of local products pages itself through pageNo and is shown in place
 * of the results whenever a loaded page leaves goods empty. The host must be a
 * BaseSearchGoodsActivity, and the views and adapter must exist before initData builds the pager.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.search.brand.BaseSearchGoodsActivity;
import com.bribeno.electriccarmall.ui.activity.search.brand.BrandSearchResultActivity;
import com.bribeno.electriccarmall.ui.activity.search.goods.SearchGoodsResultActivity;
import com.bribeno.electriccarmall.ui.adapter.SearchGoodsAdapter;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ListDividerHelper;
import com.bribeno.electriccarmall.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.rb_bar_mix)
    RadioButton rbBarMix;
    @Bind(R.id.rb_bar_price)
    RadioButton rbBarPrice;
    @Bind(R.id.rb_bar_distance)
    RadioButton rbBarDistance;
    @Bind(R.id.group_sort_way)
    RadioGroup groupSortWay;
    @Bind(R.id.tv_bar_brand)
    TextView tvBarBrand;
    @Bind(R.id.tv_bar_filter)
    TextView tvBarFilter;
    /**
     * Host activity, cast in onAttach; it supplies searchParams, the filter menu and the resources
     * for label colours.
     */
    private BaseSearchGoodsActivity activity3;
    private SearchGoodsAdapter goodsAdapter;
    private List<ProductListByKeywordList.DataBean> goods = new ArrayList<>();
    /**
     * Held by reference and changed in place by sorting, brand choice and tag removal; every
     * request and label update reads it.
     */
    private SearchGoodsParamsBean searchParams;
    private BrandSelectDialog brandPicker;
    /**
     * Built in initData; getCurrentPage dereferences it, so it must not be called before then.
     */
    private GoodsPager pager;
    /**
     * 0 keeps the brand tab and adds the guess-like list, 1 hides the brand tab, and any other
     * value does neither.
     */
    private int pageFlag = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_goods;
    }

    public static SearchGoodsFragment newInstance(int flag) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFlag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return goodsAdapter;
    }

    @Override
    protected int getCurrentPage() {
        return pager.getPageIndex();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseSearchGoodsActivity.
        activity3 = (BaseSearchGoodsActivity) getActivity();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (1 == pageFlag) {
            tvBarBrand.setVisibility(View.GONE);
        }
        brandPicker = new BrandSelectDialog();
        // updateTopBar and applySort dereference this, so the host must return a non-null object
        // here.
        searchParams = activity3.getSearchParams();

        ShapeUtil.setDrawable(activity3, R.drawable.price_normal, rbBarPrice, 4);

        fbl.setOnItemClickListener(new CLFlexboxLayout.OnItemClickListener() {
            @Override
            public void onItemClick(CLFlexboxLayout flexboxLayout, View clickView, int position) {
                // position indexes getFilterList, which relies on the tags in fbl being in the
                // list's order, as refreshFilters draws them; the filter is dropped from the map
                // by its name.
                searchParams.getFilterMap().remove(searchParams.getFilterList().get(position).getName());
                flexboxLayout.removeView(clickView);
                loadData(0, 1);
            }
        });
        // Gives the brand result host the list so it can react to its scrolling.
        if (activity3 instanceof BrandSearchResultActivity) {
            ((BrandSearchResultActivity) activity3).onListScrolled(recyclerView);
        }
        setupGuessLike();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // updateTopBar runs before the request, so the labels already match the parameters being
        // searched.
        super.loadData(pageIndex, pageSize);
        updateTopBar();
        ElectricCarMallApi.searchGoods(activity, pageIndex, pageSize, searchParams, pager);

    }

    @Override
    protected void setupOtherViews() {
        // Only the goods result host gets a divider, attached together with its group view.
        if (activity3 instanceof SearchGoodsResultActivity) {
            SearchGoodsResultActivity goodsResultActivity = (SearchGoodsResultActivity) activity3;
            new ListDividerHelper(activity).attach(recyclerView, goodsResultActivity.group);
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The pager constructor copies this field, the views and goods, so this must run before
        // initData.
        goodsAdapter = new SearchGoodsAdapter(activity, goods);

    }

    @Override
    protected void initArgs(Bundle bundle) {
        pageFlag = bundle.getInt("pageFlag", 0);
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        pager = new GoodsPager();
        loadData(0, 1);
    }


    /**
     * The three sort tabs share applySort, the brand label opens the picker with no brand
     * preselected, and the filter label hands over to the host's menu.
     */
    @OnClick({R.id.rb_bar_mix, R.id.rb_bar_price, R.id.rb_bar_distance, R.id.tv_bar_brand, R.id.tv_bar_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_bar_mix:
                applySort(R.id.rb_bar_mix);

                break;
            case R.id.rb_bar_price:
                applySort(R.id.rb_bar_price);
                break;
            case R.id.rb_bar_distance:
                applySort(R.id.rb_bar_distance);
                break;
            case R.id.tv_bar_brand:
                showBrandPicker(null);
                break;
            case R.id.tv_bar_filter:
                activity3.showFilterMenu();
                break;
        }
    }

    @Bind(R.id.fbl)
    CLFlexboxLayout fbl;

    /**
     * The brand label shows the default text in grey unless a real brand is chosen, which is then
     * shown in the main colour; for example, the brand "全部品牌" yields the plain label. The filter
     * label turns orange while filterMap has entries. An empty brand skips the host sync, so the
     * brand host keeps its previous text.
     */
    private void updateTopBar() {

        //更新Topbar的品牌和筛选
        if (ObjectUtil.isEmpty(searchParams.getBrand()) ||//未筛选品牌
                "全部品牌".equals(searchParams.getBrand()) ||//全部品牌
                "不限品牌".equals(searchParams.getBrand())) {//不限品牌
            tvBarBrand.setText("品牌");
            tvBarBrand.setTextColor(activity3.getResources().getColor(R.color.font_5e));
        } else {
            tvBarBrand.setText(searchParams.getBrand());
            tvBarBrand.setTextColor(activity3.getResources().getColor(R.color.main_color));

        }
        if (searchParams.getFilterMap() != null && searchParams.getFilterMap().size() > 0) {
            tvBarFilter.setTextColor(Color.parseColor("#FF5201"));
        } else {
            tvBarFilter.setTextColor(activity3.getResources().getColor(R.color.font_5e));
        }
        //同步品牌搜索页的品牌文字
        if (activity3 instanceof BrandSearchResultActivity && !ObjectUtil.isEmpty(searchParams.getBrand())) {
            String brandText;
            if ("全部品牌".equals(searchParams.getBrand()) ||//全部品牌
                    "不限品牌".equals(searchParams.getBrand())) {
                brandText = "品牌";
            } else {
                brandText = searchParams.getBrand();
            }
            ((BrandSearchResultActivity) activity3).setBrandText(brandText);

        }
    }

    /**
     * 综合、价格、距离tab的排序
     */
    private void applySort(int id) {
        // Sets the sort column and direction, swaps the price icon, then reloads from page 0.
        // Price taps toggle: coming from mix or distance, the first price tap gives salesPrice
        // asc, the next desc, the next asc again. Mix clears the column and distance sorts by
        // distance; both are ascending and both reset the price icon.
        switch (id) {
            case R.id.rb_bar_mix:
                searchParams.setOrderByColumn(null);
                searchParams.setIsAsc("asc");
                ShapeUtil.setDrawable(activity3, R.drawable.price_normal, rbBarPrice, 4);

                break;
            case R.id.rb_bar_price:
                if (!"salesPrice".equals(searchParams.getOrderByColumn())) {
                    searchParams.setIsAsc("asc");
                    ShapeUtil.setDrawable(activity3, R.drawable.price_top, rbBarPrice, 4);
                } else {
                    if ("asc".equals(searchParams.getIsAsc())) {
                        searchParams.setIsAsc("desc");
                        ShapeUtil.setDrawable(activity3, R.drawable.price_bottom, rbBarPrice, 4);
                    } else {
                        searchParams.setIsAsc("asc");
                        ShapeUtil.setDrawable(activity3, R.drawable.price_top, rbBarPrice, 4);
                    }
                }
                // Set after the check above, which needs the previous column to tell a first tap
                // from a toggle.
                searchParams.setOrderByColumn("salesPrice");
                break;
            case R.id.rb_bar_distance:
                searchParams.setOrderByColumn("distance");
                searchParams.setIsAsc("asc");
                ShapeUtil.setDrawable(activity3, R.drawable.price_normal, rbBarPrice, 4);

                break;
        }
        loadData(0, 1);
    }

    /**
     * brand preselects a choice in the dialog; the chosen brand name replaces the brand in
     * searchParams and triggers a reload, which also relabels the brand tab.
     */
    public void showBrandPicker(String brand) {
        brandPicker.show(activity, brand, new DialogHelper.BrandSelectListener() {
            @Override
            public void onBrandSelected(BrandWithPinYinBean selectedBrand) {
                searchParams.setBrand(selectedBrand.getBrandName());
                loadData(0, 1);
            }
        });

    }

    /**
     * Redraws the tags in fbl from the current filter list, then searches again with those
     * filters.
     */
    public void refreshFilters() {
        //更新筛选
        ButtonStateUtils.showTags(activity, searchParams.getFilterList(), fbl);
        loadData(0, 1);
    }

    @Bind(R.id.recyclerView_guess_like)
    RecyclerView recyclerViewGuessLike;

    /**
     * 猜你喜欢
     */
    SearchGoodsAdapter guessLikeAdapter;

    /**
     * Only for pageFlag 0. The list starts hidden until updateEmptyView finds goods empty, and its
     * header is inflated against the list's parent for layout params without being attached there.
     */
    private void setupGuessLike() {
        if (pageFlag == 0) {
            View headerView = getLayoutInflater().inflate(R.layout.header_guess_like, (ViewGroup) recyclerViewGuessLike.getParent(), false);
            recyclerViewGuessLike.setVisibility(View.GONE);
            recyclerViewGuessLike.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            guessLikeAdapter = new SearchGoodsAdapter(activity, guessLikeList);
            recyclerViewGuessLike.setAdapter(guessLikeAdapter);
            guessLikeAdapter.addHeaderView(headerView);
            guessLikeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNo++;
                    loadProducts(1);
                }
            }, recyclerViewGuessLike);
            // The initial load uses flag 0, which replaces the list and resets paging.
            loadProducts(0);
        }
    }

    /**
     * 来自产品列表的商品
     */
    List<ProductListByKeywordList.DataBean> guessLikeList = new ArrayList<>();
    /**
     * Page counter for the guess-like list only; it starts at 1, goes up for each load-more and
     * back down after a failed one.
     */
    int pageNo = 1;

    /**
     * flag 0 is a fresh load that clears guessLikeList and resets pageNo to 1; any other value
     * appends the next page and reports load-more status to the adapter.
     */
    private void loadProducts(final int flag) {
        ElectricCarMallApi.getLocalProducts(activity, pageNo)
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        handleProductList((ProductListByKeywordList) data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first load leaves the page number and footer as they were; only
                        // load-more failures roll back.
                        if (flag != 0) {
                            pageNo--;
                            guessLikeAdapter.loadMoreFail();
                        }
                    }

                    protected void handleProductList(ProductListByKeywordList data) {
                        List<ProductListByKeywordList.DataBean> rows = data.getData();
                        guessLikeAdapter.setEnableLoadMore(true);
                        if (flag == 0) {
                            pageNo = 1;
                            guessLikeList.clear();
                        } else {
                            guessLikeAdapter.loadMoreComplete();
                        }
                        // An empty page ends load-more for appends; a fresh load with no rows just
                        // stops, with the list already cleared.
                        if (ObjectUtil.isEmpty(rows) || rows.size() <= 0) {
                            if (flag != 0) {
                                guessLikeAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        guessLikeAdapter.refreshData(rows, false);
                        // Fewer than 10 rows means there is no further page; a first load of, say,
                        // 7 rows hides the end footer, while a later short page shows it.
                        if (rows.size() < 10) {
                            guessLikeAdapter.loadMoreEnd(flag == 0);
                        }
                    }
                });
    }


    /**
     * Called after each goods page; for example, a search with zero results hides the refresh
     * layout and shows the guess-like list instead.
     */
    private void updateEmptyView() {
        if (goods.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerViewGuessLike.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            recyclerViewGuessLike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PageLoader whose empty and retry callbacks do nothing; the empty case is handled by
     * updateEmptyView instead.
     */
    private class GoodsPager extends PageLoader<ProductListByKeywordList.DataBean, SearchGoodsAdapter> {

        public GoodsPager() {
            super(SearchGoodsFragment.this.activity, SearchGoodsFragment.this.refreshLayout,
                    SearchGoodsFragment.this.recyclerView, SearchGoodsFragment.this.stateLayout,
                    SearchGoodsFragment.this.goods, SearchGoodsFragment.this.goodsAdapter, new PageLoader.Callback() {
                @Override
                public void onEmptyRefresh() {

                }

                @Override
                public void onRetry() {

                }
            });
        }

        @Override
        public void onDataLoaded(int pageIndex, List<ProductListByKeywordList.DataBean> newData) {
            // Base handling comes first, so the visibility check sees goods as the base left it.
            super.onDataLoaded(pageIndex, newData);
            updateEmptyView();
        }
    }
}
