/*
 * Shows a 72 dp square button that flips an open flag. Every flip goes through setOpen, which
 * mirrors the flag in the button's selected state and posts an open or close SamNeo2EventBus event
 * for the mode panels. While attached to a window, the view also listens for ModeSelectEvent and
 * then clears the flag quietly, posting nothing.
 */
package com.garnetec.base_library.auto.modes.samneo2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnetec.base_library.auto.modes.samneo2.bean.SamNeo2EventBus;
import com.garnetec.base_library.auto.v2.AutoV2ModeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extended button below the suck and vibrate panels of the SamNeo2 toy. Opening it makes both
 * panels remember and stop their modes; closing it resumes them. Choosing a mode on a panel closes
 * it without resuming.
 */
public class ExtendedView extends FrameLayout {
    private AutoV2ModeView samNeo2Suck;
    private AutoV2ModeView samNeo2Vibrate;
    public final ImageView extendedBtn;
    private boolean isOpen;

    public ExtendedView(Context context) {
        super(context);
        extendedBtn = new ImageView(context);
        extendedBtn.setImageResource(com.garnetec.base_library.R.drawable.extended_btn);
        extendedBtn.setTag("extended_btn");
        float density = getResources().getDisplayMetrics().density;
        LayoutParams params = new LayoutParams((int) (72 * density), (int) (72 * density));
        params.gravity = Gravity.CENTER;
        addView(extendedBtn, params);
        // Taps always go through setOpen, so each tap posts exactly one event.
        extendedBtn.setOnClickListener(v -> setOpen(!isOpen));
    }

    public void setSamNeo2Suck(AutoV2ModeView samNeo2Suck) {
        this.samNeo2Suck = samNeo2Suck;
    }

    public void setSamNeo2Vibrate(AutoV2ModeView samNeo2Vibrate) {
        this.samNeo2Vibrate = samNeo2Vibrate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
        extendedBtn.setSelected(open);
        // Posted even when the flag did not change, so an outside call with the current value
        // still notifies the panels.
        EventBus.getDefault().post(new SamNeo2EventBus(open
                ? SamNeo2EventBus.SamNeo2Event.OpenExtendedEvent
                : SamNeo2EventBus.SamNeo2Event.CloseExtendedEvent));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SamNeo2EventBus eventBus) {
        // A panel started a mode: the extended state ends without resuming the remembered modes.
        if (eventBus.getEvent() == SamNeo2EventBus.SamNeo2Event.ModeSelectEvent && isOpen) {
            // Cleared directly instead of through setOpen so that no CloseExtendedEvent is posted.
            isOpen = false;
            extendedBtn.setSelected(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so re-attaching checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from delivering events to a view that has left the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
