/*
 * Lists the user's delivery addresses and lets one be picked for a store. The choice is then
 * posted on EventBus and the screen is closed. newInstance stores a position and a store id, which
 * initArgs reads back, and initViews builds the empty view and the list. Each onResume reloads the
 * addresses from the server and clears any earlier selection. Tapping a row first asks the server
 * whether that address is accepted for storeId, and only then marks the row selected. The confirm
 * button sends the selected address together with position.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.event.DeliverySelection;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.model.ValidAddressBean;
import com.bribeno.electriccarmall.ui.activity.person.setting.NewAddressActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliveryFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_add)
    TextView tvAdd;

    private List<AddressBean.DataBean> addressList = new ArrayList<>();
    private DeliveryAddressAdapter adapter;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private Button emptyButton;
    /**
     * Passed unchanged into the DeliverySelection posted on confirm.
     */
    private int position;
    /**
     * Sent with each tapped address's store coordinates to checkAddress.
     */
    String storeId;

    /**
     * The keys "position" and "storeId" must match the ones read in initArgs.
     */
    public static DeliveryFragment newInstance(int position, String storeId) {
        DeliveryFragment fragment = new DeliveryFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    private void createEmptyView() {
        // Inflated without a parent, then handed to the adapter in initRecyclerView. The adapter
        // shows it while the list has no rows.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyButton = (Button) emptyView.findViewById(R.id.btn_empty);
        emptyImage.setImageResource(R.drawable.empty_no_loc);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so this is a 30 px top margin.
        layoutParams.setMargins(0, 30, 0, 0);
        emptyImage.setLayoutParams(layoutParams);
        emptyText.setText("啊哦！还没有收货地址～");
        emptyButton.setText("立即添加");
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewAddressActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery;
    }

    @Override
    protected void initViews() {
        // createEmptyView must run first, because initRecyclerView passes emptyView to
        // setEmptyView.
        createEmptyView();
        initRecyclerView();
    }

    @Override
    protected void initArgs(Bundle args) {
        position = args.getInt("position");
        storeId = args.getString("storeId");
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_sure, R.id.tv_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure://确定
                // Stays -1 until a tapped row passes the server check, and returns to -1 on every
                // reload.
                if (adapter.getSelectedPosition() != -1) {
                    EventBus.getDefault().post(new DeliverySelection(position, "0", addressList.get(adapter.getSelectedPosition()), null));
                    activity.removeCurrentActivity();
                } else {
                    showToast("请选择地址");
                }
                break;
            case R.id.tv_add://添加地址
                openActivity(NewAddressActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an address added in NewAddressActivity appears on return.
        // Reloading also drops the current selection.
        LoadingDialogUtil.showLoading(activity, "查询地址中...");
        ElectricCarMallApi.getAddressList(application.getUserId2()).subscribe(new BaseSubscriber(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                AddressBean bean = (AddressBean) response;
                showAddresses(bean);
            }

            protected void showAddresses(AddressBean bean) {
                // Passing true clears the old rows and the selection before adding, so the
                // selected index never points into stale data.
                adapter.setAddresses(bean.getData(), true);
            }
        });
    }

    /**
     * Each row shows the consignee, phone, joined address, a default tag and a check mark on the
     * selected row. Every row except the last has a divider.
     */
    public class DeliveryAddressAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
        // -1 while no address is selected
        public int selectedPosition = -1;

        public DeliveryAddressAdapter(int layoutResId, List<AddressBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddressBean.DataBean bean) {
            String isDefualt = bean.getIsDefualt();
            // Only the value "1" shows the default tag.
            helper.getView(R.id.tv_item_isDefault).setVisibility("1".equals(isDefualt) ? View.VISIBLE : View.GONE);
            // Captured when the row is bound and used later by the click. notifyDataSetChanged
            // rebinds every row, so the index stays in step after each change.
            final int position = helper.getLayoutPosition();
            // INVISIBLE rather than GONE keeps the mark's space, so the row's text does not shift
            // when selection moves.
            helper.getView(R.id.iv).setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            // The parts are joined with single spaces: provice "A", city "B", counties "C" and
            // adress "D" give "A B C D".
            helper.setText(R.id.tv_item_name, bean.getConsignee()).setText(R.id.tv_item_phone, bean.getMobile()).setText(R.id.tv_item_address, bean.getProvice() + " " + bean.getCity() + " " + bean.getCounties() + " " + bean.getAdress());
            helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String storeLon = bean.getStoreLon();
                    String storeLat = bean.getStoreLat();
                    // the address can only be selected once the server accepts it for this store
                    ElectricCarMallApi.checkAddress(application.getUserId2(), storeId, storeLon, storeLat).subscribe(new BaseSubscriber(activity) {

                        @Override
                        protected void onSuccess(BaseResponse response) {
                            ValidAddressBean bean = (ValidAddressBean) response;
                            handleValidAddress(bean);
                        }

                        protected void handleValidAddress(ValidAddressBean bean) {
                            boolean data = bean.isData();
                            // A false result leaves the earlier selection in place. A true result
                            // triggers a full refresh, which redraws the check marks on both the
                            // old and the new row.
                            if (data) {
                                setSelectedPosition(position);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            View line = helper.getView(R.id.line);
            // This is the index of the last row. With 3 addresses it is 2, so only the row at
            // adapter position 2 hides its divider.
            int itemCount = getData().size() - 1;
            if (itemCount == helper.getAdapterPosition()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * With isClear false, rows are appended and the selection is kept. A null or empty list
         * hides the confirm button, so the user cannot confirm without addresses.
         */
        public void setAddresses(List<AddressBean.DataBean> datas, boolean isClear) {
            if (isClear) {
                getData().clear();
                selectedPosition = -1;
            }
            if (datas != null && datas.size() > 0) {
                getData().addAll(datas);
                btnSure.setVisibility(View.VISIBLE);
            } else {
                btnSure.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        adapter = new DeliveryAddressAdapter(R.layout.item_delivery, addressList);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }
}
