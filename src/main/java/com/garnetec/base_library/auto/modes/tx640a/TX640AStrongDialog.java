/*
 * Builds a centred popup with a level label, a SeekBar and a long-press checkbox inside
 * addInnerContent, reading and writing the "strong_setting" preferences. The bar's range comes
 * from the settings bean and its starting position from the stored level. Dragging only updates
 * the label; releasing the thumb calls onLevelChange, which stores the level and hands one frame
 * to the BleManager instance. The frame pattern is picked from the bean's mode type, with the
 * level in the sixth byte.
 */
package com.garnetec.base_library.auto.modes.tx640a;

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

import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Bubble over the strength tile: a level slider (1..strong max) and a "open on long press only"
 * option. The level is kept in the "strong_setting" preferences (Strong_Value), which the mode
 * views read when they start the strength mode; moving the slider sends mode 1 at the new level.
 */
public class TX640AStrongDialog extends CenterPopupView {

    /**
     * Opened from the custom (creation) screen rather than the auto-mode screen.
     */
    private final boolean isCustomMode;
    private final AutoV2SettingBean autoV2SettingBean;
    private final SharedPreferences preferences;
    public SeekBar levelBar;
    public CheckBox longClickBox;

    public TX640AStrongDialog(@NonNull Context context, boolean isCustomMode, AutoV2SettingBean autoV2SettingBean) {
        super(context);
        this.isCustomMode = isCustomMode;
        this.autoV2SettingBean = autoV2SettingBean;
        this.preferences = context.getSharedPreferences("strong_setting", Context.MODE_PRIVATE);
    }

    public boolean isCustomMode() {
        return isCustomMode;
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * density);
        content.setPadding(padding, padding, padding, padding);

        TextView levelTxt = new TextView(context);
        levelTxt.setGravity(Gravity.CENTER);
        content.addView(levelTxt);

        levelBar = new SeekBar(context);
        // A strongMax of 0 or below still gives a range of 0..1.
        levelBar.setMax(Math.max(1, autoV2SettingBean.getStrongMax()));
        // Defaults to 6 when nothing is stored and shows a stored 0 as 1. SeekBar clamps a value
        // above its max, so with a max of 4 a stored 6 shows as 4.
        int level = preferences.getInt("Strong_Value", 6);
        levelBar.setProgress(level == 0 ? 1 : level);
        // Taken from getProgress so the label shows the clamped value, not the stored one.
        levelTxt.setText(String.valueOf(levelBar.getProgress()));
        content.addView(levelBar, new LinearLayout.LayoutParams((int) (240 * density), LinearLayout.LayoutParams.WRAP_CONTENT));

        longClickBox = new CheckBox(context);
        longClickBox.setText(com.fentero.liwumao.R.string.auto_long_press);
        longClickBox.setChecked(preferences.getBoolean("isLongClickStrong", false));
        // Written on each toggle, independently of the slider.
        longClickBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.edit().putBoolean("isLongClickStrong", isChecked).apply());
        content.addView(longClickBox);

        // The listener is attached after the starting progress is set, and onProgressChanged never
        // sends, so opening the dialog sends no frame.
        levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows 0 as 1, matching what onLevelChange will store and send.
                levelTxt.setText(String.valueOf(Math.max(1, progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends once per release rather than on every step of a drag.
                onLevelChange(seekBar.getProgress());
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(content, layoutParams);
    }

    /**
     * Stores the level (0 is raised to 1, as the mode views do) and sends mode 1 at that level.
     */
    public void onLevelChange(int level) {
        if (level == 0) {
            level = 1;
        }
        preferences.edit().putInt("Strong_Value", level).apply();
        byte[] dataBytes;
        // Suck and stretch each have their own frame; every other mode type, vibrate included,
        // falls into the last branch.
        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
            dataBytes = new byte[]{0x55, 0x09, 0, 0, 0x01, (byte) level, 0x00};
        } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
            dataBytes = new byte[]{0x55, 0x08, 0, 0, 0x01, (byte) level, 0x00};
        } else {
            dataBytes = new byte[]{0x55, 0x03, 0, 0, 0x01, (byte) level, 0x00};
        }
        BleManager.getInstance().addSendDataArrayList(dataBytes);
    }
}
