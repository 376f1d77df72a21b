/*
 * A WebView that configures itself in its constructor. It turns on JavaScript and DOM storage, and
 * uses a wide viewport with overview mode so pages fit the screen width. A plain WebViewClient
 * keeps navigation inside the view, and a WebChromeClient mirrors load progress onto an optional
 * ProgressBar. The bar can be set at any time through setProgressBar; progress reported before
 * that is ignored.
 */
package cn.rallera.cplibrary.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 通用 WebView：开启 JavaScript 和 DOM 存储，链接在本 View 内打开，加载进度显示在给定的进度条上（加载完隐藏）。
 */
public class BaseWebView extends WebView {
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //有 WebViewClient 时链接在本 View 内打开，而不是交给浏览器
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) return;
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value, so
                // it reappears when a new page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
