/*
 * Shows the user's shopping cart as a sectioned list and lets them select, price, delete or check
 * out its rows. Pages from ElectricCarMallApi.getShoppingCart arrive through CartPager, which
 * works on the same sections list the adapter shows and recomputes the total and select-all state
 * after each load. Each ShopSection is either a header row or an item row carrying a
 * ShopContentBean, and each has a status of SELECTED, UNSELECTED or INVALID; select-all, the
 * total, deletion and checkout all read those statuses. The manage toggle switches the bottom
 * button between checkout and delete, and onViewClicked picks the action from that button's label.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.VisibilityUtils;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.constant.CartStatus;
import com.bribeno.electriccarmall.event.ShopCarRefreshEvent;
import com.bribeno.electriccarmall.event.ShopCarUpdateEvent;
import com.bribeno.electriccarmall.model.ShopContentBean;
import com.bribeno.electriccarmall.model.ShopSection;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.product.ConfirmOrderActivity;
import com.bribeno.electriccarmall.ui.adapter.ShopSectionAdapter;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车fragment
 */

public class ShopCarFragment extends BaseRecyclerListFragment {
    /**
     * Shared row list: the adapter and CartPager receive this same instance, so rows loaded or
     * removed here are what the list draws once notified. Item rows follow the header of their
     * group, and collectCheckedSections relies on that order.
     */
    protected List<ShopSection> sections = new ArrayList();
    protected ShopSectionAdapter cartAdapter;
    /**
     * Public select-all state, UNSELECTED at start; the INVALID value makes toggleSelectAll ignore
     * taps.
     */
    public CartStatus.SelectStatus selectAllStatus;

