/*
 * Lets the user rename the toy connected over BLE by sending the name to the server and caching
 * the server's reply. The field is filled with the connected device's name. The OK button checks
 * the input and finds the server record whose toy id equals the device MAC without colons in the
 * shared BleManager.customNameBeans list. It then sends a PUT with that record id and the new
 * name. On a 200 code the device name is updated, the shared list is replaced by the response
 * data, a success tip is shown, the dialog closes and a rename event is posted on EventBus; the
 * back image sends the same request with the name already cached for the current toy.
 */
package com.garnetec.base_library.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.bean.CustomNameBean;
import com.garnetec.base_ble_library.bean.CustomStateBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.databinding.SettingDialogToysNameBinding;
import com.garnetec.base_library.login.views.LoginLoadingView;
import com.garnetec.base_library.setting.bean.SettingEventBean;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ToysInfoNameDialog extends Dialog {

    /**
     * Shared singleton whose connection state and currConnectBean are read again at each click and
     * in each response, not captured once.
     */
    private final BleManager bleManager = BleManager.getInstance();

    public ToysInfoNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingDialogToysNameBinding view = SettingDialogToysNameBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        // requireNonNull fails fast if the dialog has no window, so the unchecked getWindow()
        // calls below rely on this check.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置窗口背景透明
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT); // 设置DecorView背景透明
        getWindow().setDimAmount(0.5f); // 设置背景阴影效果（如果需要）
        if (bleManager.isBleConnected()) {
            // The name is prefilled only while connected, because currConnectBean is read here;
            // otherwise the field keeps its inflated content.
            view.editView.setText(bleManager.currConnectBean.getDeviceName());
        }
        // 获取屏幕宽度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is 80% of the screen width in pixels, for example (int)(1080 * 0.8) = 864 px; the
        // height keeps the layout's value.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setAttributes(layoutParams);
        // With back press and outside touches both ignored, the dialog closes only through the
        // cancel button or a successful request.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        view.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        view.okButton.setOnClickListener(v -> {
            String name = view.editView.getText().toString();
            // Only an empty string is rejected; a name made of spaces passes and is sent as typed.
            if (name.isEmpty()) {
                Toast.makeText(getContext(), getContext().getString(R.string.qsrcmm), Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty cache means no server ids are known, so no record could match below.
            if (BleManager.customNameBeans.isEmpty()) {
                Toast.makeText(getContext(), getContext().getString(R.string.cscw), Toast.LENGTH_SHORT).show();
                return;
            }
            // Connection is checked before the next line reads currConnectBean and its device
            // address.
            if (!bleManager.isBleConnected()) {
                Toast.makeText(getContext(), getContext().getString(R.string.lysqlj), Toast.LENGTH_SHORT).show();
                return;
            }
            // The toy id is matched against the MAC with colons removed, so "AA:BB:CC:DD:EE:FF" is
            // compared as "AABBCCDDEEFF", and contentEquals makes the match case-sensitive.
            String currMac = bleManager.currConnectBean.getDevice().getAddress().replaceAll(":", "");
            String id = null;
            // The first entry with a matching toy id wins; later duplicates are ignored.
            for (CustomNameBean nameBean : BleManager.customNameBeans) {
                if (nameBean.getToyId().contentEquals(currMac)) {
                    id = nameBean.getId();
                    break;
                }
            }
            // A cache with no entry for this device gets the same error toast as an empty cache.
            if (id == null) {
                Toast.makeText(getContext(), getContext().getString(R.string.cscw), Toast.LENGTH_SHORT).show();
                return;
            }
            // The request body is a JSON object with exactly two fields, the record id and the
            // typed name under "customName".
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("id", id);
            paramMap.put("customName", name);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(GsonUtils.toJson(paramMap), JSON);
            // The loading view is dismissed first in both callbacks, so every outcome of the
            // request hides it again.
            LoginLoadingView.ShowLoginLoadingView(ActivityUtils.getTopActivity());
            NetworkManager.getInstance().requestNetwork(body, "/client/api/v1/member-toys", NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LoginLoadingView.DismissLoadingView();
                    TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Failure, getContext().getString(R.string.wlycqjcwl));
                }

                @Override
                public void onSuccess(@NonNull Call call, @NonNull String response) {
                    LoginLoadingView.DismissLoadingView();
                    // Only code 200 in the parsed body counts as success; any other code shows the
                    // server's message and leaves the dialog open for another try.
                    CustomStateBean stateBean = GsonUtils.fromJson(response, CustomStateBean.class);
                    if (stateBean.getCode() == 200) {
                        // The connection may have dropped while the request was pending, so it is
                        // checked again before currConnectBean is changed.
                        if (bleManager.isBleConnected()) {
                            bleManager.currConnectBean.setDeviceName(name);
                        }
                        // Clearing and refilling keeps the same static list object, so other code
                        // holding it sees the server's new list.
                        BleManager.customNameBeans.clear();
                        BleManager.customNameBeans.addAll(stateBean.getData());
                        TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Success, getContext().getString(R.string.tjcg));
                        dismiss();
                        //刷新自定义名称
                        EventBus.getDefault().post(new SettingEventBean(SettingEventBean.EventBean.Setting_Event_ReName));
                    } else {
                        TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Failure, stateBean.getMessage());
                    }
                }
            });
        });

        // Sends the name already cached for the current toy, not the text in the field.
        view.toysBackImg.setOnClickListener(v -> {
            if (!bleManager.isBleConnected()) {
                Toast.makeText(getContext(), getContext().getString(R.string.lysqlj), Toast.LENGTH_SHORT).show();
                return;
            }
            String currMac = bleManager.currConnectBean.getDevice().getAddress().replaceAll(":", "");
            CustomNameBean rightBean = null;
            for (CustomNameBean nameBean : BleManager.customNameBeans) {
                if (nameBean.getToyId().contentEquals(currMac)) {
                    rightBean = nameBean;
                    break;
                }
            }
            // When no cached entry matches the device, the click ends here without a request or a
            // message.
            if (rightBean != null) {
                if (rightBean.getId() == null || rightBean.getName() == null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.cscw), Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("id", rightBean.getId());
                paramMap.put("customName", rightBean.getName());
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(GsonUtils.toJson(paramMap), JSON);
                LoginLoadingView.ShowLoginLoadingView(ActivityUtils.getTopActivity());
                // rightBean is reassigned in the loop, so an effectively final copy is needed for
                // the anonymous listener to capture it.
                CustomNameBean finalRightBean = rightBean;
                NetworkManager.getInstance().requestNetwork(body, "/client/api/v1/member-toys", NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        LoginLoadingView.DismissLoadingView();
                        TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Failure, getContext().getString(R.string.wlycqjcwl));
                    }

                    @Override
                    public void onSuccess(@NonNull Call call, @NonNull String response) {
                        LoginLoadingView.DismissLoadingView();
                        CustomStateBean stateBean = GsonUtils.fromJson(response, CustomStateBean.class);
                        if (stateBean.getCode() == 200) {
                            if (bleManager.isBleConnected()) {
                                bleManager.currConnectBean.setDeviceName(finalRightBean.getName());
                            }
                            BleManager.customNameBeans.clear();
                            BleManager.customNameBeans.addAll(stateBean.getData());
                            //刷新自定义名称
                            EventBus.getDefault().post(new SettingEventBean(SettingEventBean.EventBean.Setting_Event_ReName));
                            TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Success, StringUtils.getString(R.string.tjcg));
                            dismiss();
                        } else {
                            TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Failure, stateBean.getMessage());
                        }
                    }
                });

            }
        });
    }
}
