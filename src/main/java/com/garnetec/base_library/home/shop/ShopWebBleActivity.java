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
 * The code gives the shop no address, so the page loads none.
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
