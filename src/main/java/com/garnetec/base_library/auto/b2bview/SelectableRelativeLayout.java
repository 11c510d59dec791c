/*
 * Keeps a RelativeLayout's selected state in step with the selectState of an attached
 * AutoV2ModeBean: setting the bean refreshes the drawable state, a click re-reads the flag after
 * the listener has run, and each draw pass corrects any difference left when the bean was changed
 * without a click.
 */
package com.garnetec.base_library.auto.b2bview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garnetec.base_library.auto.v2.bean.AutoV2ModeBean;

/**
 * Light or hot button of the B2B screen: drawn selected while its bean is selected.
 */
public class SelectableRelativeLayout extends RelativeLayout {
    private AutoV2ModeBean autoV2ModeBean;

    public SelectableRelativeLayout(Context context) {
        super(context);
    }

    public SelectableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoV2ModeBean(AutoV2ModeBean autoV2ModeBean) {
        this.autoV2ModeBean = autoV2ModeBean;
        refreshDrawableState();
    }

    public AutoV2ModeBean getAutoV2ModeBean() {
        return autoV2ModeBean;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs the click listener first, so the flag read below already holds
        // the listener's change.
        boolean result = super.performClick();
        // The click listener flips the bean; mirror it.
        if (autoV2ModeBean != null) {
            setSelected(autoV2ModeBean.isSelectState());
        }
        return result;
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        // A bean whose flag changed without a click is caught up here on the next draw of this
        // layout.
        if (autoV2ModeBean != null && isSelected() != autoV2ModeBean.isSelectState()) {
            setSelected(autoV2ModeBean.isSelectState());
        }
        super.dispatchDraw(canvas);
    }
}