    @Bind(R.id.tv_manage)
    TextView tvManage;
    @Bind(R.id.tv_money_all)
    TextView tvMoneyAll;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.iv_select_all)
    public ImageView ivSelectAll;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * List header with its own tv_manage and ll_title_back copies; toggleManageMode keeps its
     * manage label in step with tvManage.
     */
    private View headerView;
    private TextView headerManageText;
    private LinearLayout headerTitleBack;
    private LinearLayout emptyView;
    private CartPager cartPager;

    // true: checkout mode, false: edit (delete) mode
    private boolean manageMode;

    /**
     * Comma-joined cart ids of the selected item rows, built by collectSelected, e.g. "12,15";
     * deleteSelected counts this value and sends it.
     */
    private String cartIds;

    /**
     * Read from the "flag" argument; 0, which is also the default, hides the back buttons.
     */
    private int sourceFlag;

    /**
     * SELECTED rows from the last collectSelected, headers included; deleteSelected removes
     * exactly these from sections after the server call succeeds.
     */
    private List<ShopSection> selectedItems = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    /**
     * Starts with nothing selected, in checkout mode, and with sourceFlag 0 until initArgs reads
     * the arguments.
     */
    public ShopCarFragment() {
        this.selectAllStatus = CartStatus.SelectStatus.UNSELECTED;
        this.manageMode = true;
        this.sourceFlag = 0;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ButtonStateUtils.bindTopBar(this.activity, this.recyclerView, this.rlTop);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        sourceFlag = bundle.getInt("flag", 0);
    }

    public static ShopCarFragment newInstance(int sourceFlag) {
        ShopCarFragment shopCarFrag = new ShopCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", sourceFlag);
        shopCarFrag.setArguments(bundle);
        return shopCarFrag;
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {
        // CartPager hands the adapter, list and views to PageLoader as they are at this moment, so
        // setupOtherViews must already have created cartAdapter.
        this.cartPager = new CartPager();
        // Page 0 with load type 1, the same call that retry and both cart events make.
        loadData(0, 1);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return cartAdapter;
    }

    @Override
    protected int getCurrentPage() {
        return this.cartPager.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int loadType) {
        // cartPager is passed as the receiver of the result; its onDataLoaded and onLoadError
        // below update the totals and the empty state.
        ElectricCarMallApi.getShoppingCart(this.activity, this.activity.getApp().getToken(), pageIndex, loadType, this.cartPager);
    }

    @Override
    protected void setupOtherViews() {
        // The parent is given only for layout parameters; attachToRoot is false because the
        // adapter adds this view as a list header.
        headerView = this.getLayoutInflater().inflate(R.layout.header_shop_car_fragment, (ViewGroup) recyclerView.getParent(), false);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.activity));
        cartAdapter = new ShopSectionAdapter(this.activity, this, sections);
        recyclerView.setAdapter(cartAdapter);
        cartAdapter.addHeaderView(headerView);

        headerManageText = (TextView) headerView.findViewById(R.id.tv_manage);
        headerTitleBack = (LinearLayout) headerView.findViewById(R.id.ll_title_back);

        headerManageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleManageMode();
            }
        });
        headerTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCarFragment.this.activity.finishWithAnimation();
            }
        });

        // Opened with flag 0, the screen hides both back buttons, the header copy and the bound
        // one.
        if (sourceFlag == 0) {
            VisibilityUtils.setVisible(false, this.headerTitleBack, this.llTitleBack);
        }

        this.initEmptyView();
    }

    /**
     * Builds the view shown when the cart is empty: the shared empty layout with the cart image
     * and text and its button hidden, plus a second inflation of the cart header placed on top so
     * the title bar stays visible. That header's manage label is hidden, and its back button
     * follows the same sourceFlag rule.
     */
    private void initEmptyView() {
        this.emptyView = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.layout_empty_view, (ViewGroup) null);
        View layout = this.getLayoutInflater().inflate(R.layout.header_shop_car_fragment, (ViewGroup) null, false);
        ImageView emptyImage = (ImageView) this.emptyView.findViewById(R.id.iv_empty);
        TextView emptyText = (TextView) this.emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.drawable.empty_shopcar);
        emptyText.setText("这里居然还是空的");
        VisibilityUtils.setVisible(false,
                new View[]{
                        this.emptyView.findViewById(R.id.btn_empty),
                        layout.findViewById(R.id.tv_manage)}
        );
        if (sourceFlag == 0) {
            layout.findViewById(R.id.ll_title_back).setVisibility(View.GONE);
        }

        layout.findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCarFragment.this.activity.finishWithAnimation();
            }
        });
        this.emptyView.addView(layout, 0);
    }

    /**
     * Called after a successful load or delete. The adapter shows emptyView when it has no rows,
     * and the bottom bar with the total and buttons is hidden while sections is empty.
     */
    public void updateEmptyState() {
        this.cartAdapter.setEmptyView(this.emptyView);
        if (sections.size() <= 0) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clicks from the four bound views arrive here. btn_sure's action is chosen by its current
     * label, which toggleManageMode sets: "删除" deletes the selected rows, "结算" checks them out,
     * and any other text does nothing.
     */
    @OnClick({R.id.ll_check_all, R.id.ll_title_back, R.id.btn_sure, R.id.tv_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_all:
                toggleSelectAll();
                break;
            case R.id.ll_title_back:
                activity.finishWithAnimation();
                break;
            case R.id.btn_sure:
                if ("删除".equals(btnSure.getText().toString())) {
                    deleteSelected(this.activity);
                } else if ("结算".equals(btnSure.getText().toString())) {
                    goToSettle();
                    break;
                }
                break;
            case R.id.tv_manage:
                toggleManageMode();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the selection first and stops with a toast if nothing is selected. The confirm text
     * counts the ids in cartIds, so "12,15" gives 2. Rows are dropped locally, without a reload,
     * only after the user confirms and the server reports success.
     */
    private void deleteSelected(final BaseActivity activity) {
        if (!this.collectSelected()) {
            this.showToast("请选择删除的商品");
            return;
        }
        DialogHelper.showConfirmDialog(
                this.activity,
                "提示",
                "确认删除 " + cartIds.split(",").length + " 件商品？",
                "取消",
                "确定",
                new DialogHelper.ActionListener() {
                    @Override
                    public void onAction() {
                        LoadingDialogUtil.show(activity, "");
                        ElectricCarMallApi.removeShoppingCart(activity.getApp().getToken(), ShopCarFragment.this.cartIds)
                                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                                    @Override
                                    protected void onSuccess(BaseResponse baseResponse) {
                                        // Removes each collected row, headers included, from the
                                        // shared list.
                                        for (int i = 0; i < selectedItems.size(); i++) {
                                            sections.remove(selectedItems.get(i));
                                        }

                                        cartAdapter.notifyDataSetChanged();
                                        // Passing true recomputes the select-all icon from the
                                        // remaining rows along with the total.
                                        refreshTotal(true);
                                        ShopCarFragment.this.updateEmptyState();
                                    }
                                });
                    }
                }
        );
    }

    /**
     * Sums price × cartNumber over SELECTED rows that carry content; for example, 12.5×2 + 30×1
     * gives "￥ 55.00". With updateSelectAll, select-all becomes SELECTED unless any row, header or
     * item, is UNSELECTED. INVALID rows never clear it. An empty list forces UNSELECTED and "￥ 0".
     */
    public void refreshTotal(boolean updateSelectAll) {
        if (sections.size() == 0) {
            this.selectAllStatus = CartStatus.SelectStatus.UNSELECTED;
            this.cartAdapter.setStatusIcon(this.ivSelectAll, this.selectAllStatus);
            this.tvMoneyAll.setText("￥ 0");
        } else {
            if (updateSelectAll) {
                this.selectAllStatus = CartStatus.SelectStatus.SELECTED;
            }

            Double total = Double.valueOf(0.0D);

            for (int i = 0; i < this.sections.size(); ++i) {
                ShopSection section = this.sections.get(i);
                ShopContentBean content = section.t;
                if (content != null && section.getStatus() == CartStatus.SelectStatus.SELECTED) {
                    double current = total.doubleValue();
                    double price = content.getSkuPrice();
                    total = Double.valueOf(current + price * (double) Integer.valueOf(content.getCartNumber()).intValue());
                }

                if (updateSelectAll && section.getStatus() == CartStatus.SelectStatus.UNSELECTED) {
                    this.selectAllStatus = CartStatus.SelectStatus.UNSELECTED;
                }
            }

            // The icon is redrawn here only when updateSelectAll is true; toggleSelectAll passes
            // false and draws its own icon first.
            if (updateSelectAll) {
                this.cartAdapter.setStatusIcon(this.ivSelectAll, this.selectAllStatus);
            }

            // The sum is rounded to two decimal places and printed in plain form, so whole sums
            // print as "55.00".
            this.tvMoneyAll.setText("￥ " + MoneyUtil.format(total));
        }
    }

    /**
     * Flips select-all between UNSELECTED and SELECTED, applies the new state to every row that
     * isn't INVALID, and redraws the list and the icon. refreshTotal gets false, so it only
     * recomputes the sum and does not re-derive the state just chosen from the rows.
     */
    public void toggleSelectAll() {
        if (this.selectAllStatus != CartStatus.SelectStatus.INVALID) {
            if (this.cartAdapter != null) {
                this.selectAllStatus = (this.selectAllStatus == CartStatus.SelectStatus.UNSELECTED ? CartStatus.SelectStatus.SELECTED : CartStatus.SelectStatus.UNSELECTED);
                this.setAllStatus(this.selectAllStatus);
                this.cartAdapter.notifyDataSetChanged();
                this.cartAdapter.setStatusIcon(this.ivSelectAll, this.selectAllStatus);
                this.refreshTotal(false);
            }
        }
    }

    /**
     * INVALID rows keep their status, so they are never selected and never counted in the total.
     */
    public void setAllStatus(CartStatus.SelectStatus status) {
        for (int i = 0; i < this.sections.size(); ++i) {
            ShopSection shopSection = this.sections.get(i);
            if (shopSection.getStatus() != CartStatus.SelectStatus.INVALID) {
                shopSection.setStatus(status);
            }
        }
    }

    /**
     * Updates both manage labels, the bound one and the header copy, and sets the btnSure label
     * that onViewClicked reads to choose between checkout and delete. It then rebinds every row.
     */
    private void toggleManageMode() {
        this.manageMode = !this.manageMode;

        if (this.manageMode) {
            this.tvManage.setText("管理");
            this.headerManageText.setText("管理");
            this.btnSure.setText("结算");
        } else {
            this.tvManage.setText("完成");
            this.headerManageText.setText("完成");
            this.btnSure.setText("删除");
        }

        this.cartAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when any row is SELECTED, headers included, while cartIds takes ids only from
     * item rows. Example: a selected header with selected items 12 and 15 gives three
     * selectedItems and cartIds "12,15".
     */
    private boolean collectSelected() {
        selectedItems.clear();
        for (int i = 0; i < this.sections.size(); ++i) {
            ShopSection shopSection = this.sections.get(i);
            if (shopSection.getStatus() == CartStatus.SelectStatus.SELECTED) {
                this.selectedItems.add(shopSection);
            }
        }

        this.cartIds = "";

        for (int i = 0; i < this.selectedItems.size(); ++i) {
            if (!this.selectedItems.get(i).isHeader) {
                this.cartIds = cartIds + this.selectedItems.get(i).t.getCartId() + ",";
            }
        }

        // Drops the trailing comma, so "12,15," becomes "12,15"; an empty string stays empty.
        this.cartIds = ObjectUtil.isEmpty(this.cartIds) ? "" : this.cartIds.substring(0, this.cartIds.length() - 1);
        return this.selectedItems.size() > 0;
    }

    /* 结算 */

    List<ShopSection> checkedSections = new ArrayList();

    /**
     * Walks the rows in order, remembering the latest header. A selected header is added as it is;
     * a selected item first adds its group's header once, even when that header is not selected.
     * Example: [H1, a selected, b, H2 selected, c selected] yields [H1, a, H2, c].
     */
    private boolean collectCheckedSections() {
        this.checkedSections.clear();
        ShopSection header = null;

        for (int i = 0; i < this.sections.size(); ++i) {
            if (this.sections.get(i).isHeader) {
                header = this.sections.get(i);
            }

            if (this.sections.get(i).getStatus() == CartStatus.SelectStatus.SELECTED) {
                if (this.sections.get(i).isHeader) {
                    this.checkedSections.add(this.sections.get(i));
                } else {
                    if (!this.checkedSections.contains(header)) {
                        this.checkedSections.add(header);
                    }

                    this.checkedSections.add(this.sections.get(i));
                }
            }
        }

        return this.checkedSections.size() > 0;
    }

    private void goToSettle() {
        if (!collectCheckedSections()) {
            ShopCarFragment.this.showToast("请选择要结算的商品");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The list goes to ConfirmOrderActivity under the key "ShopSection"; the cast holds
            // because checkedSections is an ArrayList.
            bundle.putSerializable("ShopSection", (Serializable) checkedSections);
            intent.putExtras(bundle);
            openIntentForClass(intent, ConfirmOrderActivity.class);
        }
    }

    /**
     * Pager bound to the fragment's list, adapter and views; retry reloads page 0, and an empty
     * refresh does nothing.
     */
    public class CartPager extends PageLoader<ShopSection, ShopSectionAdapter> {
        public CartPager() {
            super(ShopCarFragment.this.activity, ShopCarFragment.this.refreshLayout, ShopCarFragment.this.recyclerView,
                    ShopCarFragment.this.stateLayout, ShopCarFragment.this.sections, ShopCarFragment.this.cartAdapter,
                    new Callback() {
                        @Override
                        public void onEmptyRefresh() {

                        }

                        @Override
                        public void onRetry() {
                            ShopCarFragment.this.loadData(0, 1);
                        }
                    }
            );
        }

        @Override
        public void onDataLoaded(int loadType, List data) {
            super.onDataLoaded(loadType, data);
            // When select-all is on and loadType is 1, the rows just loaded are marked selected as
            // well, so they match the checked icon before the total is summed.
            if (ShopCarFragment.this.selectAllStatus == CartStatus.SelectStatus.SELECTED && loadType == 1) {
                ShopCarFragment.this.setAllStatus(ShopCarFragment.this.selectAllStatus);
            }

            // Passing true re-derives select-all from the full list, so an unselected row that
            // arrives in a later load clears it.
            ShopCarFragment.this.refreshTotal(true);
            ShopCarFragment.this.updateEmptyState();
        }

        @Override
        public void onLoadError(int loadType, Throwable error) {
            super.onLoadError(loadType, error);
            // Recomputes from the rows still held so the total and icon stay consistent after a
            // failed load.
            ShopCarFragment.this.refreshTotal(true);
        }
    }

    /**
     * Both cart events reload page 0 on the main thread, where the views can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(ShopCarRefreshEvent message) {
        this.loadData(0, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(ShopCarUpdateEvent message) {
        this.loadData(0, 1);
    }
}
