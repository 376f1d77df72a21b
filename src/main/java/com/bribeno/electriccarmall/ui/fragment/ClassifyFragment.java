/*
 * Hosts two child fragments in R.id.fragment_container and switches between them with a two-button
 * radio group: a recommend list and an all-brands list. initViews stores the child fragment
 * manager, registers this class as the listener, and calls onCheckedChanged itself so the
 * recommend child appears before any tap. Each child is created the first time its tab is chosen
 * and cached in fragmentMap by radio id. switchFragment then hides the visible child and shows or
 * adds the chosen one. An EventBus NumberHolder can also change the tab, through group.check,
 * which leads back into onCheckedChanged.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.event.NumberHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类Fragment
 */
public class ClassifyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.rb_recommend)
    RadioButton rbRecommend;
    @Bind(R.id.rb_all)
    RadioButton rbAll;

    /**
     * Keyed by radio-button id. An entry is made only the first time its tab is chosen, so later
     * switches reuse the same instance.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<Integer, BaseFragment>();
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initArgs(Bundle args) {
    }

    @Override
    protected void initViews() {
        fragmentManager = getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        // Invokes the listener directly rather than through group.check, so the recommend child is
        // created and added as soon as the views exist.
        onCheckedChanged(group, R.id.rb_recommend);
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A child is created only on the first visit to a tab. The text sizes set here are set
        // again at the end of switchFragment.
        if (ObjectUtil.isNull(fragmentMap.get(checkedId))) {
            if (checkedId == R.id.rb_recommend) {//精选
                fragmentMap.put(checkedId, new RecommendFragment());
                rbRecommend.setTextSize(20);
                rbAll.setTextSize(17);
            } else if (checkedId == R.id.rb_all) {//全部
                fragmentMap.put(checkedId, new AllBrandFragment());
                rbRecommend.setTextSize(17);
                rbAll.setTextSize(20);
            }
        }
        switchFragment(checkedId);
    }

    private void switchFragment(int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // currentFragment is null only on the first switch. An already hidden fragment is not
        // hidden again.
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragmentMap.get(checkedId);
        // A cached child was added on an earlier visit and only needs showing. A new one is added
        // to the container.
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.fragment_container, currentFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state was
        // saved. executePendingTransactions then applies it at once, so isAdded and isHidden are
        // current for the next switch.
        transaction.commitAllowingStateLoss();
        //立即执行上面的指令
        fragmentManager.executePendingTransactions();

        // The chosen tab's label gets size 20 and the other gets 17.
        if (checkedId == R.id.rb_recommend) {//精选
            rbRecommend.setTextSize(20);
            rbAll.setTextSize(17);
        } else if (checkedId == R.id.rb_all) {//全部
            rbRecommend.setTextSize(17);
            rbAll.setTextSize(20);
        }
    }

    /**
     * Runs on the main thread because group.check changes views. Only the rb_recommend and rb_all
     * ids create a child fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(NumberHolder holder) {
        group.check(holder.number());
    }
}
