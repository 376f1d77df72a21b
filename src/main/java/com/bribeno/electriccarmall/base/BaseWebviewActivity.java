/*
 * Activity that shows a web page whose address and optional title arrive as the intent extras
 * "url" and "title", and that maps the back key to the page history. initListeners loads the url
 * field that initViews fills in, so it depends on initViews having run first.
 */
package com.bribeno.electriccarmall.base;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.bribeno.electriccarmall.R;

public class BaseWebviewActivity extends SwipeBackActivity {

    private BaseWebView webView;
    private String url;
    private String title;
    private ProgressBar progressBar;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    public String getTitleText() {
        // Returns the title extra, which stays null until initViews has read it.
        return title;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        webView = (BaseWebView) getActivity().findViewById(R.id.webview);
        View title_rl = getActivity().findViewById(R.id.rl_title);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);

        // The progress bar is handed to the web view, which drives it from page loading.
        webView.setProgressBar(progressBar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        // Without a title extra, the whole title bar is hidden instead of being left blank.
        if (ObjectUtil.isEmpty(title)) {
            title_rl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        webView.loadUrl(url);
    }

    /**
     * 监听按键，按下返回键时返回上一个网页（若无，则结束当前Activity）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press that the page history absorbs is reported as handled; other keys
        // return false without calling super.
        boolean keyHandle = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            keyHandle = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no page to go back to, the activity is closed and the push-left transition is
            // played.
            removeCurrentActivity();
            overridePushLeft();
        }

        return keyHandle;
    }
}
