/*
 * Builds a brightness popup in code: a title, a seek bar from 0 to BRIGHTNESS_MAX seeded from the
 * stored value, and a long-press checkbox saved straight to the same preferences. Only releasing
 * the bar acts: onBrightnessChange raises 0 to 1, stores the value, queues a light frame with
 * BleManager and, when a light mode bean was given, marks it selected and posts it on the default
 * EventBus.
 */
package com.garnetec.base_library.auto.modes.light;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnetec.base_app_library.R;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeBean;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Brightness of the toy's light, 1..10, kept in the "color_setting" preferences
 * (Brightness_Value). Moving the bar turns the light on at that brightness with the same 2.0 light
 * frame the mode panel sends; "long press" keeps the dialog from opening on every tap.
 */
public class BrightnessDialog extends CenterPopupView {
    public static final int BRIGHTNESS_MAX = 10;
    private final AutoV2ModeBean lightModeBean;
    private final SharedPreferences preferences;
    public SeekBar brightnessBar;
    public CheckBox longClickBox;

    public BrightnessDialog(@NonNull Context context, AutoV2ModeBean lightModeBean) {
        super(context);
        this.lightModeBean = lightModeBean;
        // Both the brightness and the long-press flag live in this one preferences file.
        this.preferences = context.getSharedPreferences("color_setting", Context.MODE_PRIVATE);
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * density);
        content.setPadding(padding, padding, padding, padding);

        TextView titleTxt = new TextView(context);
        titleTxt.setText(R.string.dgkg);
        titleTxt.setGravity(Gravity.CENTER);
        content.addView(titleTxt);

        brightnessBar = new SeekBar(context);
        // The range is 0..10, so 0 can be reached by dragging; onBrightnessChange raises it to 1.
        brightnessBar.setMax(BRIGHTNESS_MAX);
        int value = preferences.getInt("Brightness_Value", 6);
        // A stored 0 is treated like no value and shown as the default 6.
        brightnessBar.setProgress(value == 0 ? 6 : value);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acting only on release sends one frame per drag: dragging from 6 to 9 sends just
                // the frame for 9, not ones for 7 and 8.
                onBrightnessChange(seekBar.getProgress());
            }
        });
        content.addView(brightnessBar, new LinearLayout.LayoutParams((int) (260 * density), LinearLayout.LayoutParams.WRAP_CONTENT));

        longClickBox = new CheckBox(context);
        longClickBox.setText(com.fentero.liwumao.R.string.auto_long_press);
        // The flag is read only here, when the content is built; later toggles are only written.
        longClickBox.setChecked(preferences.getBoolean("isLongClickBrightness", false));
        longClickBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.edit().putBoolean("isLongClickBrightness", isChecked).apply());
        content.addView(longClickBox);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(content, layoutParams);
    }

    /**
     * Stores the brightness (0 is raised to 1) and turns the light on at it.
     */
    public void onBrightnessChange(int brightness) {
        // The bar gives 0..10, so after this step the value is 1..10; a drag to 0 stores and sends
        // 1.
        if (brightness <= 0) {
            brightness = 1;
        }
        preferences.edit().putInt("Brightness_Value", brightness).apply();
        // The brightness goes in the fourth byte, so 7 gives {0x55, 0xa0, 1, 7, 0, 0, 0}; the cast
        // to byte loses nothing because the value is at most 10.
        byte[] dataBytes = new byte[]{0x55, (byte) 0xa0, 1, (byte) brightness, 0, 0x00, 0x00};
        BleManager.getInstance().addSendDataArrayList(dataBytes);
        if (lightModeBean != null) {
            // Marking the bean selected keeps the light button in step with the light that was
            // just turned on.
            lightModeBean.setSelectState(true);
            // The mode panel redraws its grid on this event.
            EventBus.getDefault().post(lightModeBean);
        }
    }
}
