/*
 * Runs one screen that swaps three inflated pages (login, register, reset password) inside one
 * FrameLayout by visibility, so each page keeps its field contents while hidden. Each button first
 * validates its page's fields through checkEmail and checkRule, then builds a map that request
 * posts as JSON; the JSON code in the reply decides between the success callback and a failure
 * tip. Login and register go through requestSession, which parses the user info, stores it in
 * IUser, refreshes custom device names through the BLE manager, posts a LoginEvent and closes the
 * screen. The reset page's code button is disabled by a delayed task on a main-thread Handler, and
 * onDestroy clears that task.
 */
package com.garnetec.base_library.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.diagnosis.bean.StateBean;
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
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Log in with e-mail and password, register a new account, or reset a forgotten password. The
 * three forms are pages of this one screen; each field follows its LoginEditView rule, and a
 * request goes out only when every field of the page passes.
 */
public class LoginActivity extends BaseBleActivity {

    /**
     * How long the "get code" button stays off after a code was sent.
     */
    private static final long CODE_RESEND_DELAY = 60_000;

    private FrameLayout rootView;
    private View loginPage;
    private View registerPage;
    private View resetPage;
    /**
     * Bound to the main looper so the delayed re-enable of the code button runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IUser iUser = IUser.getInstance();

    @Override
    public View getBindRootView() {
        // All three pages are inflated with attachToRoot false and then added, so they stack in
        // the FrameLayout; showPage decides which one is visible.
        rootView = new FrameLayout(this);
        LayoutInflater inflater = getLayoutInflater();
        loginPage = inflater.inflate(com.garnetec.base_library.R.layout.login_activity, rootView, false);
        registerPage = inflater.inflate(com.garnetec.base_library.R.layout.login_activity_register, rootView, false);
        resetPage = inflater.inflate(com.garnetec.base_library.R.layout.login_activity_reset_psw, rootView, false);
        rootView.addView(loginPage);
        rootView.addView(registerPage);
        rootView.addView(resetPage);
        return rootView;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initLoginPage();
        initRegisterPage();
        initResetPage();
        // Login comes first; register and reset start hidden until a button shows them.
        showPage(loginPage);
    }

    /**
     * Compares by reference, so exactly one of the three pages becomes visible; passing any other
     * view hides all three.
     */
    private void showPage(View page) {
        loginPage.setVisibility(page == loginPage ? View.VISIBLE : View.GONE);
        registerPage.setVisibility(page == registerPage ? View.VISIBLE : View.GONE);
        resetPage.setVisibility(page == resetPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from register or reset returns to the login page instead of leaving; only from the
        // login page does the activity close.
        if (loginPage.getVisibility() != View.VISIBLE) {
            showPage(loginPage);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Generic so callers get the declared type without a cast; a wrong type fails with a
     * ClassCastException where the result is assigned.
     */
    private <T extends View> T view(View page, int id) {
        return page.findViewById(id);
    }

    // ---------------------------------------------------------------- pages

    private void initLoginPage() {
        Toolbar toolbar = view(loginPage, com.garnetec.base_library.R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        LoginEditView emailEdit = view(loginPage, com.garnetec.base_library.R.id.email_edit);
        LoginEditView pswEdit = view(loginPage, com.garnetec.base_library.R.id.psw_edit);
        emailEdit.setEditType(EditTypeEnum.EditTypeEmail, null);
        pswEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        bindEye(view(loginPage, com.garnetec.base_library.R.id.eye_btn), pswEdit);

        view(loginPage, com.garnetec.base_library.R.id.login_btn).setOnClickListener(v -> {
            // Short-circuits: the email is checked first, so when both fields are wrong only the
            // email tip is shown.
            if (!checkEmail(emailEdit) || !checkRule(pswEdit, R.string.mmcdxz6_18w)) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", text(emailEdit));
            map.put("password", text(pswEdit));
            requestSession(NetworkManager.Login_URL, map, LoginEnum.UserEvent_LoginSuccess, R.string.dlcg);
        });
        view(loginPage, com.garnetec.base_library.R.id.register_btn).setOnClickListener(v -> {
            ((EditText) view(registerPage, com.garnetec.base_library.R.id.email_edit)).setText(text(emailEdit));
            showPage(registerPage);
        });
        view(loginPage, com.garnetec.base_library.R.id.forget_psw).setOnClickListener(v -> {
            ((EditText) view(resetPage, com.garnetec.base_library.R.id.email_edit)).setText(text(emailEdit));
            showPage(resetPage);
        });
    }

    private void initRegisterPage() {
        Toolbar toolbar = view(registerPage, com.garnetec.base_library.R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> showPage(loginPage));
        LoginEditView emailEdit = view(registerPage, com.garnetec.base_library.R.id.email_edit);
        LoginEditView pswEdit = view(registerPage, com.garnetec.base_library.R.id.psw_edit);
        LoginEditView rePswEdit = view(registerPage, com.garnetec.base_library.R.id.re_psw_edit);
        emailEdit.setEditType(EditTypeEnum.EditTypeEmail, null);
        pswEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        rePswEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        bindEye(view(registerPage, com.garnetec.base_library.R.id.eye_btn), pswEdit);
        bindEye(view(registerPage, com.garnetec.base_library.R.id.re_eye_btn), rePswEdit);

        view(registerPage, com.garnetec.base_library.R.id.register_btn).setOnClickListener(v -> {
            if (!checkEmail(emailEdit) || !checkRule(pswEdit, R.string.mmcdxz6_18w)) {
                return;
            }
            // Compares trimmed texts, so "abc123 " and "abc123" count as equal; the repeat field's
            // own isOK is not consulted, because matching the already-validated password is
            // enough.
            if (!text(pswEdit).equals(text(rePswEdit))) {
                showFailure(getString(R.string.lcsrdxmmbyzqcxsr));
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", text(emailEdit));
            map.put("password", text(pswEdit));
            requestSession(NetworkManager.Register_URL, map, LoginEnum.UserEvent_RegisterSuccess, R.string.zccg);
        });
    }

    private void initResetPage() {
        Toolbar toolbar = view(resetPage, com.garnetec.base_library.R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> showPage(loginPage));
        LoginEditView emailEdit = view(resetPage, com.garnetec.base_library.R.id.email_edit);
        LoginEditView codeEdit = view(resetPage, com.garnetec.base_library.R.id.code_edit);
        LoginEditView newPswEdit = view(resetPage, com.garnetec.base_library.R.id.new_psw_edit);
        TextView codeBtn = view(resetPage, com.garnetec.base_library.R.id.code_btn);
        emailEdit.setEditType(EditTypeEnum.EditTypeEmail, null);
        codeEdit.setEditType(EditTypeEnum.EditTypeCode, null);
        newPswEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        bindEye(view(resetPage, com.garnetec.base_library.R.id.new_eye_btn), newPswEdit);

        codeBtn.setOnClickListener(v -> {
            // Only the email is needed to ask for a code; the other fields are not checked yet.
            if (!checkEmail(emailEdit)) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", text(emailEdit));
            request(NetworkManager.ResetPsw_GET_CODE, map, body -> {
                TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Success, getString(R.string.ndyxyzmyfsd));
                // The button is disabled only after a code-200 answer, so a failed request leaves
                // it usable for a retry.
                codeBtn.setEnabled(false);
                // Restores the button after CODE_RESEND_DELAY (60 000 ms); onDestroy removes this
                // task so it cannot run after the screen is gone.
                handler.postDelayed(() -> {
                    codeBtn.setEnabled(true);
                    codeBtn.setText(getString(R.string.cxhqyzm));
                }, CODE_RESEND_DELAY);
            });
        });

        view(resetPage, com.garnetec.base_library.R.id.rest_psw_btn).setOnClickListener(v -> {
            // Checks run in the order email, code, new password, and only the first failing rule's
            // message is shown.
            if (!checkEmail(emailEdit) || !checkRule(codeEdit, R.string.qsrlwyzm)
                    || !checkRule(newPswEdit, R.string.mmcdxz6_18w)) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", text(emailEdit));
            map.put("code", text(codeEdit));
            map.put("password", text(newPswEdit));
            request(NetworkManager.ResetPsw, map, body -> {
                Toast.makeText(this, getString(R.string.mmxgcgqsyxmmcxdl), Toast.LENGTH_SHORT).show();
                // Back to the login form, ready for the new password.
                ((EditText) view(loginPage, com.garnetec.base_library.R.id.email_edit)).setText(text(emailEdit));
                ((EditText) view(loginPage, com.garnetec.base_library.R.id.psw_edit)).setText("");
                // Clearing the code and new password means a second reset starts blank, while the
                // email stays filled in.
                codeEdit.setText("");
                newPswEdit.setText("");
                showPage(loginPage);
            });
        });
    }

    // ---------------------------------------------------------------- requests

    private interface OnOk {
        /**
         * Receives the raw body string, so each caller parses it again into its own bean.
         */
        void onOk(String body);
    }

    /**
     * Login and register answer with the account and its token: it is stored, the app is told,
     * and the screen closes.
     */
    private void requestSession(String path, Map<String, Object> map, LoginEnum event, int successText) {
        // The body is parsed a second time here, as UserInfoBean, after request has already
        // confirmed code 200.
        request(path, map, body -> {
            UserInfoBean userInfoBean = GsonUtils.fromJson(body, UserInfoBean.class);
            // A code-200 reply without data or without a token is still treated as a failure, and
            // the server's message is shown.
            if (userInfoBean.getData() == null || userInfoBean.getData().getTokenValue() == null) {
                showFailure(userInfoBean.getMessage());
                return;
            }
            iUser.setUserInfo(userInfoBean.getData());
            // Custom toy names belong to the account, so they are fetched for it now.
            if (bleManager.isBleConnected()) {
                // Which BLE call runs depends on the connection state at the moment the reply
                // arrives; both are passed true.
                bleManager.submitCurrentConnectDevice(true);
            } else {
                bleManager.initCustomNameList(true);
            }
            // The event's enum tells subscribers whether this was a login or a registration; it is
            // posted before the screen finishes.
            EventBus.getDefault().post(new LoginEvent(event));
            Toast.makeText(this, getString(successText), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * POSTs the map as JSON; code 200 goes to onOk, any other code shows the server's message.
     */
    private void request(String path, Map<String, Object> map, OnOk onOk) {
        // The loading view is shown before sending and dismissed first in both callbacks, so a
        // network failure and a server reply both close it.
        LoginLoadingView.ShowLoginLoadingView(this);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), type);
        NetworkManager.getInstance().requestNetwork(requestBody, path, NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                // Transport errors get a generic network tip; the exception text is not shown.
                showFailure(getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String body) {
                LoginLoadingView.DismissLoadingView();
                StateBean stateBean = GsonUtils.fromJson(body, StateBean.class);
                // Only the JSON code decides: 200 passes the whole body on for the caller's own
                // parsing, and any other code shows the body's message.
                if (stateBean.getCode() == 200) {
                    onOk.onOk(body);
                } else {
                    showFailure(stateBean.getMessage());
                }
            }
        });
    }

    // ---------------------------------------------------------------- field rules

    private void showFailure(String message) {
        // Replies can arrive after the user has left the screen, so a tip is skipped on a
        // finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Failure, message);
    }

    private static String text(EditText editText) {
        // Trimmed, so whitespace-only text counts as empty; a null Editable gives "".
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    private boolean checkEmail(LoginEditView emailEdit) {
        // An empty email gets its own message instead of the format rule's message.
        if (text(emailEdit).isEmpty()) {
            showFailure(getString(R.string.qsrndyx));
            return false;
        }
        return checkRule(emailEdit, R.string.yxgscw);
    }

    /**
     * isOK() keeps the verdict of the last non-empty text, so an emptied field is refused here too.
     */
    private boolean checkRule(LoginEditView editView, int ruleText) {
        // Each caller passes the message for its own rule; the result is true only for non-empty
        // text that the view accepts.
        if (text(editView).isEmpty() || !editView.isOK()) {
            showFailure(getString(ruleText));
            return false;
        }
        return true;
    }

    /**
     * Package-visible and static so LoginSettingActivity reuses it; the button's selected state is
     * the toggle, where selected shows plain text and unselected masks it.
     */
    static void bindEye(View eyeBtn, EditText pswEdit) {
        eyeBtn.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            pswEdit.setTransformationMethod(v.isSelected()
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the caret back at the end of the text after the transformation changes, and at
            // 0 when there is no text.
            pswEdit.setSelection(pswEdit.getText() == null ? 0 : pswEdit.getText().length());
        });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the code-button
        // timer.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
