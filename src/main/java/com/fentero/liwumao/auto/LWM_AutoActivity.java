/*
 * Puts the device gif view at index 0 of the root layout, and on device reconnect replaces it with
 * a newly constructed one at the same index.
 */
package com.fentero.liwumao.auto;

import com.garnetec.base_library.auto.AutoActivity;

public class LWM_AutoActivity extends AutoActivity {
    private AutoLWMGifView lwmGifView;

    @Override
    public void addTopModeView() {
        lwmGifView = new AutoLWMGifView(this);
        binding.rootLayout.addView(lwmGifView, 0);

    }

    @Override
    public void onReConnectDevice() {
        binding.rootLayout.removeView(lwmGifView);
        lwmGifView = new AutoLWMGifView(this);
        binding.rootLayout.addView(lwmGifView, 0);
    }

}
