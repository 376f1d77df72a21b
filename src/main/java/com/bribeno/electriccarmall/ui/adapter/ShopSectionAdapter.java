/*
 * Drives the shopping-cart list, where store header rows and product rows share one list. Each
 * row's status (SELECTED, UNSELECTED or INVALID) sets its check icon. Tapping a header or a
 * product changes statuses across rows with the same store id. It then recomputes the fragment's
 * select-all flag and icon and asks the fragment to refresh its totals. Quantity changes,
 * deletions and spec changes go to ElectricCarMallApi first and change local state only in the
 * success callback. The spec dialog opens here and is kept in skuDialog so that
 * changeSpecification can close it.
 */
package com.bribeno.electriccarmall.ui.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.easyswipemenulibrary.EasySwipeMenuLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.constant.CartStatus.SelectStatus;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.event.ShopCarRefreshEvent;
import com.bribeno.electriccarmall.model.ShopContentBean;
import com.bribeno.electriccarmall.model.ShopSection;
import com.bribeno.electriccarmall.model.SkuByProductBean;
import com.bribeno.electriccarmall.ui.fragment.ShopCarFragment;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.List;

public class ShopSectionAdapter extends BaseSectionQuickAdapter<ShopSection, BaseViewHolder> {

    /**
     * Supplies resources, the token, toasts and loading dialogs, and opens the shop and product
     * screens.
     */
    private BaseActivity activity;
    /**
     * Receives select-all updates through selectAllStatus and ivSelectAll, plus the refreshTotal
     * and updateEmptyState calls.
     */
    private ShopCarFragment cartFragment;

    /**
     * The same list handed to the base adapter as its data; removeItem edits this list directly.
     */
    private List<ShopSection> sections;

    /**
     * Product rows use item_shop_content and store header rows use item_shop_section.
     */
    public ShopSectionAdapter(BaseActivity activity, ShopCarFragment cartFragment, List<ShopSection> sections) {
        super(R.layout.item_shop_content, R.layout.item_shop_section, sections);
        this.activity = activity;
        this.cartFragment = cartFragment;
        this.sections = sections;
    }

