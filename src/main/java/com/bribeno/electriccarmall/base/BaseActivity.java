/*
 * Base screen for the app's activities. onCreate runs a fixed chain: initBase registers with
 * EventBus, pushes the activity onto ActivityStack, sets the status bar and content layout and
 * binds ButterKnife. Then the subclass's initViews and initListeners run, and initTitleBar fills
 * the shared title bar from the overridable getters. onStart and onStop keep BaseApplication's
 * visible-activity count, and onDestroy undoes the EventBus registration. openActivity, openIntent
 * and the product, shop, payment and active-page helpers all go through openIntentForClass, so
 * those forward jumps get the same slide transition. Phone calls go through a permission request
 * whose granted callback dials the number stored by callPhone.
 */
package com.bribeno.electriccarmall.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.KeyboardUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.StatusBarUtil;
import cn.rallera.cplibrary.util.ToastUtil;
import cn.rallera.cplibrary.util.permissionutil.PermissionCallback;
import cn.rallera.cplibrary.util.permissionutil.PermissionHelper;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.ui.activity.ActivePageActivity;
import com.bribeno.electriccarmall.ui.activity.LoginActivity;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.product.PaySuccessActivity;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.bribeno.electriccarmall.ui.activity.search.CitySelectActivity;
import com.bribeno.electriccarmall.utils.CommonUtils;
import com.bribeno.electriccarmall.wxapi.ShareListener;
import com.bribeno.electriccarmall.wxapi.WXShareHelper;
import com.tencent.tauth.Tencent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout, the title texts and themselves through getActivity(), and may
 * override the title-bar hooks, which have defaults.
 */
public abstract class BaseActivity extends AppCompatActivity implements PermissionCallback {
    protected BaseApplication application;
    public LayoutInflater layoutInflater;

    //分享相关
    public ShareListener wxApi;
    /**
     * Created in initBase and released in onDestroy; onActivityResult forwards share results only
     * while it is non-null.
     */
    public Tencent tencent;

    //打电话权限处理对象
    private PermissionHelper permissionHelper;

