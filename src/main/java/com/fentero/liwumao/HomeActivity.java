/*
 * Landing screen with four buttons. Two of them open WebViewActivity on the terms or privacy page,
 * passing the address and title as extras named Web_url and Web_title. The other two start
 * PlayActivity and AboutActivity.
 */
package com.fentero.liwumao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentero.liwumao.databinding.HomeActivityBinding;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.web.WebViewActivity;

public class HomeActivity extends BaseBackActivity {

    private HomeActivityBinding binding;

    @Override
    public View getBindRootView() {
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.mlym);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The extra key names must match those WebViewActivity reads; SettingActivity passes the
        // same pair for the same pages.
        binding.fuwuButton.setOnClickListener(v -> {
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            intent.putExtra("Web_url", getString(R.string.android_agreement_url));
            intent.putExtra("Web_title", getString(R.string.fwtk));
            startActivity(intent);
        });
        binding.yinsiButton.setOnClickListener(v -> {
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            intent.putExtra("Web_url", getString(R.string.android_privacy_url));
            intent.putExtra("Web_title", getString(R.string.ysxy));
            startActivity(intent);
        });
        binding.playButton.setOnClickListener(v -> {
            Intent intent = new Intent(HomeActivity.this, PlayActivity.class);
            startActivity(intent);
        });
        binding.aboutButton.setOnClickListener(v -> {
            Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
            startActivity(intent);
        });
    }
}
