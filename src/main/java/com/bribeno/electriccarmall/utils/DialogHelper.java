/*
 * Builds the app's dialogs, bottom sheets and one dropdown popup, and wires each view's clicks to
 * a caller-supplied listener or to direct navigation and network calls. Almost every method is
 * static: it inflates a layout or configures a list-dialog builder from the shared library,
 * installs click handlers that close over final locals or one-element arrays holding mutable
 * state, then shows the result and usually returns it. Several dialogs are kept in static fields
 * that their own click handlers read at click time, and certificate types are cached statically
 * after the first successful fetch. The address picker is the one per-instance piece, created
 * lazily and reused. The network-backed flows (certificates, share, coupon) show their UI or act
 * from the subscriber's success callback.
 */
package com.bribeno.electriccarmall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.ToastUtil;
import cn.rallera.cplibrary.util.dialog.DialogUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.dialog.ListAdapter;
import cn.rallera.cplibrary.util.dialog.ListDialog;
import cn.rallera.cplibrary.util.dialog.ListItem;
import cn.rallera.cplibrary.util.dialog.bottom.BottomListDialog;
import cn.rallera.cplibrary.util.dialog.center.CenterListDialog;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.picker.address.AddressPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.model.BaseCertificateBean;
import com.bribeno.electriccarmall.model.BatteryDialogBean;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.model.CertificateBean;
import com.bribeno.electriccarmall.model.CouponConfirmBean;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.model.EbikeMasterList;
import com.bribeno.electriccarmall.model.GetProductByIdBean;
import com.bribeno.electriccarmall.model.ShareBean;
import com.bribeno.electriccarmall.model.ShopContentBean;
import com.bribeno.electriccarmall.model.SkuByProductBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.NewDiscountActivity;
import com.bribeno.electriccarmall.ui.activity.product.CashierDeskActivity;
import com.bribeno.electriccarmall.ui.adapter.CouponDiscountAdapter;
import com.bribeno.electriccarmall.ui.adapter.EbikeMasterAdapter;
import com.bribeno.electriccarmall.ui.adapter.ShopSectionAdapter;
import com.bribeno.electriccarmall.utils.jpush.JPushUtils;
import com.bribeno.electriccarmall.wxapi.ShareListener;
import com.bribeno.electriccarmall.wxapi.WXShareHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * dialog帮助
 */
public class DialogHelper {

    /**
     * Each of these static fields is overwritten by its show method on every call. The close
     * handlers inside that method dismiss through the field, so they act on whichever dialog the
     * field holds at the moment of the click.
     */
    private static Dialog biddingRuleDialog;
    private static Dialog discountDialog;
    private static Dialog payDialog;
    private static Dialog pendingDialog;
    private static Dialog parameterDialog;
    private static Dialog chargerDialog;
    /**
     * Certificate types cached after the first successful fetch by either picker. While the list
     * is non-empty, both pickers show it without sending any request.
     */
    private static List<CertificateBean> certificates;


    /**
     * Receives the certificate bean the user tapped, taken by position from the list the dialog
     * was built from.
     */
    public interface CertificateSelectListener {
        void onCertificateSelected(CertificateBean bean);
    }


    /**
     * Shows the cached list when there is one. Otherwise it shows a loading indicator, fetches the
     * types with the app token, fills the cache and then shows the list. If the request does not
     * succeed, no list is shown. An empty result is stored, but showCertificateList skips it and
     * the size check here fails, so the next call fetches again.
     */
    public static void showCertificatePicker(BaseActivity activity, CertificateSelectListener listener) {
        if (certificates != null && certificates.size() > 0) {
            showCertificateList(activity, certificates, listener);
        } else {
            LoadingDialogUtil.showLoading(activity, "");
            ElectricCarMallApi.getCertificateTypes(activity.getApp().getToken())
                    .subscribe(new BaseSubscriber<BaseCertificateBean>(activity) {
                        @Override
                        protected void onSuccess(BaseCertificateBean bean) {
                            // The cache is assigned before the list is shown, so later calls reuse
                            // this result even if the user never picks an item.
                            certificates = CertificateBean.getList(bean);
                            showCertificateList(activity, certificates, listener);
                        }
                    });
        }
    }

    /**
     * Follows the same flow as showCertificatePicker but fetches by code. It reads and writes the
     * same cache, so once either method has cached a list, code is not used and the cached list is
     * shown.
     */
    public static void showCertificatePickerById(BaseActivity activity, String code,
                                                 CertificateSelectListener listener) {
        if (certificates != null && certificates.size() > 0) {
            showCertificateList(activity, certificates, listener);
        } else {
            LoadingDialogUtil.showLoading(activity, "");
            ElectricCarMallApi.getCertificateType(activity.getApp().getToken(), code)
                    .subscribe(new BaseSubscriber<BaseCertificateBean>(activity) {
                        @Override
                        protected void onSuccess(BaseCertificateBean bean) {
                            certificates = CertificateBean.getList(bean);
                            showCertificateList(activity, certificates, listener);
                        }
                    });
        }
    }

