/*
 * Shows a web page whose address and item id come from the launching intent, with back and more
 * icons over it. initViews reads both extras and hides the car icon. initListeners then loads url
 * into the webview, so it needs initViews to have run first or a null url is passed. The more icon
 * opens a share dialog for id, and the back key walks the webview history before closing.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.utils.DialogHelper;

public class InformationDetailActivity extends SwipeBackActivity {

	@Bind(R.id.iv_product_back)
	ImageView ivProductBack;
	@Bind(R.id.iv_product_car)
	ImageView ivProductCar;
	@Bind(R.id.iv_product_etc)
	ImageView ivProductEtc;
	@Bind(R.id.webview)
	BaseWebView webview;

	private String id, url;

	@Override
	protected BaseActivity getActivity() {
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_information_detail;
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
		ivProductCar.setVisibility(View.GONE);
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			// id stays null when the extra is absent and is then passed as such to the share
			// dialog.
			id = intent.getStringExtra("id");
		}
	}

	@Override
	protected void initListeners() {
		webview.loadUrl(url);
	}

	@OnClick({R.id.iv_product_back, R.id.iv_product_etc})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.iv_product_back:
				removeCurrentActivity();
				break;
			case R.id.iv_product_etc:
				// The share dialog opens only when application.isLoggedIn returns true; otherwise
				// the click does nothing further here.
				if (application.isLoggedIn(getActivity())) {
					DialogHelper.showShareDialog(getActivity(), "4", id);
				}
				break;
		}
	}

	/**
	 * Only forwards to the superclass; no result is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with page history steps back inside the webview and consumes the event. Back
		// without history closes the activity with the push-left transition; other keys get the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();//返回上一页面
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			removeCurrentActivity();
			overridePushLeft();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
