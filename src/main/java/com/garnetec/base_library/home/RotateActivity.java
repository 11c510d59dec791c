package com.garnetec.base_library.home;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.fentero.liwumao.databinding.RotateActivityBinding;
import com.garnetec.base_app_library.R;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;

/**
 * Rotate mode for the rotating toy: the rotate panel (its mode grid, play and strength bar send
 * the 0x0D rotate frames) and two arrows stepping to the previous or next rotate mode. Leaving
 * stops the toy.
 */
public class RotateActivity extends AppCompatActivity {
    /**
     * Number of rotate modes of the rotating toy, as its auto-mode panel shows them.
     */
    public static final int ROTATE_MODE_SIZE = 5;

    public RotateActivityBinding binding;
    private final BleManager bleManager = BleManager.getInstance();
    public AutoV2ModeView rotateModeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RotateActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle(R.string.xzms);

        if (bleManager.isBleConnected()) {
            binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
        }

        AutoV2SettingBean settingBean = new AutoV2SettingBean();
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_ROTATE);
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getRotateModeBean(ROTATE_MODE_SIZE));
        settingBean.setShowStrongSlider(true);
        settingBean.setShowTotalSeekHint(true);
        rotateModeView = new AutoV2ModeView(this, settingBean);
        binding.modeLayout.addView(rotateModeView);

        binding.rotateLeft.setOnClickListener(v -> stepMode(-1));
        binding.rotateRight.setOnClickListener(v -> stepMode(1));
    }

    /**
     * Moves to the neighbouring rotate mode, wrapping around; from stopped, left starts the last
     * mode and right the first.
     */
    public void stepMode(int step) {
        int size = rotateModeView.getAutoV2SettingBean().getAutoV2ModeBeans().size();
        if (size == 0) {
            return;
        }
        int index = rotateModeView.getSelectIndex();
        if (index == 0) {
            index = step > 0 ? 1 : size;
        } else {
            index = (index - 1 + step + size) % size + 1;
        }
        rotateModeView.stopRandomMode();
        rotateModeView.selectModeIndex(index, true);
    }

    @Override
    protected void onDestroy() {
        bleManager.sendStopAllBytes();
        super.onDestroy();
    }
}
