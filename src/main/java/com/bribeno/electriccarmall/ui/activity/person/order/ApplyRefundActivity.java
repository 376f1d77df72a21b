/*
 * Lets the user request a refund for an order passed in as a serialized OrderDetailBean.DataBean
 * under the extra "dataBean". initListeners reads that order once, keeps its order number, lists
 * its items through RefundProductAdapter and fills in the paid and refund amounts. OnClick handles
 * choosing a reason from a dialog and submitting it. After a successful submit, it opens
 * RefundDetailActivity for the same order number, closes itself and any OrderDetailActivity in the
 * activity stack, and posts a FlagHolder(false) event.
 */
package com.bribeno.electriccarmall.ui.activity.person.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.ListItem;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.FlagHolder;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.OrderDetailBean;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
* 申请退款页面
*/
public class ApplyRefundActivity extends SwipeBackActivity{

    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_realMoney)
    TextView tvRealMoney;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @Bind(R.id.et_refund_phone)
    ClearEditText etRefundPhone;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Cleared before being filled, so a repeated showOrderItems call does not duplicate rows.
     */
    private List<OrderDetailBean.DataBean.OrderItemListBean> orderItems = new ArrayList<>();
    /**
     * Set from the incoming order in initListeners and sent with the refund request and to
     * RefundDetailActivity.
     */
    private String orderNo;


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public String getTitleText() {
        return "申请退款";
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Left empty because the views are filled in initListeners, once the order has been read from
     * the intent.
     */
    @Override
    public void initViews() {

    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if(intent!=null){
            // Everything below dereferences dataBean, so the intent must carry this extra. Without
            // it the next line throws NullPointerException.
            OrderDetailBean.DataBean dataBean = (OrderDetailBean.DataBean) intent.getSerializableExtra("dataBean");
            orderNo = dataBean.getOrderNo();
            showOrderItems(dataBean);
            // For deliverWay "0", the paid label gets the suffix (含运费) and the phone field is
            // prefilled with the receiver's mobile. Otherwise the phone field is left as the
            // layout defines it. Float.valueOf throws if realPayAmount is null or not numeric.
            if("0".equals(dataBean.getDeliverWay())){
                tvRealMoney.setText("实付：¥ " + MoneyUtil.format(Float.valueOf(dataBean.getRealPayAmount()))
                        + "(含运费)");
                etRefundPhone.setText(dataBean.getReceiverMobile());
            }else{
                tvRealMoney.setText("实付：¥ " + MoneyUtil.format(Float.valueOf(dataBean.getRealPayAmount())));
            }
            // The refund amount is set to the full real paid amount. No other shown code changes
            // it.
            tvRefundMoney.setText("¥ " + MoneyUtil.format(Float.valueOf(dataBean.getRealPayAmount())));
        }
    }

    private void showOrderItems(OrderDetailBean.DataBean dataBean) {
        // Turns off nested scrolling for the item list, so it does not pass nested scroll events
        // up to a parent.
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setNestedScrollingEnabled(false);
        orderItems.clear();
        // addAll throws NullPointerException if the order has no item list.
        orderItems.addAll(dataBean.getOrderItemList());
        RefundProductAdapter adapter = new RefundProductAdapter(R.layout.item_confirm_order_product, orderItems);
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.tv_reason, R.id.btn_commit})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_reason:
                // The chosen option's name is written into tvReason. That text is the only place
                // the reason is kept until commit.
                DialogHelper.showThreeOptionDialog(getActivity(), new DialogHelper.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(ListItem item) {
                        tvReason.setText(item.getName());
                    }
                });
                break;
            case R.id.btn_commit:
                // An empty or whitespace-only reason shows a toast and stops, so no request is
                // sent.
                String reason = tvReason.getText().toString().trim();
                if(ObjectUtil.isEmpty(reason)){
                    showToast("请选择退款原因");
                    return;
                }
                ElectricCarMallApi.refundApply(application.getToken(),orderNo,reason)
                        .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                            @Override
                            protected void onSuccess(BaseResponse baseResponse) {
                                // The detail screen is started before this screen and
                                // OrderDetailActivity are closed, so the user lands on the refund
                                // detail. The event is posted last.
                                Intent intent = new Intent(getActivity(), RefundDetailActivity.class);
                                intent.putExtra("orderNo",orderNo);
                                openIntent(intent);
                                removeCurrentActivity();
                                ActivityStack.getInstance().finishActivity(OrderDetailActivity.class);
                                EventBus.getDefault().post(new FlagHolder(false));
                            }
                        });
                break;
        }
    }


    //适配器
    public class RefundProductAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderItemListBean, BaseViewHolder> {
        /**
         * The item layout id is supplied by the caller, which here is item_confirm_order_product.
         */
        public RefundProductAdapter(int layoutResId, List<OrderDetailBean.DataBean.OrderItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OrderDetailBean.DataBean.OrderItemListBean orderItemListBean) {
            bindItem(baseViewHolder, orderItemListBean);
        }

        /**
         * Fills one product row: image, name, the chosen specifications in quotes, the price and
         * "x" followed by the quantity. Float.valueOf throws if skuPrice is null or not numeric.
         */
        protected void bindItem(BaseViewHolder holder, OrderDetailBean.DataBean.OrderItemListBean itemBean) {
            ImageView imageView = holder.getView(R.id.iv_product);
            ImageLoader.loadImage(itemBean.getSkuImage(), imageView);
            holder.setText(R.id.tv_product_title, itemBean.getProductName())
                    .setText(R.id.tv_product_parameter, "已选\"" + itemBean.getSpecifications() + "\"")
                    .setText(R.id.tv_price, "¥ " + MoneyUtil.format(Float.valueOf(itemBean.getSkuPrice())))
                    .setText(R.id.tv_count, "x" + itemBean.getProductNumber());
        }
    }
}
