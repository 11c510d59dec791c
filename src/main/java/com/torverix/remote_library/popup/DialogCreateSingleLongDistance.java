/*
 * Shows a centered popup that takes only a room name and posts a room-creation request for the
 * connected Bluetooth device, with "type" set to "1" and maxPeople fixed at "2". addInnerContent
 * inflates the layout into the popup's center container, and getMaxWidth limits its width.
 * onCreate then wires the buttons, and OK checks the BLE connection and a non-blank name before
 * sending. A 200 reply broadcasts LongDistance_Create_Success with the returned data and
 * dismisses; other replies or network errors show a failure tip and keep the popup open.
 */
package com.torverix.remote_library.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.longdistance.event.LongDistanceEvent;
import com.garnetec.base_library.longdistance.event.LongDistanceEventBean;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.torverix.remote_library.bean.LongDistanceRoomStateBean;
import com.torverix.remote_library.databinding.DialogCreateSingleRoomBinding;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DialogCreateSingleLongDistance extends CenterPopupView {
    /**
     * Set in addInnerContent; the listeners in onCreate dereference it, so inflation must happen
     * first.
     */
    private DialogCreateSingleRoomBinding binding;

    public DialogCreateSingleLongDistance(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        // Inflating against the container without attaching gives the root layout params from it,
        // which the FrameLayout cast needs.
        binding = DialogCreateSingleRoomBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), params);
    }

    @Override
    protected int getMaxWidth() {
        // 90% of the screen width, e.g. 1080 px gives 972.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Close and cancel both just dismiss, sending nothing.
        binding.closeBtn.setOnClickListener(v -> {
            dismiss();
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        binding.okButton.setOnClickListener(v -> {
            BleManager bleManager = BleManager.getInstance();
            // Without a connection nothing is validated or sent; the else branch shows a toast.
            if (bleManager.isBleConnected()) {
                String nameStr = binding.nameEdit.getText().toString().trim();
                // The name is the only input; blank or whitespace-only text is empty after trim
                // and triggers the shake.
                if (nameStr.isEmpty()) {
                    //名字为空-抖动动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.nameEdit, "translationX", -15f, 15f);
                    animator.setDuration(100);
                    // Six 100 ms passes (the first plus 5 reversing repeats), about 600 ms in all.
                    animator.setRepeatCount(5); // 让动画循环5次
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();
                } else {
                    Map<String, String> body = new HashMap<>();
                    body.put("name", nameStr);
                    // Unlike the multiple-member popup, the count is not entered but fixed at "2"
                    // below.
                    body.put("type", "1");
                    String address = bleManager.currConnectBean.getDevice().getAddress();
                    // Colons are stripped from the device address, e.g. "AA:BB:CC:DD:EE:FF"
                    // becomes "AABBCCDDEEFF".
                    body.put("toys", address.replaceAll(":", ""));
                    body.put("maxPeople", "2");
                    // Shown before the request; both callbacks hide it first.
                    LoadingHubManager.ShowLoadingHub(getContext());
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    String bodyStr = GsonUtils.toJson(body);
                    RequestBody requestBody = RequestBody.create(bodyStr, JSON);
                    NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/room/create", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LoadingHubManager.HiddenLoadingHub();
                            //提示-失败-
                            TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, StringUtils.getString(R.string.wlycqjcwl));
                        }

                        @Override
                        public void onSuccess(Call call, String response) {
                            LoadingHubManager.HiddenLoadingHub();
                            LongDistanceRoomStateBean bean = GsonUtils.fromJson(response, LongDistanceRoomStateBean.class);
                            // Only code 200 counts as success; other codes show the cxcw string,
                            // ":" and the server message.
                            if (bean.getCode() == 200) {
                                //发送房间成功的通知
                                LongDistanceEventBean.sendEvent(LongDistanceEvent.LongDistance_Create_Success, bean.getData());
                                // Dismisses only on success, so on failure the entered name stays
                                // for another try.
                                dismiss();
                            } else {
                                //提示-失败-
                                TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, StringUtils.getString(com.torverix.remote_library.R.string.cxcw) + ":" + bean.getMessage());
                            }
                        }
                    });
                }
            } else {
                // Shown when no BLE device is connected.
                Toast.makeText(getContext(), StringUtils.getString(R.string.qxljwj), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