    /**
     * Set by callPhone before the permission request, so onPermissionGranted, which runs later,
     * knows what to dial; only the latest number is kept.
     */
    private String phoneNumber; //保存的手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        permissionHelper = new PermissionHelper(this);
        super.onCreate(savedInstanceState);
        // Order matters: initBase sets the content view and binds ButterKnife, so the views exist
        // for initViews and initListeners, and initTitleBar runs last because it looks up
        // title-bar views inside that layout.
        initBase();
        initViews();
        initListeners();
        initTitleBar();
    }

    /**
     * 初始化titlebar
     */
    protected void initTitleBar() {
        LinearLayout backLL = (LinearLayout) getActivity().findViewById(R.id.ll_title_back);
        ImageView ivLeft = (ImageView) getActivity().findViewById(R.id.iv_title_left);
        // Layouts without the shared title bar skip this block; ivLeft is used without a null
        // check, so a layout with ll_title_back must also contain iv_title_left.
        if (backLL != null) {
            if (hasBackButton()) {
                backLL.setVisibility(View.VISIBLE);
                // The default -1 fails this test, so the layout's own icon stays; a subclass
                // returning a drawable id greater than 0 replaces it.
                if (getBackIconRes() > 0) {
                    ivLeft.setBackground(getResources().getDrawable(getBackIconRes()));
                }
                backLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the back area leaves through finishWithAnimation and also
                        // hides the soft keyboard.
                        finishWithAnimation();
                        KeyboardUtil.hideKeyboard(getActivity());
                    }
                });
            } else {
                backLL.setVisibility(View.GONE);
            }
        }

        TextView tvTitle = (TextView) getActivity().findViewById(R.id.tv_title);
        // An empty title from getTitleText leaves whatever text the layout defines.
        if (tvTitle != null && !ObjectUtil.isEmpty(getTitleText())) {
            tvTitle.setText(getTitleText());
        }

        TextView tvRight = (TextView) getActivity().findViewById(R.id.tv_right);
        // The right text is shown only when non-empty; otherwise the view is hidden, not just left
        // blank.
        if (tvRight != null && !ObjectUtil.isEmpty(getRightText())) {
            tvRight.setText(getRightText());
            tvRight.setVisibility(View.VISIBLE);
        } else if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }

        LinearLayout rightLL = (LinearLayout) getActivity().findViewById(R.id.ll_title_right);
        ImageView ivRight = (ImageView) getActivity().findViewById(R.id.iv_title_right);
        if (rightLL != null) {
            // Only visibility and icon are set here; any click handling for the right area is left
            // to the subclass.
            if (hasRightButton()) {
                rightLL.setVisibility(View.VISIBLE);
                if (getRightIconRes() > 0) {
                    ivRight.setBackground(getResources().getDrawable(getRightIconRes()));
                }
            } else {
                rightLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否有返回键 默认是有的
     */
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 是否有右键 默认是没有的
     */
    protected boolean hasRightButton() {
        return false;
    }

    /**
     * 右边图标资源
     *
     * @return
     */
    protected int getRightIconRes() {
        return -1;
    }

    /**
     * 返回图标资源
     *
     * @return
     */
    protected int getBackIconRes() {
        return -1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shared count read by BaseApplication.isBackground. When A opens B, B's onStart runs
        // before A's onStop, so the count goes 1 → 2 → 1 and does not drop to 0 during the switch.
        application.activityCount++;
    }

    @Override
    protected void onResume() {
        // Portrait orientation is forced on every resume, before super.onResume.
        CommonUtils.setPortrait(getActivity());
        super.onResume();
        ActivityStack.getInstance().refreshTop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        application.activityCount--;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initBase; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (tencent != null) {
            tencent.releaseResource();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(String message) {
    }

    /**
     * Subclasses return themselves; the base class uses this for every context, view lookup and
     * ActivityStack entry.
     */
    protected abstract BaseActivity getActivity();

    protected abstract int getLayoutId();

    public abstract String getTitleText();

    public abstract String getRightText();

    public abstract void initViews();

    protected abstract void initListeners();

    public BaseApplication getApp() {
        return application;
    }

    /**
     * application must be assigned here because onStart, which follows onCreate, increments its
     * counter; setContentView comes before ButterKnife.bind so the bound views exist.
     */
    protected void initBase() {
        EventBus.getDefault().register(this);
        application = (BaseApplication) this.getApplication();

        ActivityStack.getInstance().add(getActivity());
        StatusBarUtil.setLightStatusBar(getActivity(), true);
        StatusBarUtil.setColor(getActivity(), R.color.white);
        setContentView(getLayoutId());
        //默认隐藏软键盘，弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ButterKnife.bind(getActivity());
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Share helpers are built for every activity, so any screen can share and receive Tencent
        // results in onActivityResult.
        tencent = WXShareHelper.getTencent(this);
        wxApi = new ShareListener(this);
    }

    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    public void openActivity(Class<?> pClass) {
        openIntentForClass(null, pClass);
    }

    public void openIntent(Intent pIntent) {
        openIntentForClass(pIntent, null);
    }

    /**
     * With no intent, a new one targets pClass; with an intent, a non-null pClass overrides its
     * target, while openIntent passes null so the intent's own target is kept. The transition is
     * set right after startActivity, which is when overridePendingTransition takes effect.
     */
    public void openIntentForClass(Intent pIntent, Class<?> pClass) {
        if (pIntent == null) {
            startActivity(new Intent(getActivity(), pClass));
        } else {
            if (pClass != null) {
                pIntent.setClass(getActivity(), pClass);
            }
            startActivity(pIntent);
        }
        overridePushRight();
    }

    /**
     * 跳转商品详情
     *
     * @param productId
     */
    public void openProductDetail(String productId) {
        Intent intent = new Intent();
        intent.putExtra("productId", productId);
        openIntentForClass(intent, ProductDetailActivity.class);
    }

    /**
     * 跳转商家店铺
     *
     * @param id 店铺id
     */
    public void openShop(String id) {
        Intent intent = new Intent();
        intent.putExtra("storeId", id);
        openIntentForClass(intent, ShopNewActivity.class);
    }


    /**
     * 跳转订单支付成功页
     *
     * @param id 订单号
     */
    public void openPaySuccess(String id) {
        Intent intent = new Intent();
        intent.putExtra("orderNo", id);
        openIntentForClass(intent, PaySuccessActivity.class);
    }

    /**
     * 跳转限时活动页
     *
     * @param flashSalePimage
     * @param advertisementId
     * @param hrefTargetSortType
     */
    public void openActivePage(String flashSalePimage, String advertisementId, String hrefTargetSortType) {
        Intent intent = new Intent();
        intent.putExtra("flashSalePimage", flashSalePimage);
        intent.putExtra("advertisementId", advertisementId);
        intent.putExtra("hrefTargetSortType", hrefTargetSortType);
        openIntentForClass(intent, ActivePageActivity.class);
    }

    public void removeCurrentActivity() {
        ActivityStack.getInstance().remove(getActivity().getClass());
    }

    /**
     * Removes this activity's class from ActivityStack, then sets the leaving slide; both the
     * title-bar back area and the hardware back key come here.
     */
    public void finishWithAnimation() {
        ActivityStack.getInstance().remove(getActivity().getClass());
        overridePushLeft();
    }

    /**
     * 进入动画
     */
    public void overridePushRight() {
        overridePendingTransition(R.anim.cp_push_right_in, R.anim.cp_push_left_out);
    }

    /**
     * 退出动画
     */
    public void overridePushLeft() {
        overridePendingTransition(R.anim.cp_push_left_in, R.anim.cp_push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to finishWithAnimation; skipping super.onKeyDown keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获物理按键事件
            finishWithAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注销登录
     */
    public void logout() {
        // Stored login data is cleared first, so LoginActivity starts logged out, then
        // CodeHolder(0) is posted to subscribers; MainActivity stays in the stack while any other
        // calling screen removes itself.
        application.clearUserInfo(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        overridePendingTransition(R.anim.cp_push_bottom_in, R.anim.cp_push_bottom_out);
        EventBus.getDefault().post(new CodeHolder(0));
        if (!(getActivity() instanceof MainActivity)) {
            removeCurrentActivity();
        }
    }

    /**
     * 注销登录 清空任务栈
     */
    public void logoutAndClearStack() {
        application.clearUserInfo(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        overridePendingTransition(R.anim.cp_push_bottom_in, R.anim.cp_push_bottom_out);
        EventBus.getDefault().post(new CodeHolder(0));
        if (!(getActivity() instanceof MainActivity)) {
            removeCurrentActivity();
        }
        // 关闭除MainActivity和LoginActivity以外的页面
        LinkedList<Activity> list = ActivityStack.getInstance().getActivities();
        // i is decremented after each removal because later items shift left: for [Main, A, B],
        // removing A at i=1 moves B to index 1, and i-- makes the next pass check it.
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof MainActivity) && !(list.get(i) instanceof LoginActivity)) {
                list.get(i).finish();
                list.remove(i);
                i--;
            }
        }
    }

    public void openCitySelect() {
        // Unlike the other open helpers, this one skips openIntentForClass and uses the bottom
        // transition.
        startActivity(new Intent(getActivity(), CitySelectActivity.class));
        overridePendingTransition(R.anim.cp_push_bottom_in, R.anim.cp_push_bottom_out);
    }

    /**
     * 请求获取拨打电话权限-->拨打电话
     *
     * @param phoneNumber
     */
    public void callPhone(String phoneNumber) {
        // An empty number is rejected with a toast, and no permission request is made.
        if (ObjectUtil.isEmpty(phoneNumber)) {
            ToastUtil.show(getActivity(), "您拨打的是空号111");
            return;
        }
        // The number is kept in a field because the permission answer arrives later in a separate
        // callback; request code 1 tags this request.
        this.phoneNumber = phoneNumber;
        //请求权限 打电话
        permissionHelper.requestPermissions(getActivity(), 1, new String[]{Manifest.permission.CALL_PHONE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to permissionHelper, which was built with this activity as its
        // PermissionCallback.
        permissionHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(Object annotatedObject, int targetSdkVersion) {
        // Dials the number saved by the latest callPhone call; CALL_PHONE is the only permission
        // this class requests.
        CommonUtils.callPhone(getActivity(), phoneNumber);
    }

    @Override
    public void onPermissionDenied(Object object, int i, List list) {

    }

    @Override
    public void onRequestNeeded(Object object, int i) {

    }

    @Override
    public boolean shouldShowRationale(int i) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        if (requestCode == 10103 && tencent != null) {
            // Only request code 10103, and only with a live tencent object, is passed to the
            // Tencent SDK, with wxApi as the listener for the share result.
            Tencent.onActivityResultData(requestCode, resultCode, data, wxApi);
        }
    }
}