    /**
     * Returns silently on null or empty input, so a failed or empty fetch shows nothing and never
     * calls the listener.
     */
    private static void showCertificateList(BaseActivity activity, List<CertificateBean> beans,
                                            CertificateSelectListener listener) {
        if (beans == null || beans.size() <= 0) {
            return;
        }
        // Up to four rows, the list wraps its content. From five rows on, the height is capped at
        // 252, in the same units as the 62 item height. For example, six rows would need 372 but
        // are held to 252, just over four rows (4 × 62 = 248).
        int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (beans.size() > 4) {
            maxHeight = 252;
        }
        // The dialog has no cancel button and is not cancelable, so picking an item is the
        // expected way out. The click position indexes beans directly, so the rows must stay in
        // list order.
        CenterListDialog.Builder.create(activity, beans)
                .setShowDivider(true)
                .setItemHeight(62)
                .setListHeight(maxHeight)
                .setTextSize(16)
                .setTextColor(activity.getResources().getColor(R.color.font_2d))
                .setShowCancel(false)
                .setCancelable(false)
                .setCornerRadius(10)
                .build()
                .show(new ListDialog.DialogListener() {
                    @Override
                    public void onItemClick(ListAdapter adapter, View view, int position) {
                        // The listener gets the bean object from the list itself, which for the
                        // cached case is the shared static list entry.
                        listener.onCertificateSelected(beans.get(position));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Lazily created address picker. It is the only per-instance state in the class and keeps the
     * activity from the first getPicker call that built it.
     */
    private AddressPicker picker;

    /**
     * 获取地址
     */
    public AddressPicker getPicker(Activity activity, AddressSelectListener listener) {
        // The picker is built, titled and themed once per DialogHelper instance. Later calls reuse
        // it even when they pass a different activity, and only the pick listener is replaced.
        if (picker == null) {
            picker = new AddressPicker(activity);
            picker.setTitles(new String[]{""});
            picker.setThemeColor(activity.getResources().getColor(R.color.main_color));
        }
        // The listener is replaced on every call, so only the most recent caller receives the
        // picked names. The empty onCancel means cancelling reports nothing.
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String name1, String name2, String name3) {
                listener.onAddressSelected(name1, name2, name3);
            }

            @Override
            public void onCancel() {
            }
        });
        return picker;
    }


    /**
     * Receives the province, city and area names in that order, passed through unchanged from the
     * picker callback.
     */
    public interface AddressSelectListener {
        void onAddressSelected(String provinceName, String cityName, String areaName);
    }


    public interface BrandSelectListener {
        void onBrandSelected(BrandWithPinYinBean bean);
    }


    /**
     * Receives the ListItem object itself, so callers can read its label. The one-, two- and
     * three-option dialogs all report through this interface.
     */
    public interface OptionSelectListener {
        void onOptionSelected(ListItem listItem);
    }

    /**
     * 2个选项弹窗
     */
    public static void showTwoOptionDialog(Activity activity, OptionSelectListener listener) {
        // Fixed two-item list. The click position maps back to this same list, so the order of the
        // adds decides which item is position 0 and which is position 1.
        List<ListItem> listItems = new ArrayList<>();
        listItems.add(new ListItem("男"));
        listItems.add(new ListItem("女"));
        // Bottom list with a grey cancel row and cancelable off. The empty onCancel override means
        // a cancel never reaches the listener.
        BottomListDialog.Builder.create(activity, listItems)
                .setItemHeight(54)
                .setTextSize(16)
                .setTextColor(activity.getResources().getColor(R.color.font_2d))
                .setShowCancel(true)
                .setGravity(Gravity.CENTER)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setCancelable(false)
                .build()
                .show(new ListDialog.DialogListener() {
                    @Override
                    public void onItemClick(ListAdapter adapter, View view, int position) {
                        listener.onOptionSelected(listItems.get(position));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Receives the battery bean the user tapped, taken from the list passed to showBatteryDialog.
     */
    public interface BatterySelectListener {
        void onBatterySelected(BatteryDialogBean bean);
    }

    /**
     * Rows come straight from data, so data.get(position) returns the bean for the tapped row. The
     * caller's list must not be reordered or shrunk while the dialog is open, or the position
     * would point at another bean.
     */
    public static void showBatteryDialog(Activity activity, List<BatteryDialogBean> data,
                                         BatterySelectListener listener) {
        BottomListDialog.Builder.create(activity, data)
                .setItemHeight(54)
                .setTextSize(16)
                .setTextColor(activity.getResources().getColor(R.color.font_2d))
                .setShowCancel(true)
                .setGravity(Gravity.CENTER)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setCancelable(false)
                .build()
                .show(new ListDialog.DialogListener() {
                    @Override
                    public void onItemClick(ListAdapter adapter, View view, int position) {
                        listener.onBatterySelected(data.get(position));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Receives the payment type chosen when the pay button is pressed. No callback is made when
     * the sheet is closed any other way.
     */
    public interface PayTypeListener {
        void onPayTypeSelected(CashierDeskActivity.PayType payType);
    }


    /**
     * Shows the payment sheet for an order and reports the chosen type. The dialog is returned and
     * also stored in payDialog.
     */
    public static Dialog showPayDialog(Activity activity, CreateOrderBean.DataBean dataBean,
                                       PayTypeListener listener) {
        // A one-element array lets the anonymous click handlers change the choice. It starts as
        // ALI_PATY, so pressing pay without touching a row reports ALI_PATY.
        final CashierDeskActivity.PayType[] payType = {CashierDeskActivity.PayType.ALI_PATY};
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_insure_pay, null);
        payDialog = DialogUtil.createBottomDialog(activity, true, view);

        // The total is a boxed Float. String.valueOf turns a null total into the text "null"
        // before it reaches PriceFormatter.
        Float totalMoney = dataBean.getTotalMoney();
        String orderNo = dataBean.getOrderNo();
        LinearLayout ll_insure = (LinearLayout) view.findViewById(R.id.ll_dialog_insure);
        LinearLayout ll_aliPay = (LinearLayout) view.findViewById(R.id.ll_aliPay);
        LinearLayout ll_weChat = (LinearLayout) view.findViewById(R.id.ll_weChat);
        final ImageView iv_aliPay = (ImageView) view.findViewById(R.id.iv_aliPay);
        final ImageView iv_weChat = (ImageView) view.findViewById(R.id.iv_weChat);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText(PriceFormatter.formatPrice(String.valueOf(totalMoney), 20, 28));
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        ll_insure.setBackground(ShapeUtil.createRoundDrawable(activity, Color.parseColor("#FFFFFF"), 8.0F, 8.0F, 0.0F, 0.0F));
        btn_pay.setBackground(ShapeUtil.createRoundDrawable(activity, Color.parseColor("#FF6A00"), 24.0F));
        // The two rows act as a radio pair: each shows its own tick, hides the other tick and
        // records its type in payType.
        ll_aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_aliPay.setVisibility(View.VISIBLE);
                iv_weChat.setVisibility(View.GONE);
                payType[0] = CashierDeskActivity.PayType.ALI_PATY;
            }
        });
        ll_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_weChat.setVisibility(View.VISIBLE);
                iv_aliPay.setVisibility(View.GONE);
                payType[0] = CashierDeskActivity.PayType.WEIXIN_PAY;
            }
        });
        // The listener is called before the dismiss. The dismiss goes through the static payDialog
        // field rather than a local.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayTypeSelected(payType[0]);
                payDialog.dismiss();
            }
        });


