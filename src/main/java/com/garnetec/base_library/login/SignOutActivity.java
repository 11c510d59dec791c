/*
 * Shows the signed-in user's nickname and email and lets them close their account. The sign-out
 * button opens SignOutDialog with closeAccountRequest as its callback. That method sends a DELETE
 * to the logoff endpoint. On a 200 code it clears the local login, custom device names and
 * per-device display names, then relaunches the app once the success tip is dismissed. Any other
 * code, or a network failure, only shows a failure tip, and the session stays as it was.
 */
package com.garnetec.base_library.login;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.databinding.LoginActivitySignoutBinding;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.base_library.login.dialog.SignOutDialog;
import com.garnetec.base_library.login.views.LoginLoadingView;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class SignOutActivity extends BaseBleActivity {
    private LoginActivitySignoutBinding binding;
    /**
     * Process-wide user holder; the screen reads its nickname and email here, and the logoff
     * success path clears it through loginOut.
     */
    private final IUser iUser = IUser.getInstance();
    @Override
    public View getBindRootView() {
        // binding is assigned only here, and onCreateView dereferences it, so this must have run
        // before onCreateView.
        binding = LoginActivitySignoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        binding.nickText.setText(iUser.getUserInfo().getNickname());
        binding.emailText.setText(iUser.getUserInfo().getEmail());
        binding.signoutBtn.setOnClickListener(view -> {

            // closeAccountRequest is handed over as a callback, so the network call starts only
            // when SignOutDialog invokes it, not when the button is tapped.
            new SignOutDialog(this, this::closeAccountRequest).show();

        });
    }


    @Override
    public void initToolbar() {
        // Hides the navigation bar, pads the toolbar below the status bar, and picks dark or light
        // status-bar text from the is_dark resource.
        ImmersionBar.with(SignOutActivity.this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(com.garnetec.base_library.R.id.toolbar)
                .statusBarDarkFont(getResources().getBoolean(com.garnetec.base_library.R.bool.is_dark))
                .navigationBarColor(com.garnetec.base_library.R.color.transparent)
                .init();
    }


    private void closeAccountRequest(){
        // The loading view goes up before the request, and each callback dismisses it first, so it
        // never outlives the request.
        LoginLoadingView.ShowLoginLoadingView(SignOutActivity.this);
        // The logoff call carries no fields; the endpoint and the DELETE method alone identify the
        // action.
        FormBody requestBody = new FormBody.Builder().build();
        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/member/logoff", NetworkTypeEnum.NetworkType_Delete, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                TipsHubManager.ShowTipsHub(SignOutActivity.this,
                        TipHubMode.Hub_Failure,
                        getString(R.string.wlycqjcwl));
            }
            @Override
            public void onSuccess(Call call, String responseData) {
                LoginLoadingView.DismissLoadingView();
                StateBean stateBean = GsonUtils.fromJson(responseData, StateBean.class);
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the local session untouched.
                if (stateBean.getCode() == 200){
                    iUser.loginOut();
                    // Custom names are dropped, and each connected device's label is reset to its
                    // Bluetooth device name, so no account-specific names survive the logout.
                    BleManager.customNameBeans.clear();
                    if (!bleManager.deviceListBeans.isEmpty()){
                        for (DeviceBean device : bleManager.deviceListBeans.values()){
                            device.setDeviceName(device.getDevice().getName());
                        }
                    }
                    TipsHubManager.ShowTipsHub(SignOutActivity.this,
                            TipHubMode.Hub_Success,
                            getString(R.string.zxcg), new TipsHubManager.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // The relaunch waits for the success tip to close, so the user
                                    // sees the confirmation before the app restarts.
                                    AppUtils.relaunchApp();
                                }
                            });
                }else {
                    TipsHubManager.ShowTipsHub(SignOutActivity.this,
                            TipHubMode.Hub_Failure,
                            stateBean.getMessage());
                }
            }
        });
    }
}
