/*
 * Builds a small heat panel in code: an icon tagged heat_btn above a label, padded and stretched
 * to the parent's width. Tapping the icon flips the static SystemStaticValue.isOpenHot flag, sends
 * a heat-on or heat-stop frame through BleManager and redraws. Because the flag is static, a new
 * HeatView starts in whatever state the last one left.
 */
package com.garnetec.base_library.auto.modes.heat;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.manager.BleManager;

/**
 * Heat panel shown below the mode panels for toys with a heater: one toggle that turns the
 * heater on or off and keeps SystemStaticValue.isOpenHot.
 */
public class HeatView extends FrameLayout {
    private final BleManager bleManager = BleManager.getInstance();
    public final ImageView heatImg;
    public final TextView heatTxt;

    public HeatView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes are in dp and turned into pixels; at density 2.0 the 60 dp icon is 120 px square
        // and the 12 dp padding is 24 px.
        float density = getResources().getDisplayMetrics().density;
        heatImg = new ImageView(context);
        // The tag lets other code find this button by tag instead of by id.
        heatImg.setTag("heat_btn");
        content.addView(heatImg, new LinearLayout.LayoutParams((int) (60 * density), (int) (60 * density)));
        heatTxt = new TextView(context);
        heatTxt.setText(R.string.jrms);
        heatTxt.setGravity(Gravity.CENTER);
        content.addView(heatTxt);
        int padding = (int) (12 * density);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The click reads the static flag, not the view's selected state, so it toggles from
        // whatever the flag holds at tap time.
        heatImg.setOnClickListener(v -> setHeatOpen(!SystemStaticValue.isOpenHot));
        updateViews();
    }

    public void setHeatOpen(boolean isOpen) {
        // The flag is stored first, so updateViews below reads the new value.
        SystemStaticValue.isOpenHot = isOpen;
        if (isOpen) {
            bleManager.sendHeatData(1);
        } else {
            bleManager.sendStopHeatData();
        }
        updateViews();
    }

    private void updateViews() {
        // Icon and label share the selected state so both can switch their look together.
        heatImg.setSelected(SystemStaticValue.isOpenHot);
        heatTxt.setSelected(SystemStaticValue.isOpenHot);
        heatImg.setImageResource(SystemStaticValue.isOpenHot
                ? com.garnetec.base_library.R.drawable.heat_status_on
                : com.garnetec.base_library.R.drawable.heat_status_off);
    }
}
