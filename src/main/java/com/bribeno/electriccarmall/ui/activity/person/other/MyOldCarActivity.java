/*
 * Shows one of two fragments in a single container, chosen by a radio group with two buttons. The
 * fragment for each checked radio id is created the first time that id is selected and is cached
 * in a map. showFragment hides the visible fragment and then shows or adds the chosen one, all in
 * one transaction. initViews needs the bound group field and must run before any tab change,
 * because it obtains the FragmentManager and opens the first tab.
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
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.ui.fragment.MyContactedFragment;
import com.bribeno.electriccarmall.ui.fragment.MyOldCarFragment;

import java.util.HashMap;
import java.util.Map;

public class MyOldCarActivity extends SwipeBackActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Keys are radio button ids, and each fragment is created once and then reused. A tab switch
     * only hides the old fragment, so its views and state survive.
     */
    private Map<Integer, BaseFragment> fragments = new HashMap<>();
    /**
     * Fragment currently on screen, null until showFragment runs for the first time.
     */
    private BaseFragment currentFragment;

    private FragmentManager fragmentManager;
    /**
     * 返回自定义布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_old_car;
    }

    /**
     * 返回显示在标题栏上的字符串
     */
    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * 返回显示在标题之右的按钮文字
     */
    @Override
    public String getRightText() {
        return null;
    }

    /**
     * 初始化自定义布局中的所有控件对象
     */
    @Override
    public void initViews() {
        fragmentManager = getSupportFragmentManager();

        group.setOnCheckedChangeListener(this);
        // Calls the handler directly with rb_oldCar, so the first fragment appears at startup
        // without waiting for a check event.
        onCheckedChanged(group, R.id.rb_oldCar);
    }

    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.rb_oldCar)
    RadioButton rbOldCar;
    @Bind(R.id.rb_contacted)
    RadioButton rbContacted;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * 当前 Activity 绑定 UI 控件点击事件的监听器实现代码
     */
    @Override
    protected void initListeners() {

    }

    /**
     * 返回当前 Activity 对象
     */
    @Override
    protected BaseActivity getActivity() {
        return this;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        // A fragment is created only when none is cached for this id, and only the two known ids
        // create one.
        if (ObjectUtil.isEmpty(fragments.get(viewId))) {
            if (viewId == R.id.rb_oldCar) {
                fragments.put(viewId, new MyOldCarFragment());
            } else if (viewId == R.id.rb_contacted) {
                fragments.put(viewId, new MyContactedFragment());
            }
        }
        showFragment(viewId);
    }

    private void showFragment(int viewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On the first call currentFragment is null, so nothing is hidden. A fragment that is
        // already hidden is not hidden a second time.
        if (currentFragment != null && !currentFragment.isHidden())
            transaction.hide(currentFragment);

        currentFragment = fragments.get(viewId);
        // Trace: selecting rb_oldCar first adds it. Switching to rb_contacted hides it and adds
        // the contacted one. Switching back hides that one and shows the cached old-car fragment.
        if (currentFragment.isAdded())
            transaction.show(currentFragment);
        else
            transaction.add(R.id.fragment_container, currentFragment);
        // This commit is also allowed after the activity state has been saved, but the change is
        // then not kept if that state is restored.
        transaction.commitAllowingStateLoss();
        // Runs the transaction at once, so isAdded and isHidden are already current on the next
        // tab change.
        fragmentManager.executePendingTransactions();
    }
}
