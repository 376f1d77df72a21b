/*
 * Shows the user's profile page: name and avatar, an attention count badge, the app version, and
 * entries that open order lists and other personal screens. Two server calls feed it. One decides
 * whether the insurance entry is visible; the other fetches counts for the stored user and also
 * ends the pull-to-refresh spinner. The count call runs from initData, from every onResume and
 * from each pull-down, while onResume also refills the name and login hint from application state.
 * Views are bound in onCreateView and released in onDestroyView, so the @Bind fields hold views
 * only between those two calls.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.AppUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.imageview.CircleImageView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.model.AllCountBean;
import com.bribeno.electriccarmall.model.AndroidInsuranceBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.person.order.OrderListActivity;
import com.bribeno.electriccarmall.ui.activity.person.order.RefundOrderListActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyAttentionActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyEvaluationActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyOldCarActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.NewDiscountActivity;
import com.bribeno.electriccarmall.ui.activity.person.setting.SettingActivity;
import com.bribeno.electriccarmall.ui.activity.regist.RegisterRecordActivity;
import com.bribeno.electriccarmall.utils.ImageLoader;
import com.bribeno.electriccarmall.utils.PriceFormatter;
import com.bribeno.electriccarmall.utils.VersionAndBrandUtils;

/**
 * 我的
 */
