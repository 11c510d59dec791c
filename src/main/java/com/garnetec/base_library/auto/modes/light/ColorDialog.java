/*
 * Builds a centred popup with a title, a row of colour swatches and a long-press checkbox, all
 * created in code inside addInnerContent. The colour and the checkbox state live in the
 * "color_setting" preferences. Each swatch tap goes through onColorSelect, which stores the colour
 * and moves the selected state to the matching swatch. When a mode bean was given, onColorSelect
 * also marks that bean selected and posts it on EventBus. onColorSelect reads colorLayout, so
 * addInnerContent must have run before it is called.
 */
package com.garnetec.base_library.auto.modes.light;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnetec.base_app_library.R;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeBean;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Colour choice for the RGB light: a row of swatches; the chosen colour is kept in the
 * "color_setting" preferences (Color_Value) and the light is marked on. "Long press" keeps the
 * dialog from opening each time the light is turned on.
 */
public class ColorDialog extends CenterPopupView {
    /**
     * This is the swatch order: onColorSelect matches the i-th child of colorLayout to COLORS[i],
     * so the row must hold exactly these views in this order.
     */
    public static final int[] COLORS = new int[]{
            Color.RED, Color.parseColor("#FF8800"), Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final AutoV2ModeBean lightModeBean;
    private final SharedPreferences preferences;
    public LinearLayout colorLayout;
    public CheckBox longClickBox;

    public ColorDialog(@NonNull Context context, AutoV2ModeBean lightModeBean) {
        super(context);
        this.lightModeBean = lightModeBean;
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

        colorLayout = new LinearLayout(context);
        colorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (30 * density);
        // With nothing stored, the first colour, red, starts selected; a stored colour that is not
        // in COLORS leaves no swatch selected.
        int selected = preferences.getInt("Color_Value", COLORS[0]);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setSelected(color == selected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each swatch is a 30 dp square with a sixth of that as margin on every side; at
            // density 3 that is a 90 px square with 15 px around it.
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            // The lambda captures this iteration's colour, so each swatch passes its own value to
            // onColorSelect.
            swatch.setOnClickListener(v -> onColorSelect(color));
            colorLayout.addView(swatch, params);
        }
        content.addView(colorLayout);

        longClickBox = new CheckBox(context);
        longClickBox.setText(com.fentero.liwumao.R.string.auto_long_press);
        longClickBox.setChecked(preferences.getBoolean("isLongClick", false));
        // Every tick or untick is written at once, so the choice holds even if the dialog closes
        // without a colour being picked.
        longClickBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.edit().putBoolean("isLongClick", isChecked).apply());
        content.addView(longClickBox);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(content, layoutParams);
    }

    public void onColorSelect(int color) {
        preferences.edit().putInt("Color_Value", color).apply();
        for (int i = 0; i < colorLayout.getChildCount(); i++) {
            colorLayout.getChildAt(i).setSelected(COLORS[i] == color);
        }
        if (lightModeBean != null) {
            lightModeBean.setSelectState(true);
            // The mode panel redraws its grid on this event.
            EventBus.getDefault().post(lightModeBean);
        }
    }
}
