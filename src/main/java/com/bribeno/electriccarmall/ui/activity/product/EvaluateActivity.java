/*
 * Shows a product's reviews as a paged vertical list; each row has an avatar, a name, a date, a
 * specification, the review text, an optional store reply and a three-column image grid.
 * initListeners reads the product id and review count from the intent and sets the title. It then
 * builds a PageLoader over the shared evaluateList and adapter, shows a loading dialog and
 * requests page 1. Each response goes to the PageLoader with its page index and the fixed page
 * size of 10, and getCurrentPage reads the index back from it.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.bribeno.electriccarmall.model.EvaluateBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateActivity extends BaseRecyclerListActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Product whose reviews are fetched; set from the intent in initListeners and left null when
     * there is no intent.
     */
    private String productId;
    /**
     * Created in initListeners; getCurrentPage and every load result go through it, so neither may
     * run before it exists.
     */
    private PageLoader pageHelper;
    private EvaluateAdapter adapter;
    /**
     * Single list instance shared by the adapter and the PageLoader; the loader fills it and the
     * adapter renders it.
     */
    private List<EvaluateBean.DataBean> evaluateList = new ArrayList<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public String getTitleText() {
        // initTitleBar runs after initListeners, which sets the title with the count
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected boolean hasRightButton() {
        return false;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        return pageHelper.getPageIndex();
    }

    @Override
    protected void loadData(final int pageIndex, int page) {
        // Requests page number page with 10 items; pageIndex is not sent and is only carried so
        // the result can be reported under it, and the first load and retry both pass index 0 with
        // page 1.
        ElectricCarMallApi.getEvaluateList(productId, page, 10).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResult((EvaluateBean) response);
            }

            protected void handleResult(EvaluateBean result) {
                // Uses the same size 10 as the request above, so the two must change together.
                pageHelper.onDataLoaded(pageIndex, 10, result.getData());
            }
        });
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), ScrollTopPoiLinearLayoutManager.VERTICAL, false));
        // The adapter wraps evaluateList, the same list handed to the PageLoader.
        adapter = new EvaluateAdapter(R.layout.item_evaluate, evaluateList);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
            String evaluateSum = intent.getStringExtra("evaluateSum");
            // evaluateSum must be a numeric string; a value below 1 gives the no-reviews title,
            // otherwise the count goes in brackets, e.g. "5" gives the all-reviews title with 5.
            if (Integer.valueOf(evaluateSum) < 1) {
                tvTitle.setText("暂无评论");
            } else {
                tvTitle.setText("全部评论（" + evaluateSum + ")");
            }
        }
        // Passes the inherited refreshLayout rather than the bound swipeRefreshLayout field;
        // adapter must already be built by setupOtherViews, as it is handed over here.
        pageHelper = new PageLoader(getActivity(), refreshLayout, recyclerView, stateLayout, evaluateList, adapter, new PageLoader.Callback() {
            @Override
            public void onRetry() {
                // Retry starts again from the first page.
                loadData(0, 1);
            }

            @Override
            public void onEmptyRefresh() {
            }
        });
        // Dialog with an empty message shown while page 1 loads.
        LoadingDialogUtil.show(getActivity(), "");
        loadData(0, 1);
    }

    public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.DataBean, BaseViewHolder> {

        public EvaluateAdapter(int layoutResId, List<EvaluateBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateBean.DataBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, EvaluateBean.DataBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
            ImageLoader.loadImage(item.getHeadImage(), imageView);
            // Falls back to the user name when the nickname is empty.
            if (ObjectUtil.isEmpty(item.getNickName())) {
                helper.setText(R.id.tv_userName, item.getUserName());
            } else {
                helper.setText(R.id.tv_userName, item.getNickName());
            }
            if (!ObjectUtil.isEmpty(item.getCreateTime())) {
                // Keeps only the text before the first space, e.g. "A B" becomes "A"; an empty
                // time sets empty text so a reused row shows no old value.
                helper.setText(R.id.tv_time, item.getCreateTime().split(" ")[0]);
            } else {
                helper.setText(R.id.tv_time, "");
            }
            helper
                    .setText(R.id.tv_parameter, item.getSpecifications())
                    .setText(R.id.tv_content, item.getProductEvaluateContent());

            TextView tvReply = (TextView) helper.getView(R.id.tv_reply);
            // Grey rounded background with radius 4, reapplied on every bind.
            tvReply.setBackground(ShapeUtil.getRoundRectDrawable(EvaluateActivity.this.getActivity(), Color.parseColor("#F4F4F4"), 4));
            String storeReplyContent = item.getStoreReplyContent();
            if (!ObjectUtil.isEmpty(storeReplyContent)) {
                // recycled item views may have been hidden before
                tvReply.setVisibility(View.VISIBLE);
                // With a reply time, the date part goes in brackets before the colon; without one,
                // the label runs straight into the colon and the reply.
                if (!ObjectUtil.isEmpty(item.getStoreReplyTime())) {
                    tvReply.setText("商家回复" + "(" + item.getStoreReplyTime().split(" ")[0] + ")" + ":" + storeReplyContent);
                } else {
                    tvReply.setText("商家回复" + ":" + storeReplyContent);
                }
            } else {
                tvReply.setVisibility(View.GONE);
            }

            bindImages(helper, item);
        }

        private void bindImages(BaseViewHolder helper, EvaluateBean.DataBean item) {
            // Inner grid looked up inside the row view, not the activity's list of the same id.
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            // A new three-column layout manager and adapter are set on every bind; nested
            // scrolling is off so the outer list does the scrolling.
            GridLayoutManager layoutManager = new GridLayoutManager(EvaluateActivity.this.getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            String evaluateImage = item.getEvaluateImage();
            List<String> picList = new ArrayList<>();
            if (!ObjectUtil.isEmpty(evaluateImage)) {
                // Comma-separated image sources, e.g. "a,b,c" gives three cells; an empty value
                // leaves an empty grid. Arrays.asList yields a fixed-size list.
                picList = Arrays.asList(evaluateImage.split(","));
            }
            PicAdapter adapter = new PicAdapter(R.layout.item_evaluate_pic, picList);
            recyclerView.setAdapter(adapter);
        }

        public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
            public PicAdapter(int layoutResId, List<String> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindPic(helper, item);
            }

            protected void bindPic(BaseViewHolder helper, String item) {
                // Each string is loaded as the image for the cell's iv view.
                ImageLoader.loadImage(item, (ImageView) helper.getView(R.id.iv));
            }
        }
    }
}