public class PersonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by ButterKnife.bind in onCreateView from the annotation ids and set to null again in
     * onDestroyView.
     */
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_goLogin)
    TextView tvGoLogin;
    @Bind(R.id.iv_headPortrait)
    CircleImageView ivHeadPortrait;
    @Bind(R.id.tv_obligation)
    TextView tvObligation;
    @Bind(R.id.tv_sendGoods)
    TextView tvSendGoods;
    @Bind(R.id.tv_waitReceive)
    TextView tvWaitReceive;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_refund)
    TextView tvRefund;
    @Bind(R.id.tv_registrationProgress)
    TextView tvRegistrationProgress;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_myEvaluate)
    TextView tvMyEvaluate;
    @Bind(R.id.swipe_refresh_l)
    SwipeRefreshLayout swipeRefreshL;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.tv_oldCar)
    TextView tvOldCar;
    @Bind(R.id.tv_attentionCount)
    TextView tvAttentionCount;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.tv_version_code)
    TextView tvVersionCode;
    @Bind(R.id.tv_insurance)
    TextView tvInsurance;
    @Bind(R.id.ll_insurance)
    LinearLayout llInsurance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }


    @Override
    protected void initViews() {
        // Registers this fragment so a pull-down gesture calls onRefresh, which reloads the
        // counts.
        swipeRefreshL.setOnRefreshListener(this);
        tvVersionCode.setText(AppUtil.getVersionName(activity));
    }

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }


    @Override
    public void initData() {
        // The insurance request is sent without checking login, while loadAllCount skips its
        // request when no user id is stored.
        loadInsuranceStatus();
        loadAllCount();
    }

    public void loadInsuranceStatus() {
        ElectricCarMallApi
                .getAndroidInsurance()
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The response is cast to AndroidInsuranceBean, so any other response type
                        // makes the cast throw.
                        showInsuranceStatus((AndroidInsuranceBean) response);
                    }

                    /**
                     * data 为 "0" 时隐藏“我的保险”入口，为其他非空值时显示
                     */
                    protected void showInsuranceStatus(AndroidInsuranceBean bean) {
                        String data = bean.getData();
                        // An empty data value leaves the entry's visibility untouched, so it keeps
                        // whatever state the layout or an earlier response gave it.
                        if (!ObjectUtil.isEmpty(data)) {
                            if ("0".equals(data)) {
                                llInsurance.setVisibility(View.GONE);
                            } else {
                                llInsurance.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void loadAllCount() {
        // With no stored user id there is nothing to count, so no request is made; the else branch
        // still stops the spinner so a pull-down by a signed-out user does not keep spinning.
        if (!ObjectUtil.isEmpty(application.getUserId2())) {
            ElectricCarMallApi
                    .getOrderCounts(application.getUserId2())
                    .subscribe(new BaseSubscriber(activity) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            showAttentionCount((AllCountBean) response);
                        }

                        protected void showAttentionCount(AllCountBean bean) {
                            int starStoreCount = bean.getStarStoreCount();
                            // Example: a starStoreCount of 3 shows the badge with the text "3"; 0
                            // or a negative value hides it, so the badge never shows zero.
                            if (starStoreCount > 0) {
                                tvAttentionCount.setVisibility(View.VISIBLE);
                                tvAttentionCount.setText(String.valueOf(starStoreCount));
                            } else {
                                tvAttentionCount.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onCompleted() {
                            swipeRefreshL.setRefreshing(false);
                        }
                    });
        } else {
            swipeRefreshL.setRefreshing(false);
        }
    }


    @OnClick({R.id.ll_head, R.id.ll_order, R.id.tv_obligation, R.id.tv_sendGoods, R.id.tv_waitReceive, R.id.tv_evaluate
            , R.id.tv_refund
            , R.id.tv_registrationProgress
            , R.id.tv_attention
            , R.id.tv_myEvaluate
            , R.id.tv_insurance
            , R.id.tv_oldCar
            , R.id.tv_discount
            , R.id.ll_version_update

    })
    public void OnClick(View view) {
        // Dispatches on view.getId() over the fourteen ids in @OnClick. Order entries go through
        // openOrderList with a status string, and the other entries each open one activity without
        // extras.
        switch (view.getId()) {
            case R.id.ll_head:
                openActivity(SettingActivity.class);
                break;
            case R.id.ll_order:
                // The overall order entry passes an empty status, while the shortcuts below pass
                // "0", "2", "3" and "7".
                openOrderList("");
                break;
            case R.id.tv_obligation:
                openOrderList("0");
                break;
            case R.id.tv_sendGoods:
                openOrderList("2");
                break;
            case R.id.tv_waitReceive:
                openOrderList("3");
                break;
            case R.id.tv_evaluate:
                openOrderList("7");
                break;
            case R.id.tv_refund:
                openActivity(RefundOrderListActivity.class);
                break;
            case R.id.tv_registrationProgress:
                openActivity(RegisterRecordActivity.class);
                break;
            case R.id.tv_attention:
                openActivity(MyAttentionActivity.class);
                break;
            case R.id.tv_myEvaluate:
                openActivity(MyEvaluationActivity.class);
                break;
            case R.id.tv_insurance:
                openActivity(MyInsuranceActivity.class);
                break;
            case R.id.tv_oldCar:
                openActivity(MyOldCarActivity.class);
                break;
            case R.id.tv_discount:
                openActivity(NewDiscountActivity.class);
                break;
            case R.id.ll_version_update:
                // The loading dialog is shown before checkUpdate starts, and the callback handed
                // to checkUpdate has an empty onFinish.
                LoadingDialogUtil.show(activity,"版本检测中");
                VersionAndBrandUtils.checkUpdate(activity, true, new VersionAndBrandUtils.VoidCallback() {
                    @Override
                    public void onFinish() {

                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // With a stored user id the name shows the nickname, or the masked phone when the nickname
        // is empty, plus a hint to edit the profile; without one, fixed signed-out labels are
        // shown.
        if (!ObjectUtil.isEmpty(application.getUserId2())) {
            String nickName = application.getNickName();
            if (!ObjectUtil.isEmpty(nickName)) {
                tvUserName.setText(nickName);
            } else {
                tvUserName.setText(PriceFormatter.maskPhone(application.getPhone()));
            }
            tvGoLogin.setText("点击设置个人信息及地址");
        } else {
            tvUserName.setText("未登录");
            tvGoLogin.setText("点击登录");
        }

        // The avatar is loaded only when a head image is stored; otherwise the view keeps its
        // current image.
        if (!ObjectUtil.isEmpty(application.getHeadImage())) {
            ImageLoader.loadImage(application.getHeadImage(), ivHeadPortrait);
        }
        // Counts reload on every resume, so coming back from a child screen refreshes the
        // attention badge.
        loadAllCount();
    }

    private void openOrderList(String orderStatus) {
        // Puts the status under the "orderStatus" extra key and starts OrderListActivity through
        // the base class helper.
        Intent intent = new Intent();
        intent.putExtra("orderStatus", orderStatus);
        openIntentForClass(intent, OrderListActivity.class);
    }

    @Override
    public void onRefresh() {
        // A pull-down only reloads counts; the insurance status and header text are not refreshed
        // here.
        loadAllCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super.onCreateView, filling the @Bind fields and
        // click listeners, so those fields are null until this line has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views by setting each @Bind field back to null.
        ButterKnife.unbind(this);
    }
}
