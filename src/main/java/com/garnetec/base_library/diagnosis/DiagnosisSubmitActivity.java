/*
 * Collects a problem report from three text fields and posts it as JSON through NetworkManager.
 * onCreateView pre-fills the address and toy fields from the logged-in user and the connected toy,
 * then wires the button to submit. submit validates the fields, builds the parameter map, shows a
 * loading hub and sends the request. Both callbacks hide the hub first; the success callback then
 * uses the reply's code to choose between clearing the text or showing a failure tip.
 */
package com.garnetec.base_library.diagnosis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.databinding.DiagnosisActivitySubmitBinding;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a problem report (text, reply address, toy and phone facts) to Diagnosis_URL. An empty
 * text or a malformed address is refused before anything is sent; on success the screen closes
 * after the tip.
 */
public class DiagnosisSubmitActivity extends BaseBackActivity {

    /**
     * Only getBindRootView assigns this, so onCreateView and submit rely on it having run first.
     */
    private DiagnosisActivitySubmitBinding binding;

    @Override
    public View getBindRootView() {
        binding = DiagnosisActivitySubmitBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.fankui);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        IUser user = IUser.getInstance();
        // Each link is checked because a logged-in user may have no info or no address; in that
        // case the field keeps its layout text.
        if (user.isLogin() && user.getUserInfo() != null && user.getUserInfo().getEmail() != null) {
            binding.emailEdit.setText(user.getUserInfo().getEmail());
        }
        // bleManager comes from the base class; the toy name is only pre-filled while connected,
        // and the user can still edit or clear it.
        if (bleManager.isBleConnected() && bleManager.currConnectBean.getDeviceName() != null) {
            binding.productEdit.setText(bleManager.currConnectBean.getDeviceName());
        }
        binding.submitButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        // All three fields are trimmed, so text made only of spaces counts as empty below.
        String content = binding.contentEdit.getText().toString().trim();
        String email = binding.emailEdit.getText().toString().trim();
        String product = binding.productEdit.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, getString(R.string.qsrndwt), Toast.LENGTH_SHORT).show();
            return;
        }
        // The address is optional: an empty one passes and is sent as "", while a non-empty one
        // must satisfy RegexUtils.isEmail.
        if (!email.isEmpty() && !RegexUtils.isEmail(email)) {
            Toast.makeText(this, getString(R.string.qsrndyx), Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtils.hideSoftInput(this);

        // Keys are the server's field names; content, email and toyName are always present, even
        // when empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("email", email);
        params.put("toyName", product);
        // toyCoding and firmwareVersion are only added while connected; otherwise the keys are
        // absent rather than null.
        if (bleManager.isBleConnected()) {
            params.put("toyCoding", bleManager.currConnectBean.getUniqueEncoding());
            params.put("firmwareVersion", String.valueOf(bleManager.currConnectBean.getFirmwareVersion()));
        }
        // Model and manufacturer travel as one string joined by a colon.
        params.put("deviceModel", DeviceUtils.getModel() + ":" + DeviceUtils.getManufacturer());
        params.put("systemVersion", DeviceUtils.getSDKVersionName());
        params.put("appVersion", AppUtils.getAppVersionName());
        IUser user = IUser.getInstance();
        // memberId is added only for a logged-in user whose info is loaded.
        if (user.isLogin() && user.getUserInfo() != null) {
            params.put("memberId", user.getUserInfo().getId());
        }
        RequestBody body = RequestBody.create(GsonUtils.toJson(params), MediaType.parse("application/json; charset=utf-8"));

        // The hub shown here is hidden as the first step of both callbacks.
        LoadingHubManager.ShowLoadingHub(this);
        NetworkManager.getInstance().requestNorBaseUrlNetwork(body, NetworkManager.Diagnosis_URL, NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(DiagnosisSubmitActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(@NonNull Call call, @NonNull String str) {
                LoadingHubManager.HiddenLoadingHub();
                // If parsing yields null, the else branch runs and shows the generic resource
                // text.
                StateBean stateBean = GsonUtils.fromJson(str, StateBean.class);
                if (stateBean != null && stateBean.getCode() == 200) {
                    // Clearing the text means a second tap while the tip is showing is refused by
                    // the empty-content check.
                    binding.contentEdit.setText("");
                    TipsHubManager.ShowTipsHub(DiagnosisSubmitActivity.this, TipHubMode.Hub_Success, getString(R.string.tjcg), () -> finish());
                } else {
                    // The server's own message is preferred; a null reply or an empty message
                    // falls back to the resource text.
                    String message = stateBean == null || TextUtils.isEmpty(stateBean.getMessage())
                            ? getString(R.string.tjsb) : stateBean.getMessage();
                    TipsHubManager.ShowTipsHub(DiagnosisSubmitActivity.this, TipHubMode.Hub_Failure, message);
                }
            }
        });
    }
}
