/*
 * Lists the products tied to one advertisement in a two-column grid under a header image, paging
 * through the base list activity's loadData hook. setupOtherViews builds the header and the
 * adapter over productList. initListeners then reads the advertisement id, sort type and header
 * picture from the intent, builds the PageLoader over the same list and adapter, and requests page
 * 0. It needs setupOtherViews to have run first.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.VisibilityUtils;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseRecyclerListActivity;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.model.ProductListByAdBean;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.WrapContentGridLayoutManager;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/*
* 活动页面
*/
public class ActivePageActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private ProductAdapter productAdapter;
    private PageLoader pageLoader;
    /**
     * Shared by the adapter and the PageLoader, so both see the same rows; the click handler also
     * indexes into it.
     */
    private List<ProductListByAdBean.DataBean> productList = new ArrayList<>();
    private ImageView headerImage;
    private View headerView;
    private String flashSalePicture;
    /**
     * Filled from intent extras in initListeners and sent with every page request; either may stay
     * null when the extra is missing.
     */
    private String advertisementId;
    private String hrefTargetSortType;
    private ImageView productBackIcon, productCarIcon, productEtcIcon;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_page;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return productAdapter;
    }

    /**
     * Reads the index from pageLoader, which is null until initListeners has created it.
     */
    @Override
    protected int getCurrentPage() {
        return pageLoader.getPageIndex();
    }

    @Override
    protected void loadData(int pageIndex, int pageLoadType) {
        // Both intent values pass through ButtonStateUtils.nullToEmpty before the request, and
        // pageLoader is handed to the call along with the page index and load type.
        ElectricCarMallApi.getProductsByAd(getActivity(), pageIndex, pageLoadType, ButtonStateUtils.nullToEmpty(hrefTargetSortType), ButtonStateUtils.nullToEmpty(advertisementId), pageLoader);
    }

    @Override
    protected void setupOtherViews() {
        initHeaderView();
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
        productAdapter = new ProductAdapter(productList);
        productAdapter.setHeaderView(headerView);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into productList, the list the adapter was
                // built on.
                String productId = productList.get(position).getProductId();
                openProductDetail(productId);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    private void initHeaderView() {
        // Passing the recycler's parent with attachToRoot false gives the header layout params
        // without adding it to that parent; the adapter places it instead.
        headerView = getLayoutInflater().inflate(R.layout.include_header_active, (ViewGroup) recyclerView.getParent(), false);
        headerImage = (ImageView) headerView.findViewById(R.id.iv);
        productBackIcon = (ImageView) headerView.findViewById(R.id.iv_product_back);
        productCarIcon = (ImageView) headerView.findViewById(R.id.iv_product_car);
        productEtcIcon = (ImageView) headerView.findViewById(R.id.iv_product_etc);
        // productCarIcon from the header layout is hidden on this page, while the back icon closes
        // the activity.
        productCarIcon.setVisibility(View.GONE);
        productBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCurrentActivity();
            }
        });
        productEtcIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showMorePopup(getActivity(), productEtcIcon, DialogHelper.PopupType.COMMON, "9", "");
            }
        });
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            // The picture URL arrives under the key flashSalePimage, so callers must use that
            // exact key.
            flashSalePicture = intent.getStringExtra("flashSalePimage");
            advertisementId = intent.getStringExtra("advertisementId");
            hrefTargetSortType = intent.getStringExtra("hrefTargetSortType");
            LogUtil.debug("tag", "---advertisementId=" + advertisementId + ",hrefTargetSortType=" + hrefTargetSortType);
        }
        // With no picture URL the header image is hidden instead of being loaded.
        if (ObjectUtil.isEmpty(flashSalePicture)) {
            headerImage.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(flashSalePicture, headerImage);
        }
        // onEmptyRefresh puts an empty view into stateLayout, and onRetry repeats the first-page
        // request with page 0 and load type 1.
        pageLoader = new PageLoader<>(getActivity(), refreshLayout, recyclerView, stateLayout, productList, productAdapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(getActivity(), stateLayout, EmptyViewUtils.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadData(0, 1);
            }
        });
        // The loading dialog is shown just before the first request; nothing in this class hides
        // it.
        LoadingDialogUtil.showLoading(getActivity(), "");
        loadData(0, 1);
    }

    public class ProductAdapter extends BaseQuickAdapter<ProductListByAdBean.DataBean, BaseViewHolder> {
        public ProductAdapter(List<ProductListByAdBean.DataBean> data) {
            super(R.layout.item_shop, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductListByAdBean.DataBean item) {
            bindProductItem(holder, item);
        }

        protected void bindProductItem(BaseViewHolder holder, ProductListByAdBean.DataBean item) {
            // The sale price goes through Float.valueOf, MoneyUtil.format and
            // PriceFormatter.formatPrice with the values 12 and 18, while the market price is
            // shown as returned after a fixed store-price label.
            holder.setText(R.id.tv_title, item.getProductName())
                    .setText(R.id.tv_price, PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(item.getSalesPrice())), 12, 18))
                    .setText(R.id.tv_oldPrice, "门店价¥" + item.getMarketPrice());

            String productImageUrl = item.getProductThumbnailSmall();
            ImageLoader.loadImage(productImageUrl, (ImageView) holder.getView(R.id.iv));
            // styleOldPrice is applied to the store-price view, and the product tags fill the
            // FlexboxLayout in each row.
            VisibilityUtils.styleOldPrice((TextView) holder.getView(R.id.tv_oldPrice));
            ButtonStateUtils.showTags(getActivity(), item.getProductTag(), (FlexboxLayout) holder.getView(R.id.fbl));
        }
    }
}
