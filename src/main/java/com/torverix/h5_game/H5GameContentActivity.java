/*
 * Opens the chosen game's page in the layout's WebView with JavaScript and DOM storage on, keeps
 * link navigation inside that view, and lets back walk the page history before leaving. The game
 * and the isYaGan flag come from the launching intent, and a getter exposes the flag. On destroy,
 * the inherited bleManager's sendStopAllBytes runs before the WebView is torn down.
 */
package com.torverix.h5_game;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnetec.base_library.R;
import com.garnetec.base_library.base.BaseBackActivity;
import com.torverix.h5_game.bean.GameListBean;

/**
 * Plays one H5 game: its page (GameListBean.getUrl()) in a WebView. Extras: "gameBean" (the
 * game) and "isYaGan" (true when the toy's pressure sensor is used as input; false by default).
 * Leaving stops the toy.
 */
public class H5GameContentActivity extends BaseBackActivity {

    private WebView webView;
    private GameListBean gameBean;
    private boolean isYaGan;

    @Override
    public View getBindRootView() {
        View root = getLayoutInflater().inflate(R.layout.webview_activity, null, false);
        webView = root.findViewById(R.id.webView);
        return root;
    }

    @Override
    public String getViewTitleStr() {
        // Reads the extra itself instead of the gameBean field, so the title does not depend on
        // onCreateView having run. A missing game or name gives an empty title.
        GameListBean bean = (GameListBean) getIntent().getSerializableExtra("gameBean");
        return bean == null || bean.getName() == null ? "" : bean.getName();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        gameBean = (GameListBean) getIntent().getSerializableExtra("gameBean");
        isYaGan = getIntent().getBooleanExtra("isYaGan", false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A game without a URL leaves the WebView blank rather than loading an empty address.
        if (gameBean != null && gameBean.getUrl() != null && !gameBean.getUrl().isEmpty()) {
            webView.loadUrl(gameBean.getUrl());
        }
    }

    public boolean isYaGan() {
        return isYaGan;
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
        bleManager.sendStopAllBytes();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
