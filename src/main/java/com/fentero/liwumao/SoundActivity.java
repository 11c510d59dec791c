/*
 * Adds a heat toggle to the inherited sound screen. The button is revealed only for a connected
 * device that reports heat support. Each click flips the shared SystemStaticValue.isOpenHot flag,
 * mirrors it in the button's selected state and sends the start or stop heat command.
 */
package com.fentero.liwumao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnetec.base_app_library.SystemStaticValue;

/**
 * Hot-button control layered on the shared sound screen. The shared SystemStaticValue.isOpenHot
 * flag holds the on/off state.
 */
public class SoundActivity extends com.garnetec.base_library.sound.SoundActivity {

    private ImageView hotBtn;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        hotBtn = binding.getRoot().findViewById(R.id.hot_btn);
        // Otherwise the button keeps its layout visibility and its selection is not synced, yet it
        // still gets the click listener below.
        if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
            hotBtn.setVisibility(View.VISIBLE);
            hotBtn.setSelected(SystemStaticValue.isOpenHot);
        }

        hotBtn.setOnClickListener(v -> {
            if (SystemStaticValue.isOpenHot) {
                SystemStaticValue.isOpenHot = false;
                hotBtn.setSelected(false);
                bleManager.sendStopHeatData();
            } else {
                SystemStaticValue.isOpenHot = true;
                hotBtn.setSelected(true);
                bleManager.sendHeatData(55);
            }
        });
    }
}
