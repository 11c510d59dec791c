/*
 * Shows a string resource followed by the app version name, then three rows built at runtime, each
 * opening WebViewActivity with a title and URL taken from string resources. onCreateView looks its
 * views up by id, so it relies on the view returned by getBindRootView already being the screen's
 * content.
 */
package com.garnetec.base_library.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.AppUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.web.WebViewActivity;

/**
 * About the app for a logged-in user: the version, and the service terms, privacy policy and
 * brand page, each opened in the in-app web view.
 */
public class LoginAboutActivity extends BaseBleActivity {

    @Override
    public View getBindRootView() {
        // With a null parent, layout_* attributes on the XML root are not resolved at inflation
        // time.
        return getLayoutInflater().inflate(com.garnetec.base_library.R.layout.login_activity_about, null);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(com.garnetec.base_library.R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(com.garnetec.base_library.R.id.version_txt))
                .setText(getString(R.string.bbxx) + " " + AppUtils.getAppVersionName());

        LinearLayout content = findViewById(com.garnetec.base_library.R.id.content_layout);
        // Rows are appended in call order, so the order of these three calls is the order on
        // screen.
        addWebRow(content, getString(R.string.fwtk), getString(R.string.android_agreement_url));
        addWebRow(content, getString(R.string.ysxy), getString(R.string.android_privacy_url));
        addWebRow(content, getString(R.string.gypp), getString(R.string.android_about_url));
    }

    private void addWebRow(LinearLayout content, String title, String url) {
        // Inflated against content with attachToRoot false, so the row gets LinearLayout params;
        // the addView at the end attaches it.
        View row = getLayoutInflater().inflate(com.garnetec.base_library.R.layout.login_item_setting, content, false);
        ((TextView) row.findViewById(com.garnetec.base_library.R.id.title_txt)).setText(title);
        row.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The extra keys are plain strings, so the receiving activity has to read exactly
            // these names.
            intent.putExtra("Web_url", url);
            intent.putExtra("Web_title", title);
            startActivity(intent);
        });
        content.addView(row);
    }
}
