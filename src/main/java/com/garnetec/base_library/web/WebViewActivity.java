package com.garnetec.base_library.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnetec.base_library.R;
import com.garnetec.base_library.base.BaseBackActivity;

/**
 * Shows a web page inside the app: the "Web_url" extra is loaded, the "Web_title" extra is the
 * title. Back goes back in the page history first.
 */
public class WebViewActivity extends BaseBackActivity {

    private WebView webView;

    @Override
    public View getBindRootView() {
        View root = getLayoutInflater().inflate(R.layout.webview_activity, null, false);
        webView = root.findViewById(R.id.webView);
        return root;
    }

    @Override
    public String getViewTitleStr() {
        String title = getIntent().getStringExtra("Web_title");
        return title == null ? "" : title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this view rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("Web_url");
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
