/*
 * Shows a paged two-column grid of goods matching the search parameters held by the host
 * ShopNewActivity, with a bar for price sorting, brand choice and filters plus a row of removable
 * filter tags. The fragment takes the activity in onAttach, reads its params in initViews, creates
 * the adapter in setupOtherViews and builds the PageLoader in initData, which then requests the
 * first page. Every change to sort, brand or filter edits params and restarts loading through
 * loadData(0, 1). That call first refreshes the bar's labels and then passes params to searchGoods
 * with listLoader as the result handler.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.VisibilityUtils;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.WrapContentGridLayoutManager;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description：购买
 */
public class ShopFragment extends BaseRecyclerListFragment {
    /**
     * Backing list shared by goodsAdapter and listLoader; item clicks read positions from this
     * same list.
     */
    private List<ProductListByKeywordList.DataBean> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * Receives each searchGoods result and fills goodsList and goodsAdapter; its Callback also
     * drives the empty view and retry.
     */
    private PageLoader<ProductListByKeywordList.DataBean, GoodsAdapter> listLoader;
    private BrandSelectDialog brandPicker;
    @Bind(R.id.state_layout) StateLayout stateLayout;
    @Bind(R.id.rb_bar_price) RadioButton rbBarPrice;
    @Bind(R.id.rb_bar_distance) RadioButton rbBarDistance;
    @Bind(R.id.tv_bar_brand) TextView tvBarBrand;
    @Bind(R.id.tv_bar_filter) TextView tvBarFilter;
    @Bind(R.id.fbl) CLFlexboxLayout fbl;
    @Bind(R.id.recyclerView_guess_like) RecyclerView recyclerViewGuessLike;
    /**
     * Taken from the host activity in initViews; the sort, brand and tag handlers write into it
     * and every request sends it.
     */
    private SearchGoodsParamsBean params;
    private ShopNewActivity activity4;

