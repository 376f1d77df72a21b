/*
 * Shows a vertical list of recommended brands between a banner header and a footer. Each row shows
 * a brand's name, a product count line, its logo and a horizontal strip of its products. initViews
 * builds the header and footer before the list, because the adapter attaches them. initData then
 * loads the banner image and the brand list with the stored user id. Tapping a row opens a brand
 * search for that brand name, and the footer's check-all link posts a NumberHolder on EventBus
 * instead of navigating itself.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.event.NumberHolder;
import com.bribeno.electriccarmall.model.BrandBackgroundAdvertisementBean;
import com.bribeno.electriccarmall.model.RecommandBrandList;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.search.brand.BrandSearchResultActivity;
import com.bribeno.electriccarmall.ui.adapter.SearchShopImageAdapter;
import com.bribeno.electriccarmall.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */
public class RecommendFragment extends BaseFragment {


    protected BrandAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is changed in place and never
     * reassigned, so notifyDataSetChanged is enough to refresh the rows.
     */
    protected List<RecommandBrandList.DataBean> recommendList = new ArrayList<>();

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private View headerView;
    private View footerView;
    private ImageView headerImage;


    @Override
    protected int getLayoutId() {
        return R.layout.include_rv;
    }


    @Override
    protected void initViews() {
        // Order matters: setupRecyclerView hands headerView and footerView to the adapter, so they
        // must be inflated first.
        initHeaderAndFooter();
        setupRecyclerView();
    }

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        loadBanner();
        loadRecommendBrands();
    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BrandAdapter(activity, recommendList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row clicks arrive here through the child-click target registered on R.id.rl in
                // bindItem; the position picks the brand whose name becomes the search keyword.
                openBrandSearch(recommendList.get(position).getBrandName());
            }
        });
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
    }


    private void initHeaderAndFooter() {
        // Inflating against the RecyclerView's parent without attaching gives the header and
        // footer layout params from that parent, so recyclerView must already be bound when this
        // runs.
        headerView = getLayoutInflater().inflate(R.layout.header_recommend_fragment, (ViewGroup) recyclerView.getParent(), false);
        footerView = getLayoutInflater().inflate(R.layout.footer_recommend_fragment, (ViewGroup) recyclerView.getParent(), false);
        headerImage = (ImageView) headerView.findViewById(R.id.iv);
        footerView.findViewById(R.id.tv_check_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a NumberHolder carrying R.id.rb_all, leaving the reaction to whichever
                // EventBus subscriber handles that type.
                EventBus.getDefault().post(new NumberHolder(R.id.rb_all));
            }
        });
    }

    public void loadRecommendBrands() {
        ElectricCarMallApi
                .getRecommendBrands(application.getUserId2())
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResult((RecommandBrandList) response);
                    }

                    protected void handleResult(RecommandBrandList list) {
                        // Clearing first makes each response replace the rows rather than append
                        // to them; addAll needs getData() to return a non-null list.
                        recommendList.clear();
                        recommendList.addAll(list.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void loadBanner() {
        ElectricCarMallApi
                .getBrandBackgroundAd(application.getUserId2())
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResult((BrandBackgroundAdvertisementBean) response);
                    }

                    protected void handleResult(BrandBackgroundAdvertisementBean bean) {
                        // Requires getData() to be non-null; the banner URL it holds is loaded
                        // into the header ImageView found in initHeaderAndFooter.
                        ImageLoader.loadImage(bean.getData().getAdvertisementBanner(), headerImage);
                    }
                });
    }


    /**
     * Raw BaseQuickAdapter whose items are RecommandBrandList.DataBean; convert casts each item
     * before binding it.
     */
    public class BrandAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (RecommandBrandList.DataBean) item);
        }

        public BrandAdapter(Context mContext, List<RecommandBrandList.DataBean> list) {
            super(R.layout.item_recommend, list);
            // mContext is set here because bindProductList needs it for the nested layout manager
            // and adapter.
            this.mContext = mContext;
        }

        protected void bindItem(BaseViewHolder helper, RecommandBrandList.DataBean bean) {
            // Registers R.id.rl as a child click target so taps on it reach the listener set in
            // setupRecyclerView.
            helper.addOnClickListener(R.id.rl);
            // The product count is substituted into the fragment_recommend string resource and the
            // result is rendered with Html.fromHtml, so that resource may carry markup; for
            // example, a count of 12 fills the resource's format placeholder.
            String detail = String.format(getResources().getString(R.string.fragment_recommend), bean.getProductNumber());

            helper
                    .setText(R.id.tv_title, bean.getBrandName())
                    .setText(R.id.tv_detail, Html.fromHtml(detail));

            ImageLoader.loadImage(bean.getBrandLogo(), (ImageView) helper.getView(R.id.iv_icon));
            bindProductList(helper, bean);
        }

        private void bindProductList(BaseViewHolder helper, RecommandBrandList.DataBean bean) {
            // Each bind creates a new horizontal layout manager and SearchShopImageAdapter for the
            // row's nested list, so a recycled row always shows the products of the bean it is now
            // bound to.
            RecyclerView rv = helper.getView(R.id.recyclerView);
            rv.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
            SearchShopImageAdapter searchShopImageAdapter = new SearchShopImageAdapter(mContext, bean.getProductList());
            rv.setAdapter(searchShopImageAdapter);
        }
    }

    /**
     * 点击搜索 车辆厂牌，进入品牌搜索结果查询
     */
    public void openBrandSearch(String keyWords) {
        // Passes the brand name under the "keyWords" extra to BrandSearchResultActivity.
        Intent intent = new Intent();
        intent.putExtra("keyWords", keyWords);
        openIntentForClass(intent, BrandSearchResultActivity.class);
    }
}
