/*
 * Builds the placeholder shown when a screen has no data or failed to load, and can install it in
 * a StateLayout; showContent switches the layout back to normal content. For each EmptyType,
 * createEmptyView picks an icon and a default hint, then either hides the action button or wires
 * it to a handler: retry through RetryListener, opening another screen, or returning to
 * MainActivity while posting CodeHolder(1) on the default EventBus. A caller-supplied hint
 * replaces the type's default text.
 */
package com.bribeno.electriccarmall.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.person.setting.NewAddressActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterOrderWaitActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterSaveInfoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 异常数据空界面展示
 */

public class EmptyViewUtils {

    /**
     * Supplied by callers; only the TYPE_SIGNAL_BAD button invokes it.
     */
    public interface RetryListener{
        void onRetry();
    }

    /**
     * Reverses createEmptyView on the same StateLayout once data is available.
     */
    public static void showContent(StateLayout statelayout){
        statelayout.showContent();
    }

    /**
     * Passes a null hint, so the text always comes from the type's default.
     */
    public static View createEmptyView(BaseActivity context, StateLayout statelayout, EmptyType type,final RetryListener retryListener){
        return createEmptyView(context,statelayout,type,null,retryListener);
    }

    /**
     * Returns the built view even when statelayout is null, letting the caller place it; the
     * button handlers navigate through the activity passed in here.
     */
    public static View createEmptyView(final BaseActivity context, StateLayout statelayout, EmptyType type, String hintMsg,final RetryListener retryListener){
        String hint = "";
        // Inflated without a parent, so the root element's layout_ attributes are not turned into
        // layout params at this point.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_empty);
        Button btnAction = (Button) emptyView.findViewById(R.id.btn_empty);
        // Visible by default; each case below either hides it or attaches a click handler.
        btnAction.setVisibility(View.VISIBLE);

        switch (type){
            case TYPE_NO_NET:
                ivIcon.setImageResource(R.drawable.empty_no_net);
                hint = "您的网络被人抓走了";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_404:
                ivIcon.setImageResource(R.drawable.empty_no_net);
                hint = "404";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_SIGNAL_BAD:
                ivIcon.setImageResource(R.drawable.empty_signal_bad);
                hint = "";
                // Without a listener the retry button is hidden, since a click would have nothing
                // to run.
                if (retryListener == null)
                    btnAction.setVisibility(View.GONE);
                else {
                    btnAction.setText("");
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ObjectUtil.isEmpty(retryListener))
                                retryListener.onRetry();
                        }
                    });
                }
                break;
            case TYPE_NO_LOC:
                ivIcon.setImageResource(R.drawable.empty_no_loc);
                hint = "您还没有设置收货地址";
                btnAction.setText("");
                // Opens the new-address form; unlike the shop and order cases,
                // removeCurrentActivity is not called.
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.openActivity(NewAddressActivity.class);
                    }
                });
                break;
            case TYPE_NO_ZITI:
                ivIcon.setImageResource(R.drawable.empty_no_loc);
                hint = "啊哦！还没有自提点～";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_NO_GOODS:
                ivIcon.setImageResource(R.drawable.empty_no_goods);
                hint = "没有找到对应的商品～";
                btnAction.setVisibility(View.GONE);
                break;
            case EMPTY_NO_SHOP:
                ivIcon.setImageResource(R.drawable.empty_no_shop);
                hint = "没有找到对应的店铺";
                btnAction.setText("");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the current screen before opening MainActivity, then posts
                        // CodeHolder(1) for EventBus subscribers elsewhere; TYPE_NO_ORDER and
                        // TYPE_REGISTER use the same three steps.
                        context.removeCurrentActivity();
                        context.openActivity(MainActivity.class);
                        EventBus.getDefault().post(new CodeHolder(1));
                    }
                });
                break;
            case EMPTY_ATTENTION:
                ivIcon.setImageResource(R.drawable.empty_no_shop);
                hint = " 您还没有关注的店铺";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_NO_REGIST_RECORD:
                ivIcon.setImageResource(R.drawable.empty_no_regist_record);
                hint = "您还没有登记信息记录";
                btnAction.setText("");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the next screen is opened before the current one is removed, the
                        // reverse of the MainActivity cases.
                        context.openActivity(RegisterOrderWaitActivity.class);
                        context.removeCurrentActivity();
                    }
                });
                break;
            case EMPTY_NO_INSURANCE_RECORD:
                ivIcon.setImageResource(R.drawable.empty_no_insurance_record);
                hint = "您暂时没有购买保险记录";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_NO_EVALUATION:
                ivIcon.setImageResource(R.drawable.empty_no_evaluation);
                hint = "您还没有发表过评价";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_NO_ORDER:
                ivIcon.setImageResource(R.drawable.empty_no_order);
                hint = "您还没有买过东西";
                btnAction.setText("");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.removeCurrentActivity();
                        context.openActivity(MainActivity.class);
                        EventBus.getDefault().post(new CodeHolder(1));
                    }
                });
                break;
            case TYPE_SHOPCAR:
                ivIcon.setImageResource(R.drawable.empty_shopcar);
                hint = "这里居然还是空的";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_COUPON:
                ivIcon.setImageResource(R.drawable.empty_no_coupon);
                hint = "您暂无优惠券";
                btnAction.setVisibility(View.GONE);
                break;
            case TYPE_REGISTER:
                ivIcon.setImageResource(R.drawable.empty_no_register);
                hint = "您还没有买过车，暂时没有车可上牌";
                btnAction.setText("");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.removeCurrentActivity();
                        context.openActivity(MainActivity.class);
                        EventBus.getDefault().post(new CodeHolder(1));
                    }
                });
                break;
            case TYPE_INFO:
                ivIcon.setImageResource(R.drawable.empty_no_info);
                hint = "您暂时还没保存过任何人的信息";
                btnAction.setText("");
                // Opens the save-info screen without removing the current one.
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.openActivity(RegisterSaveInfoActivity.class);
                    }
                });
                break;
            case TYPE_OTHER:
                ivIcon.setImageResource(R.drawable.empty_no_net);
                hint = "";
                btnAction.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // A non-empty hintMsg takes priority over the type's default: TYPE_NO_GOODS with hintMsg
        // "X" shows "X", while a null or empty hintMsg shows the type's own hint.
        String content = hintMsg;
        if (ObjectUtil.isEmpty(hintMsg))
            content = hint;
        tvHint.setText(content);
        // With a null statelayout the view is only built and returned, not shown.
        if (statelayout != null)
            statelayout.showEmptyView(emptyView);
        return emptyView;
    }

    /**
     * Each value has its own case in createEmptyView; a new value needs a case there, or it falls
     * to the default branch with no icon, no type hint and a visible button that has no click
     * handler.
     */
    public enum  EmptyType{
        TYPE_NO_NET,
        TYPE_404,
        TYPE_SIGNAL_BAD,
        TYPE_NO_LOC,
        TYPE_NO_ZITI,
        TYPE_NO_GOODS,
        EMPTY_NO_SHOP,
        EMPTY_ATTENTION,
        TYPE_NO_REGIST_RECORD,
        EMPTY_NO_INSURANCE_RECORD,
        TYPE_NO_EVALUATION,
        TYPE_NO_ORDER,
        TYPE_SHOPCAR,
        TYPE_OTHER,
        TYPE_COUPON,
        TYPE_REGISTER,
        TYPE_INFO,
    }
}
