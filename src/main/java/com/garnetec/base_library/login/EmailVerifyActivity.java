/*
 * Reads the address from the intent, falling back to the logged-in user's address, shows it, and
 * wires the submit and resend buttons. verify checks the code locally, then posts {email, code} as
 * JSON; resendCode posts the address as a form. Both callbacks dismiss the loading view first.
 * They then branch on the reply's code: 200 is success, 401 goes to sessionLost, and anything else
 * shows the server's message. On verify success, a logged-in user's local record is updated and
 * saved, and a refresh event is posted before the screen closes.
 */
package com.garnetec.base_library.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.login.event.LoginEnum;
import com.garnetec.base_library.login.event.LoginEvent;
import com.garnetec.base_library.login.views.EditTypeEnum;
import com.garnetec.base_library.login.views.LoginEditView;
import com.garnetec.base_library.login.views.LoginLoadingView;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;
import com.garnetec.network.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Second step of the e-mail check: the Me tab has already had a code sent to the address in the
 * "emailStr" extra; this screen takes the 6-digit code, can send a new one, and on success marks
 * the account's e-mail as verified.
 */
public class EmailVerifyActivity extends BaseBleActivity {

    /**
     * Fixed once in onCreateView and used by both requests, so verify and resend always target the
     * address shown on screen.
     */
    private String emailStr;
    private LoginEditView codeInput;
    /**
     * The shared user object: verify writes to it and sessionLost logs it out.
     */
    private final IUser iUser = IUser.getInstance();

    @Override
    public View getBindRootView() {
        // Inflated without a parent; onCreateView then looks the views up by id instead of using a
        // binding.
        return getLayoutInflater().inflate(com.garnetec.base_library.R.layout.login_activity_email_verify, null);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        emailStr = getIntent().getStringExtra("emailStr");
        // Without the extra, a logged-in user's own address is used, and an empty string
        // otherwise.
        if (emailStr == null) {
            emailStr = iUser.isLogin() ? iUser.getUserInfo().getEmail() : "";
        }
        Toolbar toolbar = findViewById(com.garnetec.base_library.R.id.toolbar);
        // The back arrow only closes the screen; nothing is sent.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(com.garnetec.base_library.R.id.email_txt)).setText(emailStr);

        codeInput = findViewById(com.garnetec.base_library.R.id.verificationCodeInput);
        // EditTypeCode gives the field its code rules, and verify's isOK judges the entry by them.
        codeInput.setEditType(EditTypeEnum.EditTypeCode, null);

        findViewById(com.garnetec.base_library.R.id.submit_button).setOnClickListener(v -> verify());
        findViewById(com.garnetec.base_library.R.id.code_btn).setOnClickListener(v -> resendCode());
    }

    private void verify() {
        // A null text is treated the same as an empty one.
        String code = codeInput.getText() == null ? "" : codeInput.getText().toString().trim();
        // An empty entry and one the field's own check rejects both get the same tip, and nothing
        // is sent.
        if (code.isEmpty() || !codeInput.isOK()) {
            TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Failure, getString(R.string.qsrlwyzm));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("email", emailStr);
        map.put("code", code);
        // verify sends JSON while resendCode sends form fields, each matching its own endpoint.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), type);
        // Dismissed as the first step of either callback, so every finished request removes it.
        LoginLoadingView.ShowLoginLoadingView(this);
        NetworkManager.getInstance().requestNetwork(requestBody, NetworkManager.Verify_Email, NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                TipsHubManager.ShowTipsHub(EmailVerifyActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String body) {
                LoginLoadingView.DismissLoadingView();
                UserInfoBean bean = GsonUtils.fromJson(body, UserInfoBean.class);
                if (bean.getCode() == 200) {
                    // Only a logged-in user has a local record to change; the event, toast and
                    // finish happen either way.
                    if (iUser.isLogin()) {
                        iUser.getUserInfo().setVerifyEmail(true);
                        // The reply's address replaces the local one only when present; a reply
                        // without data keeps the old address.
                        if (bean.getData() != null && bean.getData().getEmail() != null) {
                            iUser.getUserInfo().setEmail(bean.getData().getEmail());
                        }
                        // Called once after both changes, so a single save covers the flag and the
                        // address.
                        iUser.save();
                    }
                    // The Me tab redraws its header and hides the verify row.
                    EventBus.getDefault().post(new LoginEvent(LoginEnum.UserEvent_RefreshData));
                    Toast.makeText(EmailVerifyActivity.this, getString(R.string.tjcg), Toast.LENGTH_SHORT).show();
                    // The toast is shown before finish, so it stays visible after the screen
                    // closes.
                    finish();
                } else if (bean.getCode() == 401) {
                    sessionLost();
                } else {
                    TipsHubManager.ShowTipsHub(EmailVerifyActivity.this, TipHubMode.Hub_Failure, bean.getMessage());
                }
            }
        });
    }

    private void resendCode() {
        // The reply is parsed into the same UserInfoBean, but only its code and message are read.
        RequestBody requestBody = new FormBody.Builder().add("email", emailStr).build();
        LoginLoadingView.ShowLoginLoadingView(this);
        NetworkManager.getInstance().requestNetwork(requestBody, NetworkManager.Get_Verify_Email, NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                TipsHubManager.ShowTipsHub(EmailVerifyActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String body) {
                LoginLoadingView.DismissLoadingView();
                UserInfoBean bean = GsonUtils.fromJson(body, UserInfoBean.class);
                // Success only shows a tip, and the screen stays open so the new code can be
                // entered.
                if (bean.getCode() == 200) {
                    TipsHubManager.ShowTipsHub(EmailVerifyActivity.this, TipHubMode.Hub_Success, getString(R.string.ndyxyzmyfsd));
                } else if (bean.getCode() == 401) {
                    sessionLost();
                } else {
                    TipsHubManager.ShowTipsHub(EmailVerifyActivity.this, TipHubMode.Hub_Failure, bean.getMessage());
                }
            }
        });
    }

    /**
     * The server no longer knows the session: log out here too and ask for a new login.
     */
    private void sessionLost() {
        // Logout comes before the event, so subscribers handling it already see a logged-out user.
        iUser.loginOut();
        EventBus.getDefault().post(new LoginEvent(LoginEnum.UserEvent_LoginLose));
        Toast.makeText(this, getString(R.string.dqdlysx), Toast.LENGTH_SHORT).show();
        // The login screen opens and this one finishes, so pressing back does not return to the
        // verify step.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
