/*
 * Lists the user's saved registration-owner records from the server and lets the user add, edit or
 * delete them. initListeners calls loadInfoList, whose response flows into
 * InfoAdapter.replaceData. Row buttons lead to deleteInfo or to the edit form, and the right title
 * text opens that same form for adding. dataList is the list handed to the adapter when it is
 * built, and checkEmptyView shows a placeholder when it is empty. A RegisterRefreshEvent reloads
 * the whole list.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.RegisterRefreshEvent;
import com.bribeno.electriccarmall.model.EbikeMasterList;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterInfoManageActivity extends SwipeBackActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private InfoAdapter adapter;
    /**
     * Passed to InfoAdapter at construction; deleteInfo removes from it directly and
     * checkEmptyView reads its size.
     */
    private List<EbikeMasterList.DataBean> dataList = new ArrayList<>();
    private View emptyView;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }


    @Override
    public String getTitleText() {
        return "信息管理";
    }

    @Override
    public String getRightText() {
        return "添加";
    }

    @Override
    public void initViews() {
        setupRecyclerView();
        // Built once here and reused each time the list turns out empty.
        emptyView = EmptyViewUtils.createEmptyView(getActivity(), null, EmptyViewUtils.EmptyType.TYPE_INFO, "", null);

        tvRight.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    protected void initListeners() {
        loadInfoList();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InfoAdapter(dataList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two ids registered in convert reach this listener; any other child id
                // falls through and does nothing.
                if (view.getId() == R.id.tv_delete) {
                    deleteInfo(dataList.get(position));
                } else if (view.getId() == R.id.tv_edit) {
                    Intent intent = new Intent();
                    // The row's bean goes whole under "masterBean", so DataBean must be
                    // Serializable or this cast throws at runtime.
                    intent.putExtra("masterBean", (Serializable) dataList.get(position));
                    openIntentForClass(intent, RegisterSaveInfoActivity.class);
                }
            }
        });


    }


    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Adding opens the same form as editing, only without a "masterBean" extra.
                openActivity(RegisterSaveInfoActivity.class);
                break;
        }
    }


    private void checkEmptyView() {
        // Only installs the placeholder; nothing here removes it again.
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }


    private void loadInfoList() {
        LoadingDialogUtil.showLoading(getActivity(), "");
        // onSuccess casts the response to EbikeMasterList, so this endpoint must deliver that
        // type.
        ElectricCarMallApi.getEbikeMasters(application.getToken()).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                onMasterListLoaded((EbikeMasterList) response);
            }

            protected void onMasterListLoaded(EbikeMasterList bean) {
                // Passing true drops the old rows first, so a reload after a refresh event
                // replaces the list rather than appending to it.
                adapter.replaceData(bean.getData(), true);
            }

        });
    }

    private class InfoAdapter extends BaseQuickAdapter<EbikeMasterList.DataBean, BaseViewHolder> {
        public InfoAdapter(List data) {
            super(R.layout.item_register_info_manage, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EbikeMasterList.DataBean item) {
            // Each row shows the name and mobile number on one line and the certificate name and
            // number on the next, each pair joined by two spaces, then the certificate address.
            helper.setText(R.id.tv_name, item.getFullname() + "  " + item.getMobile())
                    .setText(R.id.tv_id, item.getCertName() + "  " + item.getCertNo())
                    .setText(R.id.tv_addr, item.getCertAddress())
            ;

            // Registering these ids is what lets taps on them reach the item-child listener set in
            // setupRecyclerView.
            helper.addOnClickListener(R.id.tv_delete);
            helper.addOnClickListener(R.id.tv_edit);
        }

        /**
         * With resetData false, new items are appended. A null or empty data adds nothing. For
         * example, a reset with an empty response ends with zero rows, and checkEmptyView then
         * installs the placeholder.
         */
        public void replaceData(List<EbikeMasterList.DataBean> data, boolean resetData) {
            if (resetData) {
                getData().clear();
            }
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }

            notifyDataSetChanged();

            checkEmptyView();
        }
    }


    private void deleteInfo(EbikeMasterList.DataBean bean) {
        LoadingDialogUtil.showLoading(getActivity(), "");
        ElectricCarMallApi.deleteEbikeMaster(application.getToken(), bean.getEbikeMasterId()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Removes the first element equal to bean, not by position, so the right row goes
                // even if the list changed while the request was pending; the whole list is then
                // redrawn.
                dataList.remove(bean);
                adapter.notifyDataSetChanged();


                showToast("删除成功");

                // Deleting the last record brings up the placeholder.
                checkEmptyView();
            }


        });
    }


    // Reloads the list whenever registration info changes elsewhere
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RegisterRefreshEvent event) {
        loadInfoList();
    }
}
