/*
 * Shows a paged list of the user's own published vehicles. Each row has a state label and one
 * action button that, after confirmation, either calls takeOffShelf or deleteOldCar.
 * setupOtherViews builds the adapter over oldCarList, and initData wraps both in a PageLoader that
 * is handed to getOldCarList with "0" and no area. Both actions change oldCarList or one of its
 * items only after the server reports success, then refresh the adapter. A RefreshMyCarListEvent
 * reloads the list from index 0.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.event.RefreshMyCarListEvent;
import com.bribeno.electriccarmall.model.OldCarBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的电动车
 */

public class MyOldCarFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Declared as a raw type, unlike MyContactedFragment's typed loader; created in initData, and
     * getCurrentPage and loadData need it non-null.
     */
    private PageLoader pagedLoader;
    private MyOldCarAdapter adapter;
    /**
     * One list shared by the adapter and the PageLoader; deleteOldCar removes entries from it and
     * takeOffShelf changes an entry's isPublish value.
     */
    private List<OldCarBean.DataBean> oldCarList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected void initArgs(Bundle arguments) {
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        return pagedLoader.getPageIndex();
    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Must exist before initData runs, because initData passes this adapter to the PageLoader.
        adapter = new MyOldCarAdapter(R.layout.item_my_oldcar, oldCarList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // onEmptyRefresh shows the TYPE_OTHER empty view; onRetry is empty here, while
        // OldCarFragment reloads in its onRetry.
        pagedLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, oldCarList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
            }
        });
        loadData(0, 1);
    }

    @Override
    protected void loadData(int startIndex, int pageSize) {
        super.loadData(startIndex, pageSize);
        // Passes "0" and a null area to the same call that OldCarFragment invokes with "1" and its
        // selected area.
        ElectricCarMallApi.getOldCarList(activity, application.getToken(), startIndex, pageSize, "0", null, pagedLoader);
    }

    /**
     * Each bind derives the state label, action text and confirm tip from isPublish; the click
     * handler then chooses the server call from the button's text alone.
     */
    public class MyOldCarAdapter extends BaseQuickAdapter<OldCarBean.DataBean, BaseViewHolder> {

        public MyOldCarAdapter(int layoutResId, List<OldCarBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final OldCarBean.DataBean item) {
            // ll_contacted is hidden because MyContactedFragment uses the same row layout and
            // shows it there.
            holder.getView(R.id.ll_contacted).setVisibility(View.GONE);
            holder.getView(R.id.tv_product_parameter).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
            ImageLoader.loadImage(CommonUtils.firstSegment(item.getElectricVehicleImage()), (ImageView) holder.getView(R.id.iv_product));
            // The starting value covers the final else branch, so when isPublish is neither "0"
            // nor "1", including null, the row shows the same label and action as "0".
            String text = "上架中";
            String go;
            String tip;
            if ("0".equals(item.getIsPublish())) {
                text = "上架中";
                go = "下架";
                tip = "您确定要下架吗？";
            } else if ("1".equals(item.getIsPublish())) {
                text = "已下架";
                // This escaped label is the exact text onAction compares against before calling
                // deleteOldCar, so the two literals must stay identical.
                go = "\u522a\u9664";
                tip = "您确定要删除吗？";
            } else {
                go = "下架";
                tip = "您确定要下架吗？";
            }
            holder.setText(R.id.et_location, item.getCity() + "  " + item.getArea())
                    .setText(R.id.tv_product_title, item.getTitle())
                    .setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.tv_state, text)
                    .setText(R.id.tv_go, go);
            // goView and message are final copies that let the anonymous listener read the button
            // and the tip after convert returns.
            final TextView goView = (TextView) holder.getView(R.id.tv_go);
            final String message = tip;
            goView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showConfirmDialog(activity, message, "", "暂不", "确定", new DialogHelper.ActionListener() {
                        @Override
                        public void onAction() {
                            // The choice reads the button's current text rather than isPublish.
                            // For example, after takeOffShelf sets isPublish to "1" and the list
                            // re-binds, the same row's button holds the escaped label, so the next
                            // confirm leads to deleteOldCar.
                            if ("下架".equals(goView.getText().toString())) {
                                takeOffShelf(item);
                            } else if ("\u522a\u9664".equals(goView.getText().toString())) {
                                deleteOldCar(item);
                            }
                        }
                    });
                }
            });
        }
    }

    //下架电动车
    private void takeOffShelf(final OldCarBean.DataBean item) {
        // On success only the local item changes: isPublish becomes "1" and a full adapter refresh
        // re-binds the row into its second state without reloading from the server.
        LoadingDialogUtil.showLoading(activity, "\u522a\u9664\u4e2d....");
        ElectricCarMallApi.soldOut(application.getToken(), item.getUsedElectricVehicleId())
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        item.setIsPublish("1");
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    //删除电动车信息
    private void deleteOldCar(final OldCarBean.DataBean item) {
        // List.remove drops the item captured at bind time, matched by equals. If that was the
        // last row, the TYPE_OTHER empty view is shown, the same one used by onEmptyRefresh.
        LoadingDialogUtil.showLoading(activity, "\u522a\u9664\u4e2d....");
        ElectricCarMallApi.deleteVehicleByIds(application.getToken(), item.getUsedElectricVehicleId())
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        oldCarList.remove(item);
                        adapter.notifyDataSetChanged();
                        if (oldCarList.size() == 0)
                            EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
                    }
                });
    }

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RefreshMyCarListEvent event) {
        // Handles the same event type as MyContactedFragment; the reload restarts from startIndex
        // 0 with pageSize 1.
        loadData(0, 1);
    }
}
