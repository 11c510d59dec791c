package com.garnetec.base_library.home.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.R;

/**
 * The shop page in a WebView, with a close button; the toy connection stays as it is.
 * The address is the "shop_url" setting (a string resource, empty unless set), or the "Web_url"
 * extra when given.
 */
public class ShopWebBleActivity extends BaseBleActivity {

    private WebView webView;

    @Override
    public View getBindRootView() {
        View root = getLayoutInflater().inflate(R.layout.shop_web_activity, null, false);
        webView = root.findViewById(R.id.webView);
        root.findViewById(R.id.shop_close).setOnClickListener(v -> finish());
        return root;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("Web_url");
        if (url == null || url.isEmpty()) {
            url = getString(com.garnetec.base_app_library.R.string.shop_url);
        }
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
