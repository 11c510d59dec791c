/*
 * Shows a centered popup that collects a room name and a member count, validates both, and posts a
 * room-creation request tied to the currently connected Bluetooth device. addInnerContent inflates
 * the layout into the popup's center container, and getMaxWidth sizes it. onCreate then wires the
 * buttons; only OK does real work. OK checks, in order, the BLE connection, a non-blank name, a
 * digits-only count and the 3..50 range, shaking the first field that fails. A valid entry is
 * posted as JSON with a loading overlay, and a 200 reply broadcasts LongDistance_Create_Success
 * with the returned data and closes the popup.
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
import com.torverix.remote_library.databinding.DialogCreateMultipleRoomBinding;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DialogCreateMultipleLongDistance extends CenterPopupView {
    /**
     * Holds the inflated views; onCreate dereferences it, so it must be set by addInnerContent
     * before onCreate runs.
     */
    private DialogCreateMultipleRoomBinding binding;

    public DialogCreateMultipleLongDistance(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        // Passing the container as parent, without attaching, makes the inflater build layout
        // params from it, which the cast on the next line relies on.
        binding = DialogCreateMultipleRoomBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), params);
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 90% of the screen, e.g. 1080 px wide gives 972.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    /**
     * True only for one or more digits: "12" and "007" pass, while "-5", "5a" and "1 2" fail;
     * empty input never reaches here.
     */
    private boolean isNumeric(String str) {
        return str.matches("\\d+"); // 只包含数字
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
            // Without a connection no field is checked; the else branch only shows a toast.
            if (bleManager.isBleConnected()) {
                String nameStr = binding.nameEdit.getText().toString().trim();
                String numStr = binding.numEdit.getText().toString().trim();
                // Only the first failing field shakes per click: a blank name hides any problem
                // with the count.
                if (nameStr.isEmpty()) {
                    //名字为空-抖动动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.nameEdit, "translationX", -15f, 15f);
                    // 100 ms per pass plus 5 reversing repeats gives 6 passes, about 600 ms of
                    // shaking between -15 and +15 px.
                    animator.setDuration(100);
                    animator.setRepeatCount(5); // 让动画循环5次
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();
                } else if (numStr.isEmpty()) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.numEdit, "translationX", -15f, 15f);
                    animator.setDuration(100);
                    animator.setRepeatCount(5); // 让动画循环5次
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();
                } else {
                    // Digits-only text is parsed next; anything else goes to the shake at the
                    // final else.
                    boolean numeric = isNumeric(numStr);
                    if (numeric) {
                        int i;
                        try {
                            // Text such as "99999999999" passes the digit check but overflows int;
                            // it becomes Integer.MAX_VALUE and fails the range test.
                            i = Integer.parseInt(numStr);
                        } catch (NumberFormatException e) {
                            // 数字过大,按超出范围处理
                            i = Integer.MAX_VALUE;
                        }
                        // Bounds are inclusive: "3" and "50" pass, while "2" or "51" clear the
                        // field and shake it.
                        if (i < 3 || i > 50) {
                            //提示-范围-抖动动画
                            binding.numEdit.setText("");
                            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.numEdit, "translationX", -15f, 15f);
                            animator.setDuration(100);
                            animator.setRepeatCount(5); // 让动画循环5次
                            animator.setRepeatMode(ValueAnimator.REVERSE);
                            animator.start();
                        } else {
                            //上传数据-创建房间-回调
                            Map<String, String> body = new HashMap<>();
                            body.put("name", nameStr);
                            body.put("type", "2");
                            // The connected device's address with the colons removed goes into
                            // "toys", e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                            String address = bleManager.currConnectBean.getDevice().getAddress();
                            body.put("toys", address.replaceAll(":", ""));
                            // Sends the trimmed text as typed rather than the parsed int, so "010"
                            // is sent as "010".
                            body.put("maxPeople", numStr);
                            // Shown before the request; each callback hides it before anything
                            // else.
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
                                    // Only code 200 counts as success; any other code shows a
                                    // failure tip built from the cxcw string, ":" and the server
                                    // message.
                                    if (bean.getCode() == 200) {
                                        //发送房间成功的通知
                                        LongDistanceEventBean.sendEvent(LongDistanceEvent.LongDistance_Create_Success, bean.getData());
                                        // Dismisses only on success, so on failure the popup stays
                                        // open with the input kept for another try.
                                        dismiss();
                                    } else {
                                        //提示-失败-
                                        TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, StringUtils.getString(com.torverix.remote_library.R.string.cxcw) + ":" + bean.getMessage());
                                    }
                                }
                            });
                        }
                    } else {
                        // Non-digit text only shakes; unlike an out-of-range number, the field is
                        // not cleared.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.numEdit, "translationX", -15f, 15f);
                        animator.setDuration(100);
                        animator.setRepeatCount(5); // 让动画循环5次
                        animator.setRepeatMode(ValueAnimator.REVERSE);
                        animator.start();
                    }
                }
            } else {
                // Shown when no BLE device is connected; nothing is validated or sent.
                Toast.makeText(getContext(), StringUtils.getString(R.string.qxljwj), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
