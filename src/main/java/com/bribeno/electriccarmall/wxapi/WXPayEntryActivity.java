/*
 * An activity that receives WeChat Pay's result intent, passes it to the WeChat API and handles
 * payment responses. Success posts an event on the default EventBus and failure shows a toast;
 * both close the screen with a fade.
 */
package com.bribeno.electriccarmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ToastUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.event.TextHolder;
import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.utils.pay.weixin.PayConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements View.OnClickListener,
		IWXAPIEventHandler {
	private IWXAPI wxApi;

	private BaseApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BaseApplication)this.getApplication();
		wxApi = WXAPIFactory.createWXAPI(this, PayConfig.APP_ID);
		wxApi.handleIntent(getIntent(), this);
	}

	/**
	 * When an existing instance is reused, setIntent keeps getIntent current, and the new intent
	 * is also handed to the API so that this payment result is still delivered.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	public void onReq(BaseReq req) {
	}

	//支付结果回调
	public void onResp(BaseResp resp) {
		LogUtil.log("", this, "微信支付回调, errCode = " + resp.errCode + ",resp.getType()="+ resp.getType()+",ConstantsAPI.COMMAND_PAY_BY_WX="+ConstantsAPI.COMMAND_PAY_BY_WX);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				// The codes 0, -1 and -2 are BaseResp.ErrCode ERR_OK, ERR_COMM and
				// ERR_USER_CANCEL; any other code leaves the activity open.
				case 0:
					notifyPaySuccess();
					break;
				case -1:
					ToastUtil.show(this, "支付失败");
					exitWithAnimation();
					break;
				case -2:
					ToastUtil.show(this, "支付失败");
					exitWithAnimation();
					break;
				default:
					break;
			}
		}
	}

	public void notifyPaySuccess() {
		// Subscribers to TextHolder learn of the success from this event before the activity
		// closes.
		EventBus.getDefault().post(new TextHolder(""));
		exitWithAnimation();
	}

	public void exitWithAnimation() {
		finish();
		// Called after finish so that the closing transition fades in and out instead of using the
		// default animation.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_title_back:
				exitWithAnimation();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithAnimation();
			// The back key closes the activity with the fade and bypasses Activity's own back
			// handling.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
