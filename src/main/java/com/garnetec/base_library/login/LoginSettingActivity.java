/*
 * Builds a settings screen from two pages stacked in one FrameLayout, the settings list and a
 * change-password form, switched by visibility. The list is cleared and rebuilt in onResume from
 * static SystemStaticValue flags and the IUser login state, so the account rows and the log-out
 * button appear only while a user is logged in. A switch row writes both the static flag and the
 * "setting" preferences. A successful password change, a log-out reply and a lost session all pass
 * through loggedOut, which clears the user, drops the custom names, resets the names of known
 * devices and posts a LoginEvent.
 */
package com.garnetec.base_library.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.manager.BleManager;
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
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Settings: the screen switches (kept under SharedPreferences "setting", as the Application
 * reads them) and, while logged in, change password, delete account and log out. Change password
 * is a second page of this screen.
 */
public class LoginSettingActivity extends BaseBleActivity {

    private FrameLayout rootView;
    private View settingPage;
    private View changePswPage;
    private final IUser iUser = IUser.getInstance();

    @Override
    public View getBindRootView() {
        // Both pages are added to the FrameLayout, and showChangePsw keeps exactly one of them
        // visible.
        rootView = new FrameLayout(this);
        LayoutInflater inflater = getLayoutInflater();
        settingPage = inflater.inflate(com.garnetec.base_library.R.layout.login_activity_setting, rootView, false);
        changePswPage = inflater.inflate(com.garnetec.base_library.R.layout.login_activity_change_psw, rootView, false);
        rootView.addView(settingPage);
        rootView.addView(changePswPage);
        return rootView;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ((Toolbar) settingPage.findViewById(com.garnetec.base_library.R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((Toolbar) changePswPage.findViewById(com.garnetec.base_library.R.id.toolbar)).setNavigationOnClickListener(v -> showChangePsw(false));
        settingPage.findViewById(com.garnetec.base_library.R.id.login_out).setOnClickListener(v -> confirmLoginOut());
        initChangePswPage();
        // Starts on the list page; its rows are not built here but in onResume, which runs after
        // creation.
        showChangePsw(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each return, since the login state may have changed meanwhile.
        buildRows();
    }

    @Override
    public void onBackPressed() {
        // Back from the password page returns to the list; only from the list does the activity
        // close.
        if (changePswPage.getVisibility() == View.VISIBLE) {
            showChangePsw(false);
            return;
        }
        super.onBackPressed();
    }

    private void showChangePsw(boolean show) {
        changePswPage.setVisibility(show ? View.VISIBLE : View.GONE);
        // Both visibilities are set together, so the two pages are never shown at once.
        settingPage.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void buildRows() {
        LinearLayout content = settingPage.findViewById(com.garnetec.base_library.R.id.content_layout);
        // Cleared first; otherwise every resume would append a second copy of each row.
        content.removeAllViews();
        SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);

        // The switch's initial state comes from the in-memory static flag; the preference is only
        // written here, never read.
        addSwitchRow(content, getString(R.string.pmcl), SystemStaticValue.isKEEP_SCREEN_ON, checked -> {
            SystemStaticValue.isKEEP_SCREEN_ON = checked;
            // The static flag changes at once for the rest of the app, while apply() writes the
            // preference asynchronously.
            preferences.edit().putBoolean("isKEEP_SCREEN_ON", checked).apply();
        });
        addSwitchRow(content, getString(R.string.xxtz), SystemStaticValue.isOpen_Message_Mode, checked -> {
            SystemStaticValue.isOpen_Message_Mode = checked;
            preferences.edit().putBoolean("isOpen_Message_Mode", checked).apply();
        });

        boolean login = iUser.isLogin();
        if (login) {
            addRow(content, getString(R.string.xgmm), v -> showChangePsw(true));
            addRow(content, getString(R.string.zhzx), v -> startActivity(new Intent(this, SignOutActivity.class)));
        }
        // Updated on every rebuild, so the log-out button follows the current login state.
        settingPage.findViewById(com.garnetec.base_library.R.id.login_out).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    private interface OnChecked {
        void onChecked(boolean checked);
    }

    private void addSwitchRow(LinearLayout content, String title, boolean checked, OnChecked onChecked) {
        View row = getLayoutInflater().inflate(com.garnetec.base_library.R.layout.login_item_setting, content, false);
        ((TextView) row.findViewById(com.garnetec.base_library.R.id.title_txt)).setText(title);
        // The shared row layout carries both an arrow and a switch; a switch row hides the arrow
        // and shows the switch.
        row.findViewById(com.garnetec.base_library.R.id.arrow_img).setVisibility(View.GONE);
        SwitchCompat switchCompat = row.findViewById(com.garnetec.base_library.R.id.switch_compat);
        switchCompat.setVisibility(View.VISIBLE);
        // Set before the listener is attached, so the initial state does not fire the callback and
        // rewrite the preference.
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> onChecked.onChecked(isChecked));
        // Tapping anywhere on the row toggles the switch, which goes through the same change
        // listener.
        row.setOnClickListener(v -> switchCompat.toggle());
        content.addView(row);
    }

    private void addRow(LinearLayout content, String title, View.OnClickListener listener) {
        View row = getLayoutInflater().inflate(com.garnetec.base_library.R.layout.login_item_setting, content, false);
        ((TextView) row.findViewById(com.garnetec.base_library.R.id.title_txt)).setText(title);
        row.setOnClickListener(listener);
        content.addView(row);
    }

    // ---------------------------------------------------------------- change password

    private void initChangePswPage() {
        LoginEditView oldEdit = changePswPage.findViewById(com.garnetec.base_library.R.id.psw_edit);
        LoginEditView newEdit = changePswPage.findViewById(com.garnetec.base_library.R.id.new_psw_edit);
        LoginEditView reNewEdit = changePswPage.findViewById(com.garnetec.base_library.R.id.re_new_psw_edit);
        oldEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        newEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        reNewEdit.setEditType(EditTypeEnum.EditTypePsw, null);
        LoginActivity.bindEye(changePswPage.findViewById(com.garnetec.base_library.R.id.eye_btn), oldEdit);
        LoginActivity.bindEye(changePswPage.findViewById(com.garnetec.base_library.R.id.new_eye_btn), newEdit);
        LoginActivity.bindEye(changePswPage.findViewById(com.garnetec.base_library.R.id.re_new_eye_btn), reNewEdit);

        changePswPage.findViewById(com.garnetec.base_library.R.id.submit_button).setOnClickListener(v -> {
            String oldPsw = text(oldEdit);
            String newPsw = text(newEdit);
            // Old and new passwords share one rule message; the repeat field is only compared by
            // text afterwards.
            if (!passes(oldEdit) || !passes(newEdit)) {
                showFailure(getString(R.string.mmcdxz6_18w));
                return;
            }
            if (!newPsw.equals(text(reNewEdit))) {
                showFailure(getString(R.string.lcsrdxmmbyzqcxsr));
                return;
            }
            // Checked last, after the rules and the match; for example, an old and new password
            // both equal to "abc123" are refused here.
            if (newPsw.equals(oldPsw)) {
                showFailure(getString(R.string.xmmyjmmbnyz));
                return;
            }
            changePassword(oldPsw, newPsw);
        });
    }

    private static String text(LoginEditView editView) {
        return editView.getText() == null ? "" : editView.getText().toString().trim();
    }

    /**
     * isOK() keeps the verdict of the last non-empty text, so an emptied field is refused here too.
     */
    private static boolean passes(LoginEditView editView) {
        return !text(editView).isEmpty() && editView.isOK();
    }

    private void changePassword(String oldPsw, String newPsw) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPsw);
        map.put("newPassword", newPsw);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), type);
        LoginLoadingView.ShowLoginLoadingView(this);
        // Unlike the login screen, this request is sent as a PUT with oldPassword and newPassword
        // in the JSON body.
        NetworkManager.getInstance().requestNetwork(requestBody, NetworkManager.Change_User_Psw, NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                showFailure(getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String body) {
                LoginLoadingView.DismissLoadingView();
                StateBean stateBean = GsonUtils.fromJson(body, StateBean.class);
                if (stateBean.getCode() == 200) {
                    // The app asks for a fresh login with the new password.
                    Toast.makeText(LoginSettingActivity.this, getString(R.string.mmxgcgqsyxmmcxdl), Toast.LENGTH_SHORT).show();
                    // The local session is cleared before the login screen is started, so it opens
                    // logged out.
                    loggedOut();
                    startActivity(new Intent(LoginSettingActivity.this, LoginActivity.class));
                    finish();
                } else if (stateBean.getCode() == 401) {
                    sessionLost();
                } else {
                    showFailure(stateBean.getMessage());
                }
            }
        });
    }

    // ---------------------------------------------------------------- log out

    private void confirmLoginOut() {
        // The popup is destroyed on dismiss; confirming calls loginOut, and the null cancel
        // listener means cancel only closes it.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.tcdl), getString(R.string.tchbhscrhlssj),
                        getString(R.string.qx), getString(R.string.qr), this::loginOut, null, false)
                .show();
    }

    private void loginOut() {
        LoginLoadingView.ShowLoginLoadingView(this);
        // An empty FormBody gives the POST a body with no fields.
        NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), NetworkManager.LoginOut_URL, NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                // On a transport failure nothing is cleared, so the user stays logged in locally.
                showFailure(getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String body) {
                LoginLoadingView.DismissLoadingView();
                // Any answer ends the session here: a 401 means the server had ended it already.
                loggedOut();
                // finish() follows loggedOut, so the settings list is not rebuilt with stale
                // account rows.
                finish();
            }
        });
    }

    /**
     * Forgets the account here and tells the app; toy names fall back to the toys' own names.
     */
    private void loggedOut() {
        iUser.loginOut();
        // A static collection shared through BleManager, so the cleared names are gone app-wide.
        BleManager.customNameBeans.clear();
        for (DeviceBean device : bleManager.deviceListBeans.values()) {
            // Each cached device takes back the name given by getDevice().getName().
            device.setDeviceName(device.getDevice().getName());
        }
        // Posted last, after the user and names are reset, so subscribers see the logged-out
        // state.
        EventBus.getDefault().post(new LoginEvent(LoginEnum.UserEvent_LoginLose));
    }

    private void sessionLost() {
        loggedOut();
        Toast.makeText(this, getString(R.string.dqdlysx), Toast.LENGTH_SHORT).show();
        // Unlike log-out, a lost session sends the user straight to the login screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void showFailure(String message) {
        // Replies can arrive after the screen has closed, so a tip is skipped on a finishing or
        // destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Failure, message);
    }
}
