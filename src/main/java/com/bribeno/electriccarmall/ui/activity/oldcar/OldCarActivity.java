/*
 * Hosts an OldCarFragment inside the fragment_container frame of the activity_shop_car layout. A
 * new fragment is added each time initListeners runs. The screen has an empty title and no
 * right-hand text.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.ui.fragment.OldCarFragment;

public class OldCarActivity extends SwipeBackActivity {

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    public String getTitleText() {
        return "";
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
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        OldCarFragment scf = new OldCarFragment();
        ft.add(R.id.fragment_container,scf);
        // commitAllowingStateLoss lets the commit proceed even after state is saved.
        // executePendingTransactions then runs it at once, so the fragment is attached before this
        // method returns.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