    @Override
    protected int getCurrentPage() {
        // This only works after initData has run, because listLoader is null before that.
        return listLoader.getPageIndex();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ShopNewActivity, otherwise this cast throws; initViews, the sort
        // icons and the filter button all rely on activity4.
        activity4 = (ShopNewActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_goods;
    }

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The distance sort and the guess-like list are hidden on this screen even though their
        // fields are still bound.
        rbBarDistance.setVisibility(View.GONE);
        recyclerViewGuessLike.setVisibility(View.GONE);
        //初始化选择品牌弹窗
        brandPicker = new BrandSelectDialog();

        params = activity4.getSearchParams();
        //初始化默认排序
        ShapeUtil.setDrawable(activity4, R.drawable.price_normal, rbBarPrice, 4);

        //添加标签点击事件
        fbl.setOnItemClickListener(new CLFlexboxLayout.OnItemClickListener() {
            // The tapped tag's position indexes getFilterList, and that entry's name is removed as
            // a key from the filter map; the tag view is then dropped and the list reloaded with
            // the remaining filters.
            @Override
            public void onItemClick(CLFlexboxLayout fbl, View view, int position) {
                //去除条件
                params.getFilterMap().remove(params.getFilterList().get(position).getName());
                fbl.removeView(view);
                loadData(0, 1);
            }
        });
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        super.loadData(pageIndex, pageSize);
        // The bar is refreshed before the request so the brand and filter labels match the params
        // about to be sent.
        updateBarState();
        ElectricCarMallApi.searchGoods(activity, pageIndex, pageSize, params, listLoader);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return goodsAdapter;
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity4, 2));
        // The adapter is created here and passed to the loader in initData, so this must run
        // first.
        goodsAdapter = new GoodsAdapter(goodsList);
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        // goodsAdapter must already exist here; onRetry repeats the first-page request, and
        // onEmptyRefresh shows the no-goods empty view inside stateLayout.
        listLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, goodsList, goodsAdapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(activity4, stateLayout, EmptyViewUtils.EmptyType.TYPE_NO_GOODS, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        loadData(0, 1);
    }

    @OnClick({R.id.rb_bar_price, R.id.tv_bar_brand, R.id.tv_bar_filter, R.id.rb_bar_mix})
    public void onViewClicked(View view) {
        // The view id picks the action; the filter button hands off to the activity's filter menu
        // instead of changing params here.
        switch (view.getId()) {
            case R.id.rb_bar_price:
                onSortChanged(R.id.rb_bar_price);
                break;
            case R.id.tv_bar_brand:
                showBrandPicker(null);
                break;
            case R.id.tv_bar_filter:
                activity4.showFilterMenu();
                break;
            case R.id.rb_bar_mix:
                onSortChanged(R.id.rb_bar_mix);
                break;
        }
    }

    //根据当前条件刷新品牌和筛选栏的显示
    private void updateBarState() {
        // An empty brand or either of the two catch-all brand values counts as no brand chosen, so
        // the label falls back to the generic text in the neutral color; any other value is shown
        // as is in the main color.
        if (ObjectUtil.isEmpty(params.getBrand()) || "全部品牌".equals(params.getBrand())
                || "不限品牌".equals(params.getBrand())) {
            tvBarBrand.setText("品牌");
            tvBarBrand.setTextColor(activity4.getResources().getColor(R.color.font_5e));
        } else {
            tvBarBrand.setText(params.getBrand());
            tvBarBrand.setTextColor(activity4.getResources().getColor(R.color.main_color));
        }
        // A null or empty filter map leaves the filter label neutral; one or more entries turn it
        // orange.
        if (params.getFilterMap() != null && params.getFilterMap().size() > 0) {
            tvBarFilter.setTextColor(Color.parseColor("#FF5201"));
        } else {
            tvBarFilter.setTextColor(activity4.getResources().getColor(R.color.font_5e));
        }
    }

    private void onSortChanged(int id) {
        switch (id) {
            case R.id.rb_bar_price:
                // Trace from mix order (column null): the first tap switches to salesPrice
                // ascending with the up icon, the second sets descending with the down icon, the
                // third returns to ascending, and so on.
                if (!"salesPrice".equals(params.getOrderByColumn())) {//切换了排序模式
                    params.setIsAsc("asc");
                    ShapeUtil.setDrawable(activity4, R.drawable.price_top, rbBarPrice, 4);
                } else {
                    if ("asc".equals(params.getIsAsc())) {
                        params.setIsAsc("desc");
                        ShapeUtil.setDrawable(activity4, R.drawable.price_bottom, rbBarPrice, 4);
                    } else {
                        params.setIsAsc("asc");
                        ShapeUtil.setDrawable(activity4, R.drawable.price_top, rbBarPrice, 4);
                    }
                }
                // The column is set only after the branch because the branch compares against the
                // previous column to detect a mode switch.
                params.setOrderByColumn("salesPrice");
                break;
            case R.id.rb_bar_mix:
                // Mix order clears the sort column, resets direction to ascending and puts the
                // price icon back to neutral, so the next price tap starts again at ascending.
                params.setOrderByColumn(null);
                params.setIsAsc("asc");
                //初始化默认排序
                ShapeUtil.setDrawable(activity4, R.drawable.price_normal, rbBarPrice, 4);
                break;
        }
        loadData(0, 1);
    }

    //region ------------------------------ 选择品牌 -----------------------------------------------

    /**
     * 选择品牌对话框
     */
    public void showBrandPicker(String selectBrand) {
        // selectBrand is passed to the dialog unchanged, and the brand button passes null; the
        // chosen brand is stored by name so updateBarState can show it on the brand label.
        brandPicker.show(activity, selectBrand, new DialogHelper.BrandSelectListener() {
            @Override
            public void onBrandSelected(BrandWithPinYinBean brand) {
                params.setBrand(brand.getBrandName());
                loadData(0, 1);
            }
        });
    }
    //endregion

    //region ------------------------------ 通用方法 -----------------------------------------------

    public void refreshFilterTags() {
        //设置筛选条件
        ButtonStateUtils.showTags(activity, params.getFilterList(), fbl);
        // Tags are redrawn from getFilterList before reloading, so the tag row and the request
        // reflect the same filters.
        loadData(0, 1);
    }
    //endregion

    //region ------------------------------ 适配器方法 -----------------------------------------------

    /**
     * description：适配器
     */
    public class GoodsAdapter extends BaseQuickAdapter {
        public GoodsAdapter(final List<ProductListByKeywordList.DataBean> data) {
            super(R.layout.item_shop, data);
            setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // data is the list given to the constructor, goodsList here, so the product id
                    // comes from the same list the loader fills.
                    openProductDetail(data.get(position).getProductId());
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindGoods(helper, (ProductListByKeywordList.DataBean) item);
        }

        protected void bindGoods(BaseViewHolder helper, ProductListByKeywordList.DataBean goods) {
            // The sales price must be a numeric string for Float.valueOf; it is formatted as money
            // and then by PriceFormatter, while the market price is shown raw after the
            // store-price prefix and struck through below.
            helper.setText(R.id.tv_title, goods.getProductName())
                    .setText(R.id.tv_price, PriceFormatter.formatPrice(MoneyUtil.formatMoney(Float.valueOf(goods.getSalesPrice())), 12, 18))
                    .setText(R.id.tv_oldPrice, "门店价¥" + goods.getMarketPrice());
            ImageLoader.load(goods.getProductThumbnailSmall(), (ImageView) helper.getView(R.id.iv));
            VisibilityUtils.setStrikeThrough((TextView) helper.getView(R.id.tv_oldPrice));
            //用标签工具类显示标签
            ButtonStateUtils.showTags(activity4, goods.getProductTag(), (FlexboxLayout) helper.getView(R.id.fbl));
        }
    }
    //endregion
}
