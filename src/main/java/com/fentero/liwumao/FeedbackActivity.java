/*
 * Collects a product name, a problem description and an email address. It posts them as a form,
 * together with an app and device summary, to the feedback endpoint using OkHttp. The call is
 * asynchronous: a network failure is reported directly on the UI thread, while any HTTP response
 * is posted to EventBus. busMessageEventBus then handles that response on the main thread and
 * clears the form on status 200. A loading overlay is shown before sending and hidden on each
 * outcome.
 */
package com.fentero.liwumao;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.fentero.liwumao.databinding.FeedbackActivityBinding;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_network_library.ServerUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系我们界面
 */
public class FeedbackActivity extends BaseBackActivity {

    private FeedbackActivityBinding binding;

    @Override
    public View getBindRootView() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Passed through ServerUrl.resolve both when sending and when matching responses, so the two
     * uses must resolve identically.
     */
    public final static String FEEDBACK_URL = "http://www.vendor-app.example/feedback";

    @Override
    public String getViewTitleStr() {
        return getString(R.string.lxwm);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        binding.submitButton.setOnClickListener(v -> {
            String product = binding.productEdit.getText().toString();
            String content = binding.contentEdit.getText().toString();
            String email = binding.emailEdit.getText().toString();
            // Content is checked before email, so one toast is shown at a time. The product field
            // may be left empty.
            if (content.isEmpty()) {
                Toast.makeText(FeedbackActivity.this, getString(R.string.qsrndwt), Toast.LENGTH_SHORT).show();
            } else if (email.isEmpty()) {
                Toast.makeText(FeedbackActivity.this, getString(R.string.ndyx), Toast.LENGTH_SHORT).show();
            } else {
                LoadingHubManager.ShowLoadingHub(FeedbackActivity.this);
                StringBuilder sb = new StringBuilder();
                PackageManager pm = FeedbackActivity.this.getPackageManager();
                // The info field is one line of label:value pairs separated by runs of spaces,
                // starting with the OS label.
                sb.append("Phone OS:Android      ");
                // If the package lookup fails, info holds only the OS prefix and the form is still
                // sent.
                try {
                    PackageInfo packageinfo = pm.getPackageInfo(
                            FeedbackActivity.this.getPackageName(),
                            PackageManager.GET_ACTIVITIES);
                    String versionName = packageinfo.versionName;
                    // A missing version name is sent as the literal text null rather than being
                    // left out.
                    if (versionName == null) {
                        versionName = "null";
                    }
                    String versionCode = packageinfo.versionCode + "";
                    sb.append("versionName:" + versionName + "      ");
                    sb.append("versionCode:" + versionCode + "      ");
                    sb.append("deviceMode:" + DeviceUtils.getModel() + "        ");
                    sb.append("sdkVersion:" + DeviceUtils.getSDKVersionName() + "       ");
                    sb.append("manufacturer:" + DeviceUtils.getManufacturer());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // A new client is built for every submission.
                OkHttpClient httpClient = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("product", product)
                        .add("content", content)
                        .add("email", email)
                        .add("info", sb.toString())
                        .build();
                Request request = new Request.Builder()
                        .url(ServerUrl.resolve(FEEDBACK_URL))
                        .post(formBody)
                        .build();

                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls onFailure off the main thread, so the overlay and toast are
                        // posted with runOnUiThread.
                        runOnUiThread(() -> {
                            LoadingHubManager.HiddenLoadingHub();
                            Toast.makeText(FeedbackActivity.this, FeedbackActivity.this.getString(R.string.tjsb), Toast.LENGTH_LONG).show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The response is handed over unread; EventBus moves it to the main
                        // thread, where busMessageEventBus decides success or failure.
                        EventBus.getDefault().post(response);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(Response response) {
        // Other code may post Response objects too; only responses whose request address equals
        // the resolved feedback address are handled here.
        if (response.request().url().toString().contentEquals(ServerUrl.resolve(FEEDBACK_URL))) {
            // Only exactly 200 counts as success; for example, 201 or 500 both show the failure
            // toast and keep the typed text.
            if (response.code() == 200) {
                LoadingHubManager.HiddenLoadingHub();
                Toast.makeText(FeedbackActivity.this, getString(R.string.gxfk), Toast.LENGTH_LONG).show();
                binding.productEdit.setText("");
                binding.contentEdit.setText("");
                binding.emailEdit.setText("");
            } else {
                LoadingHubManager.HiddenLoadingHub();
                Toast.makeText(FeedbackActivity.this, getString(R.string.tjsb), Toast.LENGTH_LONG).show();
            }
        }
    }

}
