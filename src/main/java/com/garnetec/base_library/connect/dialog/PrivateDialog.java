package com.garnetec.base_library.connect.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;
import com.garnetec.base_library.web.WebViewActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * First-launch consent dialog (Chinese locale): accepting stores the first-launch flag
 * ("isFirst" in the "setting" preferences) so it is not shown again; declining closes the app's
 * start screen. Tapping the text opens the privacy policy.
 */
public class PrivateDialog extends CenterPopupView {

    public PrivateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.connect_dialog_private;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.content_text).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("Web_url", getContext().getString(com.garnetec.base_app_library.R.string.android_privacy_url));
            intent.putExtra("Web_title", getContext().getString(com.garnetec.base_app_library.R.string.ysxy));
            getContext().startActivity(intent);
        });
        findViewById(R.id.accept_textView).setOnClickListener(v -> {
            FirstLaunch.markShown(getContext());
            dismiss();
        });
        findViewById(R.id.reject_textView).setOnClickListener(v -> {
            dismiss();
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
