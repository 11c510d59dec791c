/*
 * Shows a web page in a web view, using the address from the android_about_url string resource and
 * an empty title. onCreateView relies on getBindRootView having already set binding.
 */
package com.fentero.liwumao;

import android.os.Bundle;
import android.view.View;

import com.fentero.liwumao.databinding.AboutActivityBinding;
import com.garnetec.base_library.base.BaseBackActivity;

public class AboutActivity extends BaseBackActivity {
    private AboutActivityBinding binding;

    @Override
    public View getBindRootView() {
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        binding.webView.loadUrl(getString(R.string.android_about_url));
    }
}