    /**
     * Header rows (isHeader set) come here; product rows go through convert.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ShopSection item) {
        bindSection(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSection item) {
        bindContent(helper, item);
    }

    /**
     * Binds a store header: the name comes from section.header and the icon from its status. A tap
     * on ll_check toggles the whole store, and a tap on ll_section opens that store.
     */
    protected void bindSection(final BaseViewHolder helper, final ShopSection section) {

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. There is no top margin when helper.getLayoutPosition() is
        // 1; otherwise a 12dp gap is left above the store header.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (helper.getLayoutPosition() == 1)
            params.setMargins(0, 0, 0, 0);
        else
            params.setMargins(0, DensityUtil.dp2px(activity, 12.0F), 0, 0);
        LinearLayout ll_section = (LinearLayout) helper.getView(R.id.ll_section);
        ll_section.setLayoutParams(params);

        helper.setText(R.id.tv_shop_name, section.header);

        ImageView imageView = (ImageView) helper.getView(R.id.iv_select);
        setStatusIcon(imageView, section.getStatus());

        helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStore(section);
            }
        });

        ll_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openShop(section.getStoreId());
            }
        });
    }

    /**
     * Binds one product row from section.t. Each listener captures this row's section, item and
     * holder as they were at bind time.
     */
    protected void bindContent(final BaseViewHolder helper, final ShopSection section) {

        final ShopContentBean item = section.t;
        // isLast comes from the model, and this adapter never sets it, so the flag keeps its
        // loaded value after rows are removed.
        helper.setVisible(R.id.line, !item.isLast());

        // The later of the two tv_detail calls is what shows, so the text is the spec prefixed
        // with 已选. tv_num shows the cart count as the model's string.
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_detail, item.getSpecifications())
                .setText(R.id.tv_detail, "已选 " + item.getSpecifications())
                .setText(R.id.tv_money, "￥" + item.getSkuPrice())
                .setText(R.id.tv_num, item.getCartNumber());

        ImageLoader.load(item.getSkuImage(), (ImageView) helper.getView(R.id.iv));

        ImageView imageView = (ImageView) helper.getView(R.id.iv_select);

        setStatusIcon(imageView, section.getStatus());

        helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(section);
            }
        });

        // cartNumber is stored as a string and parsed here. With a count of 1, minus asks for 0,
        // which updateQuantity rejects with a toast before any request is sent.
        helper.getView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateQuantity(activity, Integer.valueOf(item.getCartNumber()) - 1,
                        (TextView) helper.getView(R.id.tv_num), item);
            }
        });
        helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateQuantity(activity, Integer.valueOf(item.getCartNumber()) + 1,
                        (TextView) helper.getView(R.id.tv_num), item);
            }
        });
        // The row is removed only after the server confirms the delete.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCartItem(activity, item, helper);
            }
        });
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openProductDetail(item.getProductId());
            }
        });
        // Tapping the spec text fetches the product's SKUs and opens the spec picker.
        helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpecDialog(activity, item);
            }
        });
    }

    /**
     * Taps on an INVALID header are ignored. Otherwise UNSELECTED becomes SELECTED and SELECTED
     * becomes UNSELECTED, and every row with this store id takes the new status, header and
     * products alike.
     */
    private void toggleStore(ShopSection section) {

        if (section.getStatus() == SelectStatus.INVALID) {
            return;
        }

        SelectStatus newState =
                section.getStatus() == SelectStatus.UNSELECTED ? SelectStatus.SELECTED : SelectStatus.UNSELECTED;

        for (int i = 0; i < getData().size(); i++) {

            ShopSection data = getData().get(i);

            if (section.getStoreId().equals(data.getStoreId())) {
                data.setStatus(newState);
            }
        }
        // A full refresh is used because rows anywhere in the list may have changed; the
        // select-all flag and the totals are updated after it.
        notifyDataSetChanged();
        updateSelectAll();
        cartFragment.refreshTotal(false);
    }

    /**
     * Flips one product, then rebuilds its store header: the header is SELECTED unless some
     * product of that store is still UNSELECTED. INVALID products don't hold the header back. For
     * example, a store with two selected products and one INVALID one ends with a SELECTED header.
     */
    private void toggleItem(ShopSection section) {

        if (section.getStatus() == SelectStatus.INVALID) {
            return;
        }

        SelectStatus newState =
                section.getStatus() == SelectStatus.UNSELECTED ? SelectStatus.SELECTED : SelectStatus.UNSELECTED;
        section.setStatus(newState);

        //店铺下商品全部选中时店铺也选中
        boolean status = true;
        // The loop checks the whole list without breaking, so it doesn't rely on a store's rows
        // being next to each other.
        ShopSection header = null;
        for (int i = 0; i < getData().size(); i++) {

            ShopSection data = getData().get(i);

            if (section.getStoreId().equals(data.getStoreId())) {
                if (data.isHeader) {
                    header = data;
                } else {
                    if (data.getStatus() == SelectStatus.UNSELECTED) {
                        status = false;
                    }
                }
            }
        }
        SelectStatus status1 = status ? SelectStatus.SELECTED : SelectStatus.UNSELECTED;
        header.setStatus(status1);

        notifyDataSetChanged();

        updateSelectAll();

        cartFragment.refreshTotal(false);
    }

    /**
     * 判断是否包含未被选中
     */
    private void updateSelectAll() {
        // Select-all is SELECTED unless any row, header or product, is UNSELECTED. INVALID rows
        // don't count, and an empty list gives SELECTED. The result is written straight into the
        // fragment's selectAllStatus and ivSelectAll.
        SelectStatus status = SelectStatus.SELECTED;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getStatus() == SelectStatus.UNSELECTED) {
                status = SelectStatus.UNSELECTED;
                break;
            }
        }
        cartFragment.selectAllStatus = status;
        setStatusIcon(cartFragment.ivSelectAll, status);
    }

    /**
     * SELECTED and INVALID each have their own drawable, and UNSELECTED falls through to the
     * default. The drawable is set as the view's background, not its image source.
     */
    public void setStatusIcon(ImageView imageView, SelectStatus status) {

        int drawableRes = R.drawable.shop_car_icon_choose_no;
        switch (status) {
            case SELECTED:
                drawableRes = R.drawable.shop_car_choose_yes;
                break;
            case INVALID:
                drawableRes = R.drawable.shop_car_icon_choose_clickable_no;
                break;
        }

        imageView.setBackground(activity.getResources().getDrawable(drawableRes));
    }

    /**
     * The list index is taken as the adapter position minus one, so a holder at adapter position 3
     * removes sections index 2.
     */
    public void removeItem(BaseViewHolder helper) {
        int position = helper.getAdapterPosition() - 1;

        ShopSection item = sections.get(position);

        sections.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, sections.size());

        ShopSection header = null;
        boolean hasData = false;

        // Scans the remaining rows of the removed item's store and stops at the first product
        // found. If no product remains, the header seen during the scan is removed as well and the
        // whole list is redrawn.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getStoreId().equals(item.getStoreId())) {
                if (!sections.get(i).isHeader) {
                    hasData = true;
                    break;
                } else {
                    header = sections.get(i);
                }
            }
        }
        // 店铺下没有商品了就移除店铺头
        if (!hasData && sections.remove(header)) notifyDataSetChanged();


        // Runs after the list edits, so the holder's swipe layout is closed whether or not the
        // store header was also removed.
        EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) helper
                .getView(R.id.es_menu_layout);
        swipeMenuLayout.closeMenu();

        // This only logs; the empty-state view is handled by the fragment's updateEmptyState,
        // which deleteCartItem calls next.
        if (sections.size() <= 0) {
            LogUtil.log("", this, "空啦拉拉");
        }

        cartFragment.refreshTotal(false);
    }

    /**
     * The last spec dialog opened by showSpecDialog; it stays null until the first one opens.
     */
    Dialog skuDialog;

    /**
     * A count below 1 is rejected locally with a toast. Otherwise the count goes to modifyCartItem
     * with a null sku. The model, the count text and the totals change only on success, so a
     * failed call leaves the old count on screen.
     */
    private void updateQuantity(
            final BaseActivity activity, final int quantity, final TextView tvNum, final ShopContentBean item) {

        if (quantity <= 0) {
            activity.showToast("不能再少了~");
            return;
        }

        LoadingDialogUtil.show(activity, "");
        ElectricCarMallApi.modifyCartItem(activity.getApp().getToken(), item.getCartId(), String.valueOf(quantity),
                null).subscribe(new BaseSubscriber<BaseResponse>(activity) {

            @Override
            protected void onSuccess(BaseResponse value) {
                item.setCartNumber(String.valueOf(quantity));
                tvNum.setText(String.valueOf(quantity));
                ShopSectionAdapter.this.cartFragment.refreshTotal(false);
            }
        });
    }

    /**
     * The row is removed only after removeShoppingCart succeeds, and removeItem uses the holder's
     * position as it is at that moment. The fragment then updates its empty state.
     */
    private void deleteCartItem(final BaseActivity activity, final ShopContentBean item, final BaseViewHolder helper) {

        LoadingDialogUtil.show(activity, "");
        ElectricCarMallApi.removeShoppingCart(activity.getApp().getToken(), item.getCartId())
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {

                    @Override
                    protected void onSuccess(BaseResponse value) {
                        removeItem(helper);
                        cartFragment.updateEmptyState();
                    }
                });
    }

    /**
     * The raw subscriber receives a BaseResponse, which is cast to SkuByProductBean. A null or
     * empty SKU list shows a toast and no dialog. Otherwise the dialog is built from the item, the
     * SKUs and this adapter, and kept in skuDialog.
     */
    private void showSpecDialog(final BaseActivity activity, final ShopContentBean item) {

        LoadingDialogUtil.show(activity, "");
        ElectricCarMallApi.getSkuByProduct(item.getProductId()).subscribe(new BaseSubscriber(activity) {

            @Override
            protected void onSuccess(BaseResponse value) {
                handleSkuResult((SkuByProductBean) value);
            }

            protected void handleSkuResult(SkuByProductBean skuBean) {

                if (skuBean.getData() == null || skuBean.getData().size() <= 0) {
                    activity.showToast("没有更多规格了~");
                    return;
                }

                skuDialog = DialogHelper.showShopParameterDialog(activity, item, skuBean.getData(),
                        ShopSectionAdapter.this);
            }
        });
    }

    /**
     * Uses the same quantity rule as updateQuantity but also sends skuId. On success it closes the
     * spec dialog and hands a ShopCarRefreshEvent to org.greenrobot.eventbus.EventBus rather than patching
     * the row here.
     */
    public void changeSpecification(final BaseActivity activity, final int quantity, final ShopContentBean item,
                                    String skuId) {

        if (quantity <= 0) {
            activity.showToast("不能再少了~");
            return;
        }

        LoadingDialogUtil.show(activity, "");
        ElectricCarMallApi.modifyCartItem(activity.getApp().getToken(), item.getCartId(), String.valueOf(quantity),
                skuId).subscribe(new BaseSubscriber<BaseResponse>(activity) {

            @Override
            protected void onSuccess(BaseResponse value) {
                // skuDialog is null when showSpecDialog has not opened a dialog yet.
                if (skuDialog != null)
                    skuDialog.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ShopCarRefreshEvent());
            }
        });
    }

}
