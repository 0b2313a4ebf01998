/*
 * Shows one web page inside the app and lets the user move around it with five buttons. initView
 * reads the title and start address from the intent extras and sets up the view, and initData then
 * loads that address, so initView has to run first. The home button loads the same start address
 * again, while back and forward act only when the view's history allows it.
 */
package com.fendalor.delivery.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;

/**
 * Shows the page given as the "data" extra, with home, back, forward, refresh and clear buttons.
 */
public class MyWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("data");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_web_view;
    }

    @OnClick({R.id.rbt_home, R.id.rbt_back, R.id.rbt_go, R.id.rbt_refresh, R.id.rbt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_home:
                webView.loadUrl(url);
                break;
            case R.id.rbt_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.rbt_go:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.rbt_refresh:
                webView.reload();
                break;
            case R.id.rbt_clear:
                // Passing true drops the disk cache as well. Clearing the history afterwards means
                // back and forward do nothing until new pages are visited.
                webView.clearCache(true);
                webView.clearHistory();
                break;
        }
    }
}
