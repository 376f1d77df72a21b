/*
 * Shows the user's released old-for-new vehicle records as a paged list. setupOtherViews builds
 * the adapter over the shared records list. initListeners then wraps refreshLayout, recyclerView,
 * stateLayout, records and adapter in a PageLoader and starts the first load. loadData hands that
 * PageLoader to the API call so the response reaches it. Each row offers edit, delete and bid-view
 * actions, which open other screens or call the API and reload.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.content.Intent;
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
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.ReleaseRecordBean;
import com.bribeno.electriccarmall.ui.activity.person.other.ForNewDetailActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReleaseRecordActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private ReleaseRecordAdapter adapter;
    /**
     * Backing list given to the adapter at construction and to PageLoader. The item click handler
     * reads records.get(position), which is only correct while this same list is the adapter's
     * data.
     */
    private List<ReleaseRecordBean.DataBean> records = new ArrayList<>();
    /**
     * Created only in initListeners. getCurrentPage dereferences it, so calling that earlier
     * throws NullPointerException.
     */
    private PageLoader pager;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getTitleText() {
        return "发布记录";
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
        return pager.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int oPageSize) {
        // Requests one page with the session token. pager is passed as the receiver for the
        // result, so it must already exist when this runs.
        ElectricCarMallApi.getReleaseRecords(getActivity(), pageIndex, oPageSize, application.getToken(), pager);
    }

    @Override
    protected void setupOtherViews() {
        // The adapter is created here, before initListeners passes it into PageLoader. If the
        // order were reversed, PageLoader would receive null.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReleaseRecordAdapter(records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // The adapter position indexes the shared records list directly.
                ReleaseRecordBean.DataBean dataBean = records.get(position);
                openDetail(dataBean);
            }
        });
    }

    private void openDetail(ReleaseRecordBean.DataBean dataBean) {
        Intent intent = new Intent();
        // isEdit carries the same "0"/"1" value that bindItem uses to label the row and to show
        // the edit button.
        intent.putExtra("oldfornewServiceId", dataBean.getOldfornewServiceId());
        intent.putExtra("isEdit", dataBean.getIsEdit());
        openIntentForClass(intent, ForNewDetailActivity.class);
    }

    /**
     * Used by the row's edit button. It sends only the service id to ReleaseCarActivity.
     */
    private void openReleaseCar(ReleaseRecordBean.DataBean dataBean) {
        Intent intent = new Intent();
        intent.putExtra("oldfornewServiceId", dataBean.getOldfornewServiceId());
        openIntentForClass(intent, ReleaseCarActivity.class);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        // Empty results show an EmptyViewUtils view of TYPE_OTHER inside stateLayout. A retry
        // reloads with the same arguments as the first load.
        pager = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, records, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        // The loading dialog is shown just before the first request is sent.
        LoadingDialogUtil.show(getActivity(), "");
        loadData(0, 1);
    }

    /**
     * An inner, non-static class, so its click handlers can call the activity's openReleaseCar,
     * openIntentForClass, getActivity, showToast and application.
     */
    public class ReleaseRecordAdapter extends BaseQuickAdapter<ReleaseRecordBean.DataBean, BaseViewHolder> {

        public ReleaseRecordAdapter(List<ReleaseRecordBean.DataBean> data) {
            super(R.layout.item_fornew_record, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ReleaseRecordBean.DataBean dataBean) {
            bindItem(baseViewHolder, dataBean);
        }

        protected void bindItem(BaseViewHolder holder, ReleaseRecordBean.DataBean dataBean) {
            ImageView iv = holder.getView(R.id.iv);
            TextView tv_edit = holder.getView(R.id.tv_edit);
            // The battery text joins type, capacity and voltage with "\n", so they show as three
            // lines in one TextView.
            holder.setText(R.id.tv_time, dataBean.getCreateTime())
                    .setText(R.id.tv_battery, "电池类型：" + dataBean.getBatteryType() + "\n" +
                            "电池容量：" + dataBean.getBatteryCapacity() + "\n" +
                            "电池电压：" + dataBean.getBatteryVoltage());

            ImageLoader.loadImage(dataBean.getEbikeImage(), iv);

            dataBean.getOldfornewMerchantId();
            String state = dataBean.getIsEdit(); //"0"未选中，"1"已选中
            // "0" gives the label 发布中 and a visible edit button. "1" gives 已选择 and hides the edit
            // button while keeping its space. Any other value, including null, changes neither
            // view, so both keep what the recycled holder showed last.
            if("0".equals(state)){
                holder.setText(R.id.tv_state, "发布中");
                tv_edit.setVisibility(View.VISIBLE);
            }else if("1".equals(state)){
                holder.setText(R.id.tv_state, "已选择");
                tv_edit.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on every bind so each one captures the dataBean of the row
            // currently shown.
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReleaseCar(dataBean);
                }
            });

            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only when the user confirms in the dialog. On
                    // success the list reloads from page 0 so the removed record disappears.
                    DialogHelper.showConfirmDialog(getActivity(), "您确定要删除吗？", "", "暂不", "确定", new DialogHelper.ActionListener() {
                        @Override
                        public void onAction() {
                            ElectricCarMallApi.deleteOldfornewService(application.getToken(), dataBean.getOldfornewServiceId())
                                    .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                                        @Override
                                        protected void onSuccess(BaseResponse s) {
                                            showToast("删除成功");
                                            loadData(0, 1);
                                        }
                                    });
                        }
                    });

                }
            });

            // Opens BiddingActivity for this record's service id.
            holder.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("oldfornewServiceId", dataBean.getOldfornewServiceId());
                    openIntentForClass(intent, BiddingActivity.class);
                }
            });
        }
    }

}