        payDialog.show();
        return payDialog;
    }

    /**
     * Receives the chosen SKU, the quantity as the trimmed text of the count view (not parsed to a
     * number), and the SKU's index in the list.
     */
    public interface SkuSelectListener {
        void onSkuSelected(GetProductByIdBean.DataBean.ProductSkuListBean sku,
                           String amount, int position);
    }

    /**
     * 商品参数选择弹窗
     */
    public static Dialog showProductParameterDialog(Activity activity, String imageUrl, String price,
                                                    List<GetProductByIdBean.DataBean.ProductSkuListBean> list,
                                                    int index, SkuSelectListener listener) {
        // index is the SKU to preselect, or -1 for none. With -1, the header keeps the imageUrl
        // and price passed in; otherwise the SKU's own price, image and specifications replace
        // them.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_parameter, null);
        parameterDialog = DialogUtil.createBottomDialog(activity, true, view);
        LinearLayout ll_parameter = (LinearLayout) view.findViewById(R.id.ll_parameter);
        final ImageView iv_parameter_less = (ImageView) view.findViewById(R.id.iv_parameter_less);
        ImageView iv_parameter_product = (ImageView) view.findViewById(R.id.iv_parameter_product);
        TextView tv_parameter_price = (TextView) view.findViewById(R.id.tv_parameter_price);
        TextView tv_parameter_hasChoose = (TextView) view.findViewById(R.id.tv_parameter_hasChoose);
        ImageView iv_parameter_add = (ImageView) view.findViewById(R.id.iv_parameter_add);
        ImageView iv_parameter_off = (ImageView) view.findViewById(R.id.iv_parameter_off);
        final TextView tv_parameter_count = (TextView) view.findViewById(R.id.tv_parameter_count);
        ImageLoader.loadImage(imageUrl, iv_parameter_product);
        tv_parameter_price.setText(PriceFormatter.formatPrice(price, 14, 24, ""));
        Button button = (Button) view.findViewById(R.id.btn_sure);
        CLFlexboxLayout fbl = (CLFlexboxLayout) view.findViewById(R.id.fbl);
        ll_parameter.setBackground(ShapeUtil.createRoundDrawable(activity, Color.parseColor("#FFFFFF"), 8.0F, 8.0F, 0.0F, 0.0F));
        button.setBackground(ShapeUtil.createRoundDrawable(activity, Color.parseColor("#FF6A00"), 24.0F));
        // Tags are built from list by ButtonStateUtils along with the preselected index. Tag order
        // must match list order, because the click position is used to index list.
        ButtonStateUtils.addSkuTags(activity, list, fbl, index);
        // selected holds the current choice for the handlers, and -1 means no choice. It is set to
        // index right below, so confirming without tapping a tag reports the preselected SKU.
        final int[] selected = {-1};
        if (index != -1) {
            tv_parameter_price.setText(PriceFormatter.formatPrice(String.valueOf(list.get(index)
                    .getSkuPrice()), 14, 24, ""));
            ImageLoader.loadImage(list.get(index).getSkuImage(), iv_parameter_product);
            // The specifications text is shown as returned by the bean; concatenating with empty
            // strings turns a null value into the text "null".
            tv_parameter_hasChoose.setText("" + list.get(index).getSpecifications() + "");
        }
        selected[0] = index;
        // On a tag tap, every child is first reset to the plain background and then the tapped one
        // is highlighted, so exactly one tag looks selected. The price, image and specification
        // text switch to the tapped SKU.
        fbl.setOnItemClickListener(new CLFlexboxLayout.OnItemClickListener() {
            @Override
            public void onItemClick(CLFlexboxLayout fbl, View view, int position) {
                selected[0] = position;
                for (int i = 0; i < fbl.getChildCount(); i++) {
                    fbl.getChildAt(i).setBackground(activity.getResources().getDrawable(R.drawable.shape_bgf4_c4));
                }
                tv_parameter_price.setText(PriceFormatter.formatPrice(String.valueOf(list.get(position)
                        .getSkuPrice()), 14, 24, ""));
                ImageLoader.loadImage(list.get(position).getSkuImage(), iv_parameter_product);
                view.setBackground(activity.getResources().getDrawable(R.drawable.shape_bglightgreen_c4));
                tv_parameter_hasChoose.setText("" + list.get(position).getSpecifications() + "");
            }
        });

        iv_parameter_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parameterDialog.dismiss();
            }
        });
        // Parsing assumes the count view holds an integer. At 1 or below, the minus button
        // disables itself instead of decrementing. For example, from 2 a tap shows 1 and the
        // button stays enabled; the next tap disables it.
        iv_parameter_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.valueOf(tv_parameter_count.getText().toString());
                if (count <= 1) {
                    iv_parameter_less.setEnabled(false);
                } else {
                    count--;
                    tv_parameter_count.setText(String.valueOf(count));
                }
            }
        });

        // The plus button has no upper bound. Any result above 1 re-enables the minus button,
        // undoing the disable done at 1.
        iv_parameter_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.valueOf(tv_parameter_count.getText().toString());
                count++;
                if (count > 1) {
                    iv_parameter_less.setEnabled(true);
                }
                tv_parameter_count.setText(String.valueOf(count));
            }
        });

        // Confirm needs a choice. With -1 it shows a toast and keeps the dialog open; otherwise it
        // reports the choice and dismisses through the static parameterDialog field.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected[0] != -1) {
                    listener.onSkuSelected(list.get(selected[0]), tv_parameter_count.getText().toString().trim(), selected[0]);
                    parameterDialog.dismiss();
                } else {
                    ToastUtil.showToast(activity, "");
                }
            }
        });
        parameterDialog.show();
        return parameterDialog;
    }

    /**
     * Edits an existing cart entry. It shows the entry's SKU image, price and quantity, lets the
     * user pick another SKU from list, and hands the change to the section adapter. This dialog is
     * held in a local, so its handlers always act on this instance.
     */
    public static Dialog showShopParameterDialog(BaseActivity activity, ShopContentBean bean,
                                                 List<SkuByProductBean.DataBean> list, ShopSectionAdapter mAdapter) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_parameter, null);
        final Dialog dialog = DialogUtil.createBottomDialog(activity, true, view);
        final ImageView iv_parameter_less = (ImageView) view.findViewById(R.id.iv_parameter_less);
        final ImageView iv_parameter_product = (ImageView) view.findViewById(R.id.iv_parameter_product);
        final TextView tv_parameter_price = (TextView) view.findViewById(R.id.tv_parameter_price);
        ImageView iv_parameter_add = (ImageView) view.findViewById(R.id.iv_parameter_add);
        ImageView iv_parameter_off = (ImageView) view.findViewById(R.id.iv_parameter_off);

        final TextView tv_parameter_count = (TextView) view.findViewById(R.id.tv_parameter_count);
        Button button = (Button) view.findViewById(R.id.btn_sure);
        CLFlexboxLayout fbl = (CLFlexboxLayout) view.findViewById(R.id.fbl);
        LinearLayout ll_parameter = (LinearLayout) view.findViewById(R.id.ll_parameter);
        ll_parameter.setBackground(ShapeUtil.createRoundDrawable(activity, Color.parseColor("#FFFFFF"), 8.0F, 8.0F, 0.0F, 0.0F));
        ImageLoader.loadImage(bean.getSkuImage(), iv_parameter_product);
        tv_parameter_price.setText(PriceFormatter.formatPrice(bean.getSkuPrice() + "",
                14, 24, ""));
        button.setBackground(ShapeUtil.createRoundDrawable(activity, Color.parseColor("#FF6A00"), 24.0F));
        // The count starts at the cart quantity carried by bean, not at a fixed value.
        tv_parameter_count.setText(String.valueOf(bean.getCartNumber()));
        // Finds the cart entry's SKU by id while adding tags: the matching SKU is added as
        // selected and all others as plain tags. If several match, index ends at the last match;
        // if none match, it stays -1. A null or empty list hides the tag area completely.
        int index = -1;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // bean's SKU id is the receiver of equals, so it must be non-null when list has
                // items.
                if (bean.getProductSkuId().equals(list.get(i).getProductSkuId())) {
                    ButtonStateUtils.addSelectedTag(activity, 0, list.get(i).getSpecifications(), fbl);
                    index = i;
                } else {
                    ButtonStateUtils.addTag(activity, list.get(i).getSpecifications(), fbl);
                }
            }
        } else {
            fbl.setVisibility(View.GONE);
        }

        final int[] selected = {-1};
        selected[0] = index;
        // Final copy of the starting index, kept so the confirm handler can tell whether the user
        // changed the SKU.
        final int initialIndex = index;
        // Highlights the tapped tag and resets the rest, then shows the tapped SKU's price text as
        // returned and its image. selected follows the tap.
        fbl.setOnItemClickListener(new CLFlexboxLayout.OnItemClickListener() {
            @Override
            public void onItemClick(CLFlexboxLayout fbl, View view, int position) {
                for (int i = 0; i < fbl.getChildCount(); i++) {
                    View v = fbl.getChildAt(i);
                    if (i == position) {
                        view.setBackground(activity.getResources().getDrawable(R.drawable.shape_bglightgreen_c4));
                    } else {
                        v.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgf4_c4));
                    }
                }
                tv_parameter_price.setText(list.get(position).getSkuPrice());
                ImageLoader.loadImage(list.get(position).getSkuImage(), iv_parameter_product);
                selected[0] = position;
            }
        });

        iv_parameter_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Uses the same count logic as the product dialog: at 1 or below, the minus button
        // disables itself instead of decrementing.
        iv_parameter_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.valueOf(tv_parameter_count.getText().toString());
                if (count <= 1) {
                    iv_parameter_less.setEnabled(false);
                } else {
                    count--;
                    tv_parameter_count.setText(String.valueOf(count));
                }
            }
        });

        // Increment with no upper bound. Any result above 1 re-enables the minus button.
        iv_parameter_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.valueOf(tv_parameter_count.getText().toString());
                count++;
                if (count > 1) {
                    iv_parameter_less.setEnabled(true);
                }
                tv_parameter_count.setText(String.valueOf(count));
            }
        });

        // If both the SKU index and the count text still equal their starting values, it shows a
        // toast and closes. Otherwise, when a SKU is chosen, it calls changeSpecification with the
        // parsed count, the cart bean and the new SKU id, and leaves the dialog open. When no SKU
        // is chosen, nothing happens.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = tv_parameter_count.getText().toString().trim();
                if (initialIndex == selected[0] && count.equals(bean.getCartNumber())) {
                    activity.showToast("");
                    dialog.dismiss();
                } else if (selected[0] != -1) {
                    mAdapter.changeSpecification(activity, Integer.valueOf(count),
                            bean, list.get(selected[0]).getProductSkuId());
                }


            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * 3个选项弹窗
     */
    public static void showThreeOptionDialog(Activity activity, OptionSelectListener listener) {
        // Three fixed options. Positions 0 to 2 follow the order of the adds, and that position is
        // what the click handler reads back.
        List<ListItem> listItems = new ArrayList<>();
        listItems.add(new ListItem("拍错了/不想要了"));
        listItems.add(new ListItem("商品信息描述不符"));
        listItems.add(new ListItem("其他"));
        BottomListDialog.Builder.create(activity, listItems)
                .setItemHeight(54)
                .setTextSize(16)
                .setTextColor(activity.getResources().getColor(R.color.font_2d))
                .setShowCancel(true)
                .setGravity(Gravity.CENTER)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setCancelable(false)
                .build()
                .show(new ListDialog.DialogListener() {
                    @Override
                    public void onItemClick(ListAdapter adapter, View view, int position) {
                        listener.onOptionSelected(listItems.get(position));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * 1个选项弹窗
     */
    public static void showOneOptionDialog(Activity activity, OptionSelectListener listener) {

        List<ListItem> listItems = new ArrayList<>();
        listItems.add(new ListItem("删除"));

        // Single fixed item. The list height is set to 56 to hold the one 54-high row.
        BottomListDialog.Builder.create(activity, listItems)
                .setListHeight(56)
                .setItemHeight(54)
                .setTextSize(16)
                .setTextColor(activity.getResources().getColor(R.color.font_2d))
                .setShowCancel(true)
                .setGravity(Gravity.CENTER)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setCancelable(false)
                .build()
                .show(new ListDialog.DialogListener() {
                    @Override
                    public void onItemClick(ListAdapter adapter, View view, int position) {
                        listener.onOptionSelected(listItems.get(position));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Receives an amount together with a coupon id and a marketing id. This class passes the
     * listener to CouponDiscountAdapter and never calls it itself.
     */
    public interface OrderAmountListener {
        void onAmountSelected(float amount, String couponId, String marketingId);
    }

    /**
     * Shows the coupons in a vertical list. The adapter receives the listener, both text views,
     * the dialog and app, and this method installs no click handlers of its own. The dialog is
     * also stored in discountDialog.
     */
    public static Dialog showDiscountDialog(BaseActivity activity, List<CouponConfirmBean> list,
                                            BaseApplication app, OrderAmountListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_discount, null);
        discountDialog = DialogUtil.createBottomDialog(activity, true, view);
        TextView tv_totalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
        TextView tv_go = (TextView) view.findViewById(R.id.tv_go);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CouponDiscountAdapter adapter = new CouponDiscountAdapter(activity, list, listener,
                tv_go, tv_totalMoney, discountDialog, app);
        recyclerView.setAdapter(adapter);
        discountDialog.show();
        return discountDialog;
    }


    /**
     * 充电头样图
     */
    public static Dialog showChargerSampleDialog(Activity activity, int flag) {
        // flag 0 shows one sample drawable and every other value shows the other. The close icon
        // dismisses through the static chargerDialog field.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_charger_sample, null);
        chargerDialog = DialogUtil.createCenterDialog(activity, true, view);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        if (flag == 0) {
            iv_pic.setImageDrawable(activity.getResources().getDrawable(R.drawable.rectangle12));
        } else {
            iv_pic.setImageDrawable(activity.getResources().getDrawable(R.drawable.rectangle13));
        }
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargerDialog.dismiss();
            }
        });
        chargerDialog.show();
        return chargerDialog;
    }

    /**
     * 竞价规则弹窗
     */
    public static Dialog showBiddingRuleDialog(Activity activity) {
        // Static rules sheet with only a close icon. The icon dismisses through biddingRuleDialog,
        // which holds the most recent instance.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bidding_rule, null);
        biddingRuleDialog = DialogUtil.createCenterDialog(activity, true, view);
        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biddingRuleDialog.dismiss();
            }
        });

        biddingRuleDialog.show();
        return biddingRuleDialog;
    }


    /**
     * 以旧换新规则弹窗
     */
    public static Dialog showOldForNewRuleDialog(Activity activity) {
        // Works like the bidding rules dialog but is held in a local, so its close handler always
        // dismisses this instance.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_oldfornew_rule, null);
        Dialog dialog = DialogUtil.createCenterDialog(activity, true, view);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * No-argument callback, used for confirm actions and by the insurance dialogs.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Two-step decline. The not-buy text opens a confirm dialog, and only confirming there closes
     * this sheet and notifies listener. The think text just closes the sheet.
     */
    public static Dialog showNotBuyInsuranceDialog(Activity activity, ActionListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_not_buy_insurance, null);
        Dialog dialog = DialogUtil.createBottomDialog(activity, true, view);
        TextView tv_notBuy = (TextView) view.findViewById(R.id.tv_notBuy);
        TextView tv_think = (TextView) view.findViewById(R.id.tv_think);
        tv_notBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses this sheet first and then calls listener. Cancelling the
                // confirm leaves this sheet open.
                showConfirmDialog(activity, "", "",
                        "", "", new ActionListener() {
                            @Override
                            public void onAction() {
                                dialog.dismiss();
                                listener.onAction();
                            }
                        });
            }
        });
        tv_think.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * When buy is true, the choose action is hidden and only the close text remains. When it is
     * shown, choose calls listener before dismissing.
     */
    public static Dialog showInsuranceDetailDialog(Activity activity, boolean buy, String url, ActionListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_insurance_detail, null);
        Dialog dialog = DialogUtil.createBottomDialog(activity, true, view);
        TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
        TextView tv_choose = (TextView) view.findViewById(R.id.tv_choose);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        ImageLoader.loadImage(url, iv);
        tv_choose.setVisibility(buy ? View.GONE : View.VISIBLE);
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction();
                dialog.dismiss();
            }
        });
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Selects which entries the more popup keeps. COMMON hides the third row; INSURANCE hides the
     * second and fourth rows and sets the third row's text; SHOP only sets the third row's text.
     */
    public enum PopupType {
        COMMON, INSURANCE, SHOP
    }


    /**
     * 弹出更多菜单popup
     */
    public static PopupWindow showMorePopup(final BaseActivity activity, View view,
                                            PopupType type, String goodsNo,
                                            String goodsId) {
        // Anchored dropdown with up to four actions. The share, third and fourth entries check
        // checkLogin before acting.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_more, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        TextView tv1 = (TextView) popupView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) popupView.findViewById(R.id.tv2);
        LinearLayout ll2 = (LinearLayout) popupView.findViewById(R.id.ll2);
        TextView tv3 = (TextView) popupView.findViewById(R.id.tv3);
        LinearLayout ll3 = (LinearLayout) popupView.findViewById(R.id.ll3);
        TextView tv4 = (TextView) popupView.findViewById(R.id.tv4);
        LinearLayout ll4 = (LinearLayout) popupView.findViewById(R.id.ll4);


        // The window is created focusable, then focus is turned off and ButtonStateUtils sets
        // touch modality to false. The transparent ColorDrawable background goes with
        // outside-touchable, which PopupWindow needs to dismiss on outside touches on older
        // platform versions.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);

        ButtonStateUtils.setTouchModal(popupWindow, false);
        switch (type) {
            case COMMON:
                ll3.setVisibility(View.GONE);
                break;
            case INSURANCE:
                ll2.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                tv3.setText("");
                break;
            case SHOP:
                tv3.setText("");
                break;
        }

        // Closes the popup first, then opens the share dialog only if checkLogin passes. goodsNo
        // and goodsId are passed through unchanged.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (activity.getApp().checkLogin(activity)) {
                    showShareDialog(activity, goodsNo, goodsId);
                }
            }
        });

        // No login check here: it opens MainActivity and posts CodeHolder(0) on the default
        // EventBus for its subscribers, then closes the popup.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openActivity(MainActivity.class);
                EventBus.getDefault().post(new CodeHolder(0));
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Acts only when signed in, and branches on the third row's current text. When checkLogin
        // fails, the popup stays open.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.getApp().checkLogin(activity)) {
                    String text = tv3.getText().toString().trim();
                    if ("".equals(text)) {
                        activity.openActivity(MyInsuranceActivity.class);
                    } else if ("".equals(text)) {
                        activity.openActivity(MainActivity.class);
                        EventBus.getDefault().post(new CodeHolder(3));
                    }
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        // Signed-in only: it opens MainActivity and posts CodeHolder(4). The popup stays open when
        // checkLogin fails.
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.getApp().checkLogin(activity)) {
                    activity.openActivity(MainActivity.class);
                    EventBus.getDefault().post(new CodeHolder(4));
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });


        // Shown below the anchor view. The window is returned so the caller can dismiss it.
        popupWindow.showAsDropDown(view);

        return popupWindow;
    }


    /**
     * 分享弹窗
     */
    public static Dialog showShareDialog(BaseActivity activity, String goodsNo, String goodsId) {
        // Fetches share data first. The share sheet is built only after a successful response, and
        // a failure shows a toast instead. The QQ option uses the activity's wxApi field as its
        // listener, read here at call time rather than at click time.
        final ShareListener shareListener = activity.wxApi;
        ElectricCarMallApi.getShareInfo(activity.getApp().getToken(),
                goodsNo, goodsId)
                .subscribe(new BaseSubscriber<ShareBean>(activity) {
                    @Override
                    protected void onSuccess(ShareBean shareBean) {
                        // getData() is used without a null check, so a success response must carry
                        // data.
                        final ShareBean.DataBean data = shareBean.getData();
                        final String url = data.getUrlShare();
                        final String title = data.getTitle();
                        final String description1 = data.getContent();
                        final String imgurl = data.getImage();

                        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
                        final Dialog dialog = DialogUtil.createBottomDialog(activity, true, view);
                        // The friends and circle options share the same url, title, description
                        // and image, and differ only in the WXShareHelper type constant.
                        view.findViewById(R.id.dialog_share_wechat_friends)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WXShareHelper.shareWebpage(activity, url, title,
                                                description1, imgurl,
                                                WXShareHelper.typeDefault);
                                        dismissDialog(dialog, activity);
                                    }
                                });
                        view.findViewById(R.id.dialog_share_wechat_circle)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        WXShareHelper.shareWebpage(activity, url, title,
                                                description1, imgurl,
                                                WXShareHelper.typeImage);
                                        dismissDialog(dialog, activity);
                                    }
                                });
                        view.findViewById(R.id.dialog_share_qq)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // QQ sharing needs a non-null listener; without one, a
                                        // toast is shown instead. The dialog closes in both cases.
                                        if (shareListener != null) {
                                            WXShareHelper.shareToQq(activity, url, title,
                                                    description1, imgurl,
                                                    shareListener);
                                        } else {
                                            ToastUtil.showToast(activity, "");
                                        }
                                        dismissDialog(dialog, activity);
                                    }
                                });
                        // Cancel closes the sheet without sharing.
                        view.findViewById(R.id.tv_share_cancel)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    public void onFailure(ShareBean shareBean) {
                        ToastUtil.showToast(activity, "");
                    }
                });

        return pendingDialog;
    }


    private static void dismissDialog(Dialog dialog, Activity activity) {
        dialog.dismiss();
    }


    /**
     * Two-button confirm with shared styling: ok goes on the left button and cancle on the right.
     * Only confirm reaches listener; cancel reports nothing.
     */
    public static void showConfirmDialog(Activity activity, String title, String content,
                                         String ok, String cancle, final ActionListener listener) {
        createConfirmBuilder(activity, title, content, ok, cancle)
                .build()
                .show(new DialogUtil.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        listener.onAction();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Two-way result, for confirm dialogs whose callers also need to know about a cancel.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Builds the same dialog as showConfirmDialog but forwards both buttons to listener.
     */
    public static void showConfirmDialogWithCallback(Activity activity, String title, String content,
                                                     String ok, String cancle, final ConfirmListener listener) {
        createConfirmBuilder(activity, title, content, ok, cancle)
                .build()
                .show(new DialogUtil.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        listener.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }

    /**
     * Shared style for both confirm variants, so changing a size, color or padding here changes
     * both. The dialog is never cancelable, which leaves the buttons as the way out.
     */
    private static DialogUtil.Builder createConfirmBuilder(Activity activity, String title, String content,
                                                           String ok, String cancle) {
        return DialogUtil.Builder.create(activity)
                .setTitle(title)
                .setContent(content)
                .setLeftText(ok)
                .setRightText(cancle)
                .setTitleSize(24)
                .setContentSize(16)
                .setButtonSize(20)
                .setContentColor(activity.getResources().getColor(R.color.font_2d))
                .setButtonColor(activity.getResources().getColor(R.color.main_color))
                .setWidth(281)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPadding(24, 20, 24, 24)
                .setCancelable(false);
    }

    /**
     * 三个参数
     */
    public static void showSimpleDialog(Activity activity, String title, String content, String ok,
                                        boolean cancelable, final ActionListener listener) {
        // Single button on the right. Whether the dialog is cancelable comes from the caller, and
        // listener runs only on confirm.
        DialogUtil.Builder.create(activity)
                .setTitle(title)
                .setContent(content)
                .setRightText(ok)
                .setTitleSize(24)
                .setContentSize(16)
                .setButtonSize(20)
                .setContentColor(activity.getResources().getColor(R.color.font_2d))
                .setButtonColor(activity.getResources().getColor(R.color.main_color))
                .setWidth(281)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPadding(24, 20, 24, 24)
                .setCancelable(cancelable)
                .build()
                .show(new DialogUtil.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        listener.onAction();
                    }
                });
    }

    /**
     * 通知是否开启通知对话框
     */
    public static void showNotificationDialog(final BaseActivity activity,
                                              final ConfirmListener listener) {
        // Title and content come from string resources. Confirm opens the notification settings
        // through JPushUtils and then reports confirm; cancel reports cancel.
        String title = activity.getResources().getString(R.string.notifyTitle);
        String content = activity.getResources().getString(R.string.NotificationMsg);
        DialogUtil.Builder.create(activity)
                .setTitle(title)
                .setContent(content)
                .setLeftText("")
                .setRightText("")
                .setTitleSize(24)
                .setContentSize(16)
                .setButtonSize(20)
                .setContentColor(activity.getResources().getColor(R.color.font_2d))
                .setButtonColor(activity.getResources().getColor(R.color.main_color))
                .setWidth(281)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPadding(24, 20, 24, 24)
                .setCancelable(false)
                .build()
                .show(new DialogUtil.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        JPushUtils.openNotificationSetting(activity);
                        listener.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }


    /**
     * Receives the master bean the user tapped.
     */
    public interface EbikeSelectListener {
        void onSelect(EbikeMasterList.DataBean bean);
    }


    /**
     * Returns null without showing anything when list is null or empty, so callers must check the
     * result before using it.
     */
    public static Dialog showEbikeMasterDialog(Activity activity, String masterId, List<EbikeMasterList.DataBean> list,
                                               EbikeSelectListener listener) {

        if (list == null || list.size() <= 0) {
            return null;
        }
        final EbikeMasterAdapter adapter;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_register_info, null);
        final Dialog pickerDialog = DialogUtil.createBottomDialog(activity, true, view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Marks the first entry whose id equals masterId as selected and stops. An empty masterId
        // marks none. This changes the caller's beans, and flags that were already set are not
        // cleared here.
        for (int i = 0; i < list.size(); i++) {
            if (!ObjectUtil.isEmpty(masterId)
                    && masterId.equals(list.get(i).getEbikeMasterId())) {
                list.get(i).setSelect(true);
                break;
            }
        }
        adapter = new EbikeMasterAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        // Grid of two columns. Up to four items (two rows) the list wraps its content; with more
        // items, it is capped at 174dp converted to pixels.
        if (list.size() <= 4) {
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            int height = DensityUtil.dp2px(activity, 174.0F);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }


        // A tap on rl_child clears every flag, selects the tapped bean, reports it, refreshes and
        // closes. The flags stay on the caller's list, so a later call starts from them.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.rl_child:
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        listener.onSelect(list.get(position));
                        adapter.notifyDataSetChanged();
                        pickerDialog.dismiss();
                        break;
                }
            }
        });


        // Closing reports nothing to listener.
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
            }
        });

        pickerDialog.show();
        return pickerDialog;
    }


    /**
     * Shows a coupon image, and tapping it claims the coupon with couponCode and couponId. The
     * first successful claim swaps the image to toUrl; a later successful claim opens
     * NewDiscountActivity and closes the dialog.
     */
    public static Dialog showCouponDialog(final BaseActivity activity, String url, String toUrl, final String couponId
            , final String couponCode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon, null);
        final Dialog dialog = DialogUtil.createCenterDialog(activity, false, view);
        final ImageView iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
        final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        ImageLoader.loadImage(url, iv_coupon);

        // flag records whether a claim has already succeeded. For example, tap 1 succeeds, toUrl
        // is shown and flag becomes true; tap 2 sends the request again and, on success,
        // navigates. Failed requests leave flag unchanged.
        final boolean[] flag = {false};
        iv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ElectricCarMallApi.userGetCoupon(couponCode, couponId)
                        .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                            @Override
                            protected void onSuccess(BaseResponse baseResponse) {
                                if (flag[0]) {
                                    activity.openActivity(NewDiscountActivity.class);
                                    dialog.dismiss();
                                } else {
                                    ImageLoader.loadImage(toUrl, iv_coupon);
                                }
                                flag[0] = true;

                            }
                        });
            }
        });

        // The delete icon closes the dialog without claiming the coupon.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }
}
