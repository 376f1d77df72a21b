/*
 * Shows the public vehicle list in a two-column staggered grid, filtered by a selected area, with
 * header buttons that pick a city, open ReleaseOldCarActivity, show the more popup or call
 * removeCurrentActivity. setupOtherViews creates the adapter over oldCarList, and initData wraps
 * both in a PageLoader passed to getOldCarList with "1" and selectedArea. selectedArea starts as
 * the cached city in initViews and is replaced when a CitySelectHolder event arrives, which also
 * reloads from index 0. Tapping a card opens OldCarDetailActivity with that vehicle's
 * usedElectricVehicleId.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.widget.imageview.CircleImageView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.event.CitySelectHolder;
import com.bribeno.electriccarmall.event.RefreshOldCarListEvent;
import com.bribeno.electriccarmall.model.OldCarBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.oldcar.OldCarDetailActivity;
import com.bribeno.electriccarmall.ui.activity.oldcar.ReleaseOldCarActivity;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * (旧车)Tab
 */
public class OldCarFragment extends BaseRecyclerListFragment {
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.iv_add)
    CircleImageView ivAdd;
    private OldCarAdapter adapter;
   private List<OldCarBean.DataBean> oldCarList = new ArrayList<>();
    private PageLoader pagedLoader;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Area filter sent with every getOldCarList request; both places that set it copy tvArea's
     * text, so label and filter match.
     */
    private String selectedArea;//地区选择
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_off)
    ImageView ivOff;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_car;
    }

    @Override
    protected void initArgs(Bundle arguments) {
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvArea.setText("全国");
        // selectedArea is read back after the cached city is shown, so the first request is
        // filtered by that city.
        tvArea.setText(application.getCache().getCity());//当前城市
        selectedArea = tvArea.getText().toString();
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
    protected void loadData(int startIndex, int pageSize) {
        super.loadData(startIndex, pageSize);
        // Unlike MyOldCarFragment, this sends "1" and the area filter, so a city change must
        // update selectedArea before calling here.
        ElectricCarMallApi.getOldCarList(activity, application.getToken(), startIndex, pageSize, "1", selectedArea, pagedLoader);
    }

    @Override
    protected void setupOtherViews() {
        // Two vertical columns; combined with bindItem's varying image heights, the cards stagger.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new OldCarAdapter(oldCarList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes oldCarList directly because the adapter was built on that
                // same list object.
                OldCarBean.DataBean dataBean = oldCarList.get(position);
                intent.putExtra("usedElectricVehicleId", dataBean.getUsedElectricVehicleId());
                openIntentForClass(intent, OldCarDetailActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // Needs adapter from setupOtherViews. In this fragment onRetry restarts loading from index
        // 0, while onEmptyRefresh shows the TYPE_OTHER empty view.
        pagedLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, oldCarList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadData(0,1);
            }
        });
        loadData(0, 1);
    }

    @OnClick({R.id.tv_area, R.id.iv_add,R.id.iv_more , R.id.iv_off})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                showCitySelect();
                break;
            case R.id.iv_add:
                openActivity(ReleaseOldCarActivity.class);
                break;
            case R.id.iv_more:  //更多
                DialogHelper.showMorePopup(activity, ivMore, DialogHelper.PopupType.SHOP, "8", "");
                break;
            case R.id.iv_off:
                activity.removeCurrentActivity();    //关闭
                break;
        }
    }

    public class OldCarAdapter extends BaseQuickAdapter<OldCarBean.DataBean, BaseViewHolder> {

        public OldCarAdapter(List data) {
            super(R.layout.item_old_car, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, OldCarBean.DataBean item) {
            bindItem(holder, item);
        }

        /**
         * A cycle of image heights in dp, picked by adapter position so neighbouring cards differ
         * in height.
         */
        Float[] heights = {165f, 120f, 93f, 210f};

        protected void bindItem(BaseViewHolder holder, OldCarBean.DataBean item) {
            ImageLoader.loadImage(CommonUtils.firstSegment(item.getElectricVehicleImage()), (ImageView) holder.getView(R.id.iv));
            ImageLoader.loadImage(item.getHeadImage(), (ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_product, item.getTitle())
                    .setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_userName, item.getNickName());
            int position = holder.getAdapterPosition();
            // For example, position 5 gives 5 % 4 = 1, so 120 dp, converted to pixels for the
            // screen density; positions 0, 4 and 8 all get 165 dp.
            int height = DensityUtil.dpToPx(mContext, heights[position % heights.length]);
            // Width fills the column; only the height varies from row to row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            holder.getView(R.id.iv).setLayoutParams(params);
        }
    }

    //城市选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectHolder holder) {
        // Label and filter are updated together before the reload from index 0, so the new request
        // uses the chosen city name.
        tvArea.setText(holder.city().getCityName());
        selectedArea = tvArea.getText().toString();
        loadData(0, 1);
    }

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RefreshOldCarListEvent event) {
        // Another screen can post RefreshOldCarListEvent to force a reload from the start; it is
        // delivered on the main thread.
        loadData(0, 1);
    }
}
