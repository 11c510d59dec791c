/*
 * Extends the library's music screen with a vibration on/off button and, for connected devices
 * that report heating, a heat toggle. Heat state is kept in the static
 * SystemStaticValue.isOpenHot, so the button starts from whatever value was last set.
 */
package com.fentero.liwumao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnetec.base_app_library.SystemStaticValue;

public class MusicActivity extends com.garnetec.base_library.music.MusicActivity {
    private ImageView openBtn;
    private ImageView hotBtn;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Runs the base setup first, because binding, bleManager and musicManager used below come
        // from the parent screen.
        super.onCreateView(savedInstanceState);
        openBtn = binding.getRoot().findViewById(R.id.open_btn);
        hotBtn = binding.getRoot().findViewById(R.id.hot_btn);
        // The heat button is revealed only when a device is connected and its bean has hasHeat.
        // Otherwise its visibility stays as the layout sets it.
        if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
            hotBtn.setVisibility(View.VISIBLE);
            hotBtn.setSelected(SystemStaticValue.isOpenHot);
        }

        openBtn.setOnClickListener(v -> {
            // Turning music data off also sends a stop command so the device halts. Turning it on
            // only re-enables the flag, and output resumes from later music data.
            if (musicManager.isOpenMusicData()) {
                musicManager.setOpenMusicData(false);
                openBtn.setImageResource(R.drawable.zhendong_image_close);
                bleManager.sendStopScaleData();
            } else {
                musicManager.setOpenMusicData(true);
                openBtn.setImageResource(R.drawable.zhen_play_image);
            }
        });

        hotBtn.setOnClickListener(v -> {
            if (SystemStaticValue.isOpenHot) {
                SystemStaticValue.isOpenHot = false;
                hotBtn.setSelected(false);
                // Turning heat off sends an explicit stop; turning it on sends a heat command with
                // the fixed argument 55.
                bleManager.sendStopHeatData();
            } else {
                SystemStaticValue.isOpenHot = true;
                hotBtn.setSelected(true);
                bleManager.sendHeatData(55);
            }
        });
    }
}
