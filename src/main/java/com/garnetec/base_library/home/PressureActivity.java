package com.garnetec.base_library.home;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.fentero.liwumao.databinding.PressureActivityBinding;
import com.garnetec.base_app_library.R;
import com.garnetec.base_ble_library.manager.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pressure mode for the squeezable toy: the user picks the motor that follows the squeeze (flap
 * or vibrate); the toy reports the level it plays on that motor, which is shown as the pressure.
 * Reports use the device-frame layout the mode panels read: 0x55, motor command, 0, 0, mode,
 * level. Choosing a motor starts it (mode 1 at the last reported level), choosing it again stops
 * it; leaving stops the toy.
 */
public class PressureActivity extends AppCompatActivity {
    public static final byte CMD_FLAP = 0x07;
    public static final byte CMD_VIBRATE = 0x03;
    /**
     * Level range of the squeezable toy's motors (its panels' strength maximum).
     */
    public static final int PRESSURE_MAX = 10;

    public PressureActivityBinding binding;
    private final BleManager bleManager = BleManager.getInstance();
    /**
     * Command of the motor following the pressure; 0 while none is chosen.
     */
    private byte followCommand = 0;
    private int pressure = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PressureActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle(R.string.ygms);

        if (bleManager.isBleConnected()) {
            binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
        }
        binding.progressView.setMax(PRESSURE_MAX);
        showPressure(0);

        binding.pressureMode1.setOnClickListener(v -> selectFollow(CMD_FLAP));
        binding.pressureMode2.setOnClickListener(v -> selectFollow(CMD_VIBRATE));

        EventBus.getDefault().register(this);
    }

    private void selectFollow(byte command) {
        if (followCommand != 0) {
            // Stop the motor that followed so far.
            bleManager.addSendDataArrayList(new byte[]{0x55, followCommand, 0, 0, 0x00, 0x00, 0x00});
        }
        if (followCommand == command) {
            followCommand = 0;
        } else {
            followCommand = command;
            int level = pressure == 0 ? 1 : pressure;
            bleManager.addSendDataArrayList(new byte[]{0x55, command, 0, 0, 0x01, (byte) level, 0x00});
        }
        binding.pressureMode1.setSelected(followCommand == CMD_FLAP);
        binding.pressureMode2.setSelected(followCommand == CMD_VIBRATE);
    }

    /**
     * Notifications from the toy. A report of the flap or vibrate motor carries its level in
     * byte 5; with a motor chosen only that motor's reports count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] valueBytes) {
        if (valueBytes.length < 6 || (valueBytes[0] & 0xff) != 0x55) {
            return;
        }
        byte command = valueBytes[1];
        if (command != CMD_FLAP && command != CMD_VIBRATE) {
            return;
        }
        if (followCommand != 0 && command != followCommand) {
            return;
        }
        showPressure(valueBytes[5] & 0xff);
    }

    private void showPressure(int value) {
        pressure = Math.min(value, PRESSURE_MAX);
        binding.hintText.setText(String.valueOf(pressure));
        binding.progressView.setProgress(pressure);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        bleManager.sendStopAllBytes();
        super.onDestroy();
    }
}
