package com.fentero.liwumao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnetec.base_app_library.SystomStaticValue;

/**
 * Hot-button control layered on the shared sound screen. The shared SystomStaticValue.isOpenHot
 * flag holds the on/off state.
 */
public class SoundActivity extends com.garnetec.base_library.sound.SoundActivity {

    private ImageView hotBtn;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        hotBtn = binding.getRoot().findViewById(R.id.hot_btn);
        // Shown only when a device is connected and its bean has hasHeat. The selected state then
        // mirrors the shared flag.
        if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
            hotBtn.setVisibility(View.VISIBLE);
            hotBtn.setSelected(SystomStaticValue.isOpenHot);
        }

        // Each tap flips the shared flag, the selected state and the device command together.
        hotBtn.setOnClickListener(v -> {
            if (SystomStaticValue.isOpenHot) {
                SystomStaticValue.isOpenHot = false;
                hotBtn.setSelected(false);
                bleManager.sendStopHeatData();
            } else {
                SystomStaticValue.isOpenHot = true;
                hotBtn.setSelected(true);
                bleManager.sendHeatData(55);
            }
        });
    }
}
