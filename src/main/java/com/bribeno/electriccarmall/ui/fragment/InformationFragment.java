/*
 * Shows a paged, pull-to-refresh list of information articles under an inflated header, and opens
 * an article's detail screen when a row is tapped. setupOtherViews builds the adapter over
 * dataList and wires up the scroll and click listeners. initData then creates a PageLoader that
 * shares dataList, the adapter and the state layout, and requests the first page. loadData sends
 * page requests to ElectricCarMallApi with the PageLoader attached, and the loader's retry
 * callback requests the first page again. A green title bar appears once the list has scrolled far
 * enough.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.InformationBean;
import com.bribeno.electriccarmall.ui.activity.InformationDetailActivity;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseRecyclerListFragment {

    /**
     * The adapter and PageLoader share this backing list, and item clicks index into it, so all
     * three see the same instance.
     */
    private List<InformationBean.DataBean> dataList = new ArrayList<>();

    private PageLoader pagingHelper;

    private View headerView;
    private TextView headerText;
    private InformationAdapter adapter;
    private String token;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to PageLoader, so it is valid only after initData has created pagingHelper.
        return pagingHelper.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        // Passes pagingHelper with every request; only the page index and size vary between calls.
        ElectricCarMallApi.getInformationList(
                activity, pageIndex, pageSize, "", "desc", pagingHelper);
    }


    @Override
    protected void setupOtherViews() {
        // Inflated against the RecyclerView's parent without attaching to it, so the header gets
        // that parent's layout params while the adapter owns the view.
        headerView = getLayoutInflater().inflate(R.layout.include_header_infomation,
                (ViewGroup) recyclerView.getParent(), false);
        headerText = ((TextView) headerView.findViewById(R.id.tv_header));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new InformationAdapter(dataList);
        adapter.addHeaderView(headerView);
        // A one-element array lets the anonymous listener keep adding to a running total of
        // vertical scroll in pixels.
        final int[] scrolled = {0};
        final int height = headerText.getHeight();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolled[0] += dy;
                // The bar shows once total scroll reaches 150. Scrolling down 100 and then 60
                // gives 160 and shows it; scrolling back up 20 gives 140 and hides it again.
                if (scrolled[0] >= 150) {
                    tvTitleBar.setVisibility(View.VISIBLE);
                    tvTitleBar.setBackgroundColor(activity.getResources().getColor(R.color.green));
                    // Opacity grows with the scroll total, which is divided by the header text
                    // height measured at setup and converted with dp2px.
                    tvTitleBar.setAlpha((scrolled[0] * 1.0f) / DensityUtil.dp2px(activity, height));
                } else {
                    tvTitleBar.setVisibility(View.GONE);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the article's detail URL and content id as the "url" and "id" extras to
                // InformationDetailActivity.
                InformationBean.DataBean dataBean = dataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("url", dataBean.getContentDetailUrl());
                intent.putExtra("id", dataBean.getContentId());
                openIntentForClass(intent, InformationDetailActivity.class);
            }
        });
    }

    @Override
    protected void initArgs(Bundle arguments) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        token = ((BaseApplication) activity.getApplication()).getToken();
        // Relies on setupOtherViews having already created adapter, because the loader receives it
        // here along with dataList and stateLayout.
        pagingHelper = new PageLoader<InformationBean.DataBean, InformationAdapter>(activity, refreshLayout, recyclerView, stateLayout, dataList,
                adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                // When a refresh comes back empty, the state layout shows the TYPE_OTHER empty
                // view.
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        // Shows a loading dialog, then requests page 0 with size 1, the same call that onRetry
        // makes.
        LoadingDialogUtil.showLoading(activity, "");
        loadData(0, 1);
    }

    /**
     * Adapter for the article rows. convert casts each raw item to InformationBean.DataBean, so
     * dataList must hold only that type.
     */
    public class InformationAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (InformationBean.DataBean) o);
        }

        public InformationAdapter(List<InformationBean.DataBean> data) {
            super(R.layout.item_infomation, data);
            Log.i(TAG, "InformationAdapter: data.size=" + data.size());
        }

        /**
         * Fills in the title and creation time, then loads the article image into the row's
         * ImageView through ImageLoader.
         */
        protected void bindItem(BaseViewHolder holder, InformationBean.DataBean dataBean) {
            holder.setText(R.id.tv_title, dataBean.getContentTitle())
                    .setText(R.id.tv_time, dataBean.getCreateTime());
            ImageView iv = holder.getView(R.id.iv);
            ImageLoader.loadImage(dataBean.getContentImage(), iv);
        }
    }
}
