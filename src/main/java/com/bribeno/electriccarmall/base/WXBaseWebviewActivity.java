/*
 * Web page activity like the plain web view screen that also exposes a JavaScript object named
 * "jump", so page script can leave for native screens. jump.gotoMain() opens the main activity,
 * posts CodeHolder(0) on the default EventBus and closes this screen. jump.gotoInsureRecord()
 * opens the insurance record screen and closes this one. The bridge is added before loadUrl,
 * because an added interface becomes visible to page script from the next page load.
 */
package com.bribeno.electriccarmall.base;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.event.CodeHolder;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;
import com.bribeno.electriccarmall.widget.WxBaseWebview;

import org.greenrobot.eventbus.EventBus;

public class WXBaseWebviewActivity extends SwipeBackActivity {

    private WxBaseWebview webView;
    private String url;
    private String title;
    private ProgressBar progressBar;

    public class JsBridge {
        @JavascriptInterface
        public void gotoMain(){
                openActivity(MainActivity.class);
                // Subscribers of CodeHolder, not this class, decide what code 0 does.
                EventBus.getDefault().post(new CodeHolder(0));
                removeCurrentActivity();
        }

        @JavascriptInterface
        public void gotoInsureRecord(){
                openActivity(MyInsuranceActivity.class);
                removeCurrentActivity();
        }

    }

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxbase_webview;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // The view is cast to WxBaseWebview, so the layout's webview id must hold that widget.
        webView = (WxBaseWebview) getActivity().findViewById(R.id.webview);
        View title_rl = getActivity().findViewById(R.id.rl_title);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);

        webView.setProgressBar(progressBar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        // Without a title extra, the title bar is hidden.
        if (ObjectUtil.isEmpty(title)) {
            title_rl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // The name "jump" is the global object name page script uses to reach the JsBridge
        // methods.
        webView.addJavascriptInterface(new JsBridge(), "jump");
        webView.loadUrl(url);
    }

    /**
     * 监听按键，按下返回键时返回上一个网页（若无，则结束当前Activity）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press consumed by the page history returns true. With no page history, back
        // closes the activity with the push-left transition and still returns false.
        boolean keyHandle = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            keyHandle = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeCurrentActivity();
            overridePushLeft();
        }

        return keyHandle;
    }
}
