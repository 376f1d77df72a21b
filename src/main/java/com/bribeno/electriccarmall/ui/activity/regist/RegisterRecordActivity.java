/*
 * Shows the user's plate registration records by placing a RegisterRecordFragment, created with an
 * empty argument, into the fragment container. The work is done in initListeners, which returns
 * early when the container already holds a fragment.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.ui.fragment.RegisterRecordFragment;

/**
 * 上牌记录
 */
public class RegisterRecordActivity extends SwipeBackActivity {
    @Override
    protected BaseActivity getActivity() {
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_record;
    }

    @Override
    public String getTitleText() {
        return "我的上牌";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initListeners() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // add, not replace, so this is skipped when a restored fragment already sits in the
        // container.
        transaction.add(R.id.fragment_container,RegisterRecordFragment.newInstance(""));
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved. executePendingTransactions then runs it at once, so the fragment is attached
        // before this method returns.
        transaction.commitAllowingStateLoss();
        //执行transaction待执行任务
        manager.executePendingTransactions();
    }
}
