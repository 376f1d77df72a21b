/*
 * Hosts three insurance tabs in one container and switches between them by hiding and showing
 * fragments instead of replacing them. Choosing a radio button runs onCheckedChanged. That method
 * creates the tab's fragment once, caches it by button id and calls showFragment, which hides the
 * visible fragment and shows or adds the chosen one. initViews must run first, since it sets
 * fragmentManager and shows the first tab.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.ui.fragment.InsuranceFragment;
import com.bribeno.electriccarmall.ui.fragment.WaitBuyFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的保险
 */

public class MyInsuranceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.rb_waitBuy)
    RadioButton rbWaitBuy;
    @Bind(R.id.rb_done)
    RadioButton rbDone;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.rb_waitPay)
    RadioButton rbWaitPay;

    /**
     * Assigned in initViews. showFragment uses it, so no tab can be shown before initViews runs.
     */
    private FragmentManager fragmentManager;
    //定义一个成员变量  记录当前显示的Fragment
    private BaseFragment currentFragment;
    //定义一个盒子  专门用来存放多个创建过的 设置过的 添加过的Fragment
    private Map<Integer, BaseFragment> fragments;

    /**
     * The cache is created in the constructor, so it exists before initViews triggers the first
     * tab.
     */
    public MyInsuranceActivity() {
        fragments = new HashMap<>();
    }


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance;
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
    public void initViews() {
        //得到Fragment的管理者
        fragmentManager = getSupportFragmentManager();
        group.setOnCheckedChangeListener(this);

        // Calling the listener directly shows the wait-buy fragment; it does not change which
        // radio button is checked.
        onCheckedChanged(group, R.id.rb_waitBuy);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //检查当前切换的的页面 中 是否已有对应的Fragment对象
        if (ObjectUtil.isEmpty(fragments.get(checkedId))) {
            //如果没有  则创建 并保存
            if (checkedId == R.id.rb_waitBuy) {
                fragments.put(checkedId, new WaitBuyFragment());
            } else if (checkedId == R.id.rb_waitPay) {
                // The pay and done tabs share InsuranceFragment and differ only in the argument
                // string. No fragment is created for any id other than these three.
                fragments.put(checkedId, InsuranceFragment.newInstance("0"));
            } else if (checkedId == R.id.rb_done) {
                fragments.put(checkedId, InsuranceFragment.newInstance("1"));
            }
        }
        //显示指定的Fragment
        showFragment(checkedId);
    }

    /**
     * Hides the current fragment only if it is visible, then shows the chosen one if it was
     * already added, or adds it to the container otherwise. The commit allows state loss, which
     * avoids an exception after state is saved. Pending transactions run at once, so isAdded is
     * accurate on the next switch.
     */
    private void showFragment(int fragmentKey) {
        //得到Fragment的事务管理者
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        //先隐藏当前页面的Fragment对象
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }

        //取出要显示的Fragment对象
        currentFragment = fragments.get(fragmentKey);
        if (currentFragment.isAdded()) {
            //添加过 直接显示
            transaction.show(currentFragment);
        } else {
            //没有添加过  则添加显示
            transaction.add(R.id.fragment_container, currentFragment);
        }

        //确认提交修改
        transaction.commitAllowingStateLoss();

        //立即执行
        fragmentManager.executePendingTransactions();
    }
}
