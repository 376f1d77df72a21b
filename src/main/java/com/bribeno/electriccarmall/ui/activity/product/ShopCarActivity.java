/*
 * Cart screen that hosts a ShopCarFragment, created with argument 1, in its fragment container.
 */
package com.bribeno.electriccarmall.ui.activity.product;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.rallera.cplibrary.util.StatusBarUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.ui.fragment.ShopCarFragment;

/**
 * 购物车列表
 */

public class ShopCarActivity extends SwipeBackActivity {
	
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
		return "购物车";
	}
	
	@Override
	public String getRightText() {
		return null;
	}
	
	@Override
	public void initViews() {
		// Only the status bar is set up here; the page content comes from the fragment.
		StatusBarUtil.init(getActivity());
	}
	
	@Override
	protected void initListeners() {
		FragmentManager fm = getSupportFragmentManager();
		// When the container already holds a fragment, as after the system restores the activity,
		// no second one is added.
		if (fm.findFragmentById(R.id.fragment_container) != null) {
			return;
		}
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.fragment_container, ShopCarFragment.newInstance(1));
		// Commits even after state has been saved, then runs the transaction at once so the
		// fragment is attached before the method returns.
		transaction.commitAllowingStateLoss();
		fm.executePendingTransactions();
		
	}
}
