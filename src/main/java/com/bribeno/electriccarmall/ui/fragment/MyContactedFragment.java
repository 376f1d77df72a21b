/*
 * Shows a paged list of vehicles the user has contacted, where each row can be deleted or its
 * owner phoned. setupOtherViews creates the adapter over contactedList, and initData then wraps
 * the views, that same list and the adapter in a PageLoader, which is handed to getContactVehicles
 * on every load. The adapter and the loader are given one list object, so edits made here are what
 * both of them see. A delete changes that list only after the server reports success, and a
 * RefreshMyCarListEvent restarts loading from index 0.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.dialog.ListItem;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.event.RefreshMyCarListEvent;
import com.bribeno.electriccarmall.model.ContactElectricVehicleBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.person.other.MyOldCarActivity;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我联系的电动车
 */
public class MyContactedFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Created in initData; getCurrentPage and loadData both use it, so neither may run before
     * initData has assigned it.
     */
    private PageLoader<ContactElectricVehicleBean.DataBean, MyContactedAdapter> pagedLoader;
    private MyContactedAdapter adapter;
    /**
     * The single list given to both the adapter and the PageLoader; deleteContact removes rows
     * from it in place, and the shown code never replaces the list object.
     */
    private List<ContactElectricVehicleBean.DataBean> contactedList = new ArrayList<>();
    /**
     * Hosting activity, kept only for its callPhone method used by the call button.
     */
    MyOldCarActivity activity2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be hosted by MyOldCarActivity; any other host makes
        // onAttach throw a ClassCastException.
        activity2 = (MyOldCarActivity) getActivity();//绑定
    }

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
    public void initData() {
        // Relies on setupOtherViews having already built adapter, because the field is null until
        // then. The callback shows the TYPE_OTHER empty view in onEmptyRefresh, and onRetry does
        // nothing in this fragment.
        pagedLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, contactedList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
            }
        });
        // First request uses startIndex 0 and pageSize 1, the same values the refresh event
        // handler passes.
        loadData(0, 1);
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
        // Built here so it exists before initData hands it to the PageLoader; it reads its rows
        // straight from contactedList.
        adapter = new MyContactedAdapter(contactedList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(int startIndex, int pageSize) {
        super.loadData(startIndex, pageSize);
        // The token, the paging values and the PageLoader all go into the request; this method
        // handles no response itself.
        ElectricCarMallApi.getContactVehicles(activity, application.getToken(), startIndex, pageSize, pagedLoader);
    }

    /**
     * Uses the item_my_oldcar row layout that MyOldCarFragment also uses; here the state, action
     * and count views it fills in are hidden instead.
     */
    public class MyContactedAdapter extends BaseQuickAdapter<ContactElectricVehicleBean.DataBean, BaseViewHolder> {

        public MyContactedAdapter(List data) {
            super(R.layout.item_my_oldcar, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ContactElectricVehicleBean.DataBean item) {
            holder.getView(R.id.tv_state).setVisibility(View.GONE);
            holder.getView(R.id.tv_go).setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the parameter view's space, so the row keeps the
            // shared layout's spacing.
            holder.getView(R.id.tv_product_parameter).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
            ImageLoader.loadImage(CommonUtils.firstSegment(item.getElectricVehicleImage()), (ImageView) holder.getView(R.id.iv_product));
            ImageLoader.loadImage(item.getHeadImage(), (ImageView) holder.getView(R.id.iv_head));
            // City and area are joined with two spaces, so a city "A" and an area "B" display as
            // "A  B"; the price gets a yuan sign prefix.
            holder.setText(R.id.et_location, item.getCity() + "  " + item.getArea())
                    .setText(R.id.tv_product_title, item.getTitle())
                    .setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.tv_name, item.getNickName());
            // Listeners are set again on every bind because holders are recycled, so each one
            // captures the row's current item. The chosen option is not inspected, so any
            // selection deletes this contact.
            holder.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showOneOptionDialog(activity, new DialogHelper.OptionSelectListener() {
                        @Override
                        public void onOptionSelected(ListItem option) {
                            deleteContact(item);
                        }
                    });
                }
            });
            holder.getView(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the row's mobile number through the host activity captured in
                    // onAttach.
                    activity2.callPhone(item.getMobile());
                }
            });
        }
    }

    //删除我联系的电动车
    private void deleteContact(final ContactElectricVehicleBean.DataBean contact) {
        // The row is removed only in onSuccess, after the server accepts the delete. List.remove
        // matches the captured item by equals. When the last row goes, the same TYPE_OTHER empty
        // view as onEmptyRefresh is shown.
        LoadingDialogUtil.showLoading(activity, "\u522a\u9664\u4e2d....");
        ElectricCarMallApi.deleteContactByIds(application.getToken(), contact.getContactElectricVehicleId())
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        contactedList.remove(contact);
                        adapter.notifyDataSetChanged();
                        if (contactedList.size() == 0) {
                            LogUtil.log("", "111111111233333333333");
                            EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
                        }
                    }
                });
    }

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RefreshMyCarListEvent event) {
        // ThreadMode.MAIN delivers on the main thread, so the reload can touch views; it restarts
        // with startIndex 0 and pageSize 1. MyOldCarFragment subscribes to the same event type.
        loadData(0, 1);
    }
}
