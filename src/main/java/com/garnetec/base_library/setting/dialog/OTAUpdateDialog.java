/*
 * Downloads the firmware a check found, then writes it to the connected toy in fixed-size packets,
 * one every PACKET_INTERVAL_MS on the main thread, while updating a progress bar and percentage.
 * The OkHttp callbacks pass their results to the main-thread handler, so sending, ended and the
 * views are touched from one thread. Battery polling stays held off through setOTA_ing from the
 * first packet until stopSending, which success, failure and dismissal all call. Once ended is
 * true a result is showing, and a late download result starts nothing.
 */
package com.garnetec.base_library.setting.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garnetec.base_app_library.R;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.databinding.OtaUpdateDialogBinding;
import com.garnetec.base_library.setting.ota.bean.FirmwareBean;
import com.garnetec.network.NetworkManager;
import com.garnetec.base_network_library.ServerUrl;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Firmware update of the connected toy: downloads the firmware the check found, then writes it to
 * the toy in packets (BleManager.sendOtaData, with battery polling held off by setOTA_ing) while
 * showing the progress. Success posts BleEvent_FirmwareSuccess; a failed download, an empty file or
 * a lost link ends with the failure message. The close button appears only when it has ended.
 */
public class OTAUpdateDialog extends CenterPopupView {

    /** Bytes per write: what fits one BLE write with the default MTU. */
    static final int PACKET_SIZE = 20;
    /** Pause between two writes, so each write completes before the next. */
    static final long PACKET_INTERVAL_MS = 30;

    /**
     * One client is shared by every instance of the dialog.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final FirmwareBean firmwareBean;
    private final BleManager bleManager = BleManager.getInstance();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OtaUpdateDialogBinding binding;
    private Call downloadCall;
    /**
     * True only between startSending and stopSending; a packet step that was queued before a stop
     * sees false and returns.
     */
    private boolean sending;
    private boolean ended;

    public OTAUpdateDialog(@NonNull Context context, FirmwareBean firmwareBean) {
        super(context);
        this.firmwareBean = firmwareBean;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.85f);
    }

    @Override
    protected void addInnerContent() {
        // The content is inflated by hand into the popup container, with its gravity forced to
        // centre, instead of through getImplLayoutId.
        binding = OtaUpdateDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), params);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.okButton.setOnClickListener(v -> dismiss());
        // The dialog opens at 0% with the download text, and a missing firmware entry fails at
        // once without any request.
        setProgress(0);
        binding.contentTxt.setText(getContext().getString(R.string.gjzzgxz));
        if (firmwareBean == null) {
            onFailed();
            return;
        }
        download();
    }

    private String downloadUrl() {
        // An explicit url wins; otherwise the file is fetched by id, e.g. id 42 gives the download
        // endpoint followed by "?id=42".
        if (!TextUtils.isEmpty(firmwareBean.getUrl())) {
            return firmwareBean.getUrl();
        }
        return NetworkManager.FirmwareNew_Download + "?id=" + firmwareBean.getId();
    }

    private void download() {
        Request request = new Request.Builder().url(ServerUrl.resolve(downloadUrl())).get().build();
        downloadCall = client.newCall(request);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back on its own thread, so the result is moved to the main looper
                // before any view is touched.
                handler.post(() -> onFailed());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                byte[] data = null;
                // The body is closed when the block ends; a non-success status or a missing body
                // leaves data null.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        String type = body.contentType() == null ? "" : body.contentType().toString();
                        byte[] bytes = body.bytes();
                        // The server answers errors as a JSON envelope, never as firmware.
                        if (!type.startsWith("application/json")) {
                            data = bytes;
                        }
                    }
                }
                // Copied into an effectively final local for the lambda; a null or zero-length
                // result both end as failure.
                byte[] firmware = data;
                handler.post(() -> {
                    if (firmware == null || firmware.length == 0) {
                        onFailed();
                    } else {
                        startSending(firmware);
                    }
                });
            }
        });
    }

    private void startSending(byte[] firmware) {
        // The download may finish after the dialog was dismissed or had already failed; then
        // nothing is sent.
        if (ended || !isShow()) {
            return;
        }
        if (!bleManager.isBleConnected()) {
            onFailed();
            return;
        }
        sending = true;
        // Raised once before the first packet and lowered only in stopSending.
        bleManager.setOTA_ing(true);
        sendPacket(firmware, 0);
    }

    private void sendPacket(byte[] firmware, int offset) {
        if (!sending) {
            return;
        }
        // The link is checked before each packet, so a disconnect mid-transfer fails at the next
        // step.
        if (!bleManager.isBleConnected()) {
            onFailed();
            return;
        }
        // E.g. 45 bytes go out as 0–20, 20–40 and 40–45, showing 44%, 88% and 100%; the long
        // product keeps large files from overflowing int.
        int end = Math.min(firmware.length, offset + PACKET_SIZE);
        bleManager.sendOtaData(Arrays.copyOfRange(firmware, offset, end));
        setProgress((int) (end * 100L / firmware.length));
        if (end >= firmware.length) {
            onSucceeded();
        } else {
            // The next packet runs on the main handler after the pause, and stopSending removes it
            // if it is still pending.
            handler.postDelayed(() -> sendPacket(firmware, end), PACKET_INTERVAL_MS);
        }
    }

    private void setProgress(int percent) {
        binding.progressBar.setProgress(percent);
        binding.progressTxt.setText(percent + "%");
    }

    private void onSucceeded() {
        stopSending();
        ended = true;
        binding.resultImg.setVisibility(View.VISIBLE);
        binding.resultImg.setImageResource(com.garnetec.base_library.R.drawable.ota_update_completion);
        binding.contentTxt.setText(getContext().getString(R.string.gjgxcg));
        binding.okButton.setVisibility(View.VISIBLE);
        BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_FirmwareSuccess);
    }

    private void onFailed() {
        stopSending();
        ended = true;
        binding.resultImg.setVisibility(View.VISIBLE);
        binding.resultImg.setImageResource(com.garnetec.base_library.R.drawable.ota_update_error);
        binding.contentTxt.setText(getContext().getString(R.string.gjgxsbqcs));
        binding.okButton.setVisibility(View.VISIBLE);
    }

    private void stopSending() {
        // Removes every pending runnable, both a queued packet step and a posted download result
        // that has not run yet.
        handler.removeCallbacksAndMessages(null);
        // setOTA_ing(false) is called only if sending had started, so a failure during the
        // download leaves the flag alone.
        if (sending) {
            sending = false;
            bleManager.setOTA_ing(false);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Closing mid-transfer stops the packets, lowers the flag and cancels a download still in
        // flight.
        stopSending();
        ended = true;
        if (downloadCall != null) {
            downloadCall.cancel();
        }
    }
}
