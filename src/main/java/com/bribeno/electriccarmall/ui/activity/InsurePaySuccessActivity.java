/*
 * Shows a web page in a web view and lets the page's scripts move the app on to another screen.
 * The title and URL come from the launching Intent's "title" and "url" extras. A JsBridge object
 * is exposed to the page under the name "jump", and each of its two methods opens a screen and
 * closes this one. The back key walks back through the page history before it closes the activity.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.ui.activity.person.other.MyInsuranceActivity;

public class InsurePaySuccessActivity extends SwipeBackActivity {

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.webview)
    BaseWebView webview;

    private String title;
    private String url;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_pay_success;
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
        webview.setProgressBar(progressBar);
        Intent intent = getIntent();
        // A missing extra leaves title or url null. url must be set here before initListeners
        // calls loadUrl with it.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initListeners() {
        // The bridge is added before loadUrl so that page scripts can call jump.gotoMain() and
        // jump.gotoInsureRecord() from the first load.
        webview.addJavascriptInterface(new JsBridge(), "jump");
        webview.loadUrl(url);
    }


    public class JsBridge {
        @JavascriptInterface
        public void gotoMain() {
            openActivity(MainActivity.class);
            removeCurrentActivity();
        }
        @JavascriptInterface
        public void gotoInsureRecord() {
            openActivity(MyInsuranceActivity.class);
            removeCurrentActivity();
        }
    }


    /**
     * Returns true after a goBack, so the key is consumed while the page has history. Once the
     * history is empty, back closes the activity with a left push animation and returns false.
     * Keys other than back go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeCurrentActivity();
            overridePushLeft();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


}
