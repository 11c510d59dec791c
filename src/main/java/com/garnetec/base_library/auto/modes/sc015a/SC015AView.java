/*
 * Draws two square text toggles and keeps one SC015ModeEnum as the only selection state;
 * updateViews always recomputes the buttons' colours and selected flags from it. A tap turns the
 * enum into one flag per point and flips the tapped point's flag. It then maps the pair back to an
 * enum, redraws, and calls the listener with isNeedSendBLE true.
 */
package com.garnetec.base_library.auto.modes.sc015a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Selector of the two points of a double-vibrate toy: two toggles, point one and point two.
 * A tap changes the selection and tells the listener (which sends the frame); setSelectMode only
 * redraws.
 */
public class SC015AView extends FrameLayout {

    public interface SC015ModeEnumChangeListener {
        void onModeIndexChange(SC015ModeEnum selectMode, boolean isNeedSendBLE);
    }

    private SC015ModeEnum selectMode = SC015ModeEnum.SEL_ALL_NOR;
    private SC015ModeEnumChangeListener changeListener;
    public final TextView pointOneBtn;
    public final TextView pointTwoBtn;

    public SC015AView(Context context) {
        super(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        // createPointBtn calls getPointSizeDp while this constructor runs, before a subclass's own
        // fields are set. Overrides must therefore return a constant, as SC015AB2BView does with
        // 64.
        pointOneBtn = createPointBtn(context, "1", "sc015a_point_one");
        pointTwoBtn = createPointBtn(context, "2", "sc015a_point_two");
        linearLayout.addView(pointOneBtn);
        linearLayout.addView(pointTwoBtn);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pointOneBtn.setOnClickListener(v -> onPointClick(true));
        pointTwoBtn.setOnClickListener(v -> onPointClick(false));
        // Paints the starting state, SEL_ALL_NOR, so both toggles start grey with dark text.
        updateViews();
    }

    protected int getPointSizeDp() {
        return 48;
    }

    private TextView createPointBtn(Context context, String text, String tag) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTag(tag);
        textView.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the default 48 dp gives a 96 px square. The 12 dp margin gives 24 px left
        // and right and 12 px above and below.
        int size = (int) (getPointSizeDp() * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        int margin = (int) (12 * density);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        textView.setLayoutParams(params);
        return textView;
    }

    private void onPointClick(boolean isPointOne) {
        // Example: from SEL_ONLY_ONE, a tap on point two makes oneSel and twoSel both true, giving
        // SEL_ALL_SEL. A tap on point one instead clears both, giving SEL_ALL_NOR.
        boolean oneSel = selectMode == SC015ModeEnum.SEL_ALL_SEL || selectMode == SC015ModeEnum.SEL_ONLY_ONE;
        boolean twoSel = selectMode == SC015ModeEnum.SEL_ALL_SEL || selectMode == SC015ModeEnum.SEL_ONLY_TWO;
        if (isPointOne) {
            oneSel = !oneSel;
        } else {
            twoSel = !twoSel;
        }
        if (oneSel && twoSel) {
            selectMode = SC015ModeEnum.SEL_ALL_SEL;
        } else if (oneSel) {
            selectMode = SC015ModeEnum.SEL_ONLY_ONE;
        } else if (twoSel) {
            selectMode = SC015ModeEnum.SEL_ONLY_TWO;
        } else {
            selectMode = SC015ModeEnum.SEL_ALL_NOR;
        }
        updateViews();
        // With no listener set, a tap only changes the view and nothing is sent.
        if (changeListener != null) {
            changeListener.onModeIndexChange(selectMode, true);
        }
    }

    protected void updateViews() {
        boolean oneSel = selectMode == SC015ModeEnum.SEL_ALL_SEL || selectMode == SC015ModeEnum.SEL_ONLY_ONE;
        boolean twoSel = selectMode == SC015ModeEnum.SEL_ALL_SEL || selectMode == SC015ModeEnum.SEL_ONLY_TWO;
        pointOneBtn.setSelected(oneSel);
        pointTwoBtn.setSelected(twoSel);
        pointOneBtn.setBackgroundColor(oneSel ? Color.parseColor("#E0457B") : Color.parseColor("#DDDDDD"));
        pointTwoBtn.setBackgroundColor(twoSel ? Color.parseColor("#E0457B") : Color.parseColor("#DDDDDD"));
        pointOneBtn.setTextColor(oneSel ? Color.WHITE : Color.DKGRAY);
        pointTwoBtn.setTextColor(twoSel ? Color.WHITE : Color.DKGRAY);
    }

    public SC015ModeEnum getSelectMode() {
        return selectMode;
    }

    /**
     * Any value, null included, is stored as is; null shows both toggles unselected.
     */
    public void setSelectMode(SC015ModeEnum selectMode) {
        this.selectMode = selectMode;
        updateViews();
    }

    public void setChangeListener(SC015ModeEnumChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
