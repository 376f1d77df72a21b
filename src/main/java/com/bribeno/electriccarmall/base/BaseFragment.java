/*
 * Base fragment that builds its view once and keeps it. The first onCreateView inflates the
 * layout, binds ButterKnife and runs initArgs and initViews, while later calls reuse rootView
 * after detaching it from any old parent. Each view creation registers the fragment with EventBus
 * and onDestroyView unregisters it, so registrations stay paired. initData runs on every
 * onActivityCreated, after the view exists. onAttach must run first because it sets the activity
 * and application that the rest of the class uses.
 */
package com.bribeno.electriccarmall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.util.ToastUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.ActivePageActivity;
import com.bribeno.electriccarmall.ui.activity.product.ProductDetailActivity;
import com.bribeno.electriccarmall.ui.activity.product.ShopNewActivity;
import com.bribeno.electriccarmall.ui.fragment.CitySelectFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity activity;
    protected BaseApplication application;
    protected View rootView;
    protected boolean viewInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast fails.
        activity = (BaseActivity) getActivity();
        application = (BaseApplication) activity.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setSoftInputMode replaces the whole mode, so the resize flag BaseActivity set is dropped
        // and only the hidden state remains.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//控制软键盘显示
        // EventBus throws if the same object registers twice, so this must stay paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(getFragment());
        // After the fragment's view is destroyed and recreated, initArgs and initViews do not run
        // again.
        if (rootView == null) {
            //将布局加载
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(getFragment(), rootView);
            initArgs(getArguments());
            initViews();
            viewInitialized = true;
        }
        // 缓存的 rootView 需要判断是否已经被加入到 parentView
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view may still belong to the old container, and adding a view that already has
        // a parent throws, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on every call is needed because onDestroyView unbinds, and the cached path
        // skips the first bind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData follows view creation and runs again each time the fragment's view comes back.
        super.onActivityCreated(savedInstanceState);
        //加载数据
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(getFragment());
        EventBus.getDefault().unregister(getFragment());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets EventBus accept the register call even when a subclass declares no subscriber of its
     * own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(String message) {
    }

    protected abstract void initArgs(Bundle bundle);

    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    protected abstract BaseFragment getFragment();


    public void showToast(String msg) {
        ToastUtil.show(activity, msg);
    }

    /**
     * Returns null until the first onCreateView has built rootView.
     */
    protected View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void openActivity(Class<?> pClass) {
        openIntentForClass(null, pClass);
    }

    public void openIntentForClass(Intent pIntent, Class<?> pClass) {
        if (pIntent == null) {
            startActivity(new Intent(activity, pClass));
        } else {
            // pClass always replaces the intent's target, so it must be given even when an intent
            // is passed.
            pIntent.setClass(activity, pClass);
            startActivity(pIntent);
        }
        overridePushRight();  //开启过渡动画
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

    /**
     * 进入动画
     */
    public void overridePushRight() {
        // Transitions belong to the host activity, so the call goes through it right after
        // startActivity.
        activity.overridePendingTransition(R.anim.cp_push_right_in, R.anim.cp_push_left_out);
    }

    /**
     * 选择城市
     */
    public void showCitySelect() {
        // Shown through the child fragment manager under the tag edit.
        CitySelectFragment.newInstance().show(getChildFragmentManager(), "edit");
    }

}
