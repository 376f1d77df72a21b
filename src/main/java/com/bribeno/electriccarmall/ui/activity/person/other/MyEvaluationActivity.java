/*
 * Lists the user's product reviews as a paged, pull-to-refresh list. setupOtherViews builds
 * EvaluationAdapter over dataList. initListeners builds a PageLoader over that list and adapter,
 * shows a loading dialog and requests page index 0. loadData sends the review request with the
 * token, the page values and the PageLoader. Each row shows the reviewer's avatar, date,
 * specification and text, an optional store reply, the product, and a three-column grid of review
 * photos. Retry and any RefreshListEvent reload from index 0.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.event.RefreshListEvent;
import com.bribeno.electriccarmall.model.EvaluateBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的评价
 */

public class MyEvaluationActivity extends BaseRecyclerListActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Created in setupOtherViews. It must exist before initListeners passes it to the PageLoader.
     */
    private EvaluationAdapter adapter;
    /**
     * Null until initListeners assigns it, and getCurrentPage dereferences it.
     */
    private PageLoader pagingHelper;
    /**
     * The same list instance backs both the adapter and the PageLoader.
     */
    private List<EvaluateBean.DataBean> dataList = new ArrayList<>();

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
        return "我的评价";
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
        // Every caller in this class passes 0 and 1, so each load restarts from page index 0.
        ElectricCarMallApi.getMyEvaluationList(getActivity(), application.getToken(), pageIndex, pageSize, pagingHelper);
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows here get no item click listener, unlike the followed-store list.
        adapter = new EvaluationAdapter(R.layout.item_my_evaluation, dataList);
    }

    @Override
    public void initViews() {
        super.initViews();
    }


    @Override
    protected void initListeners() {
        pagingHelper = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, dataList, adapter, new PageLoader.Callback() {
            @Override
            public void onRetry() {
                loadData(0, 1);
            }

            @Override
            public void onEmptyRefresh() {
                // No retry listener is passed, so this empty view offers no navigation action of
                // its own.
                EmptyViewUtils.createEmptyView(MyEvaluationActivity.this.getActivity(), stateLayout,
                        EmptyViewUtils.EmptyType.TYPE_NO_EVALUATION, null);
            }
        });
        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }

    /**
     * Called on the main thread for each RefreshListEvent posted while the activity is registered;
     * it reloads from index 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus3(RefreshListEvent event) {
        loadData(0, 1);
    }


    /**
     * Non-static inner class, so binding can use getActivity for the reply background and the
     * photo grid.
     */
    public class EvaluationAdapter extends BaseQuickAdapter<EvaluateBean.DataBean, BaseViewHolder> {

        public EvaluationAdapter(int layoutResId, List<EvaluateBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateBean.DataBean item) {
            fillItem(helper, item);
        }

        /**
         * Each field is set on every bind, including the empty and hidden cases, because rows are
         * recycled.
         */
        protected void fillItem(BaseViewHolder helper, EvaluateBean.DataBean bean) {
            //头像
            ImageView ivHead = helper.getView(R.id.iv_head);
            ImageLoader.load(bean.getHeadImage(), ivHead);
            //评论时间
            if (!ObjectUtil.isEmpty(bean.getCreateTime())) {
                // Keeps only the text before the first space, so "ab cd" shows "ab"; a value with
                // no space is shown whole.
                helper.setText(R.id.tv_time, bean.getCreateTime().split(" ")[0]);
            } else {
                // Set to empty explicitly so a recycled row does not keep another review's time.
                helper.setText(R.id.tv_time, "");
            }
            helper.setText(R.id.tv_parameter, bean.getSpecifications())
                    //评论内容
                    .setText(R.id.tv_content, bean.getProductEvaluateContent());
            //商家回复
            TextView tvReply = helper.getView(R.id.tv_reply);
            // The grey rounded background is rebuilt on every bind, even when the reply is then
            // hidden.
            tvReply.setBackground(ShapeUtil.getRoundRectDrawable(getActivity(), Color.parseColor("#F4F4F4"), 4.0F));
            //商家回复内容
            String storeReplyContent = bean.getStoreReplyContent();
            // The reply and its hint show only when both the content and the time are non-empty. A
            // reply with no time is hidden entirely.
            if (!ObjectUtil.isEmpty(storeReplyContent)) {
                String storeReplyTime = bean.getStoreReplyTime();
                if (!ObjectUtil.isEmpty(storeReplyTime)) {
                    // Uses the same first-space cut as the review time, placed inside the 商家回复
                    // prefix before the content.
                    tvReply.setText("商家回复(" + storeReplyTime.split(" ")[0] + "):" + storeReplyContent);
                    tvReply.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_reply_hint).setVisibility(View.VISIBLE);
                } else {
                    tvReply.setVisibility(View.GONE);
                    helper.getView(R.id.tv_reply_hint).setVisibility(View.GONE);
                }
            } else {
                tvReply.setVisibility(View.GONE);
                helper.getView(R.id.tv_reply_hint).setVisibility(View.GONE);
            }

            //商品图片
            ImageView ivImg = helper.getView(R.id.iv_product);
            ImageLoader.load(bean.getSkuImage(), ivImg);
            //商品标题
            helper.setText(R.id.tv_product_title, bean.getProductName())
                    //商品价格
                    .setText(R.id.tv_price, "¥ " + bean.getSkuPrice());
            //图片评论
            setupPics(helper, bean);
        }

        /**
         * Builds a three-column grid for each row with nested scrolling off, so the grid moves
         * with the outer list. A new PicAdapter is set on every bind.
         */
        private void setupPics(BaseViewHolder helper, EvaluateBean.DataBean bean) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.setNestedScrollingEnabled(false);
            String evaluateImage = bean.getEvaluateImage();
            // Starting from an empty list means a review with no images still gets a fresh, empty
            // adapter instead of keeping stale cells.
            List<String> dataList = new ArrayList<>();
            if (!ObjectUtil.isEmpty(evaluateImage)) {
                // The image field is comma-separated, so "x,y" gives two grid cells.
                dataList = Arrays.asList(evaluateImage.split(","));
            }
            recyclerView.setAdapter(new PicAdapter(R.layout.item_evaluate_pic, dataList));
        }

        /**
         * Loads each URL into the cell's ImageView. There is no click handling.
         */
        public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

            public PicAdapter(int layoutResId, List<String> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                fillImage(helper, item);
            }

            protected void fillImage(BaseViewHolder helper, String imageUrl) {
                ImageView imageView = helper.getView(R.id.iv);
                ImageLoader.load(imageUrl, imageView);
            }
        }
    }


}
