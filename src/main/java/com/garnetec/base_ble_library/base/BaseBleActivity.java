package com.garnetec.base_ble_library.base;

import android.view.WindowManager;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.base.BaseActivity;
import com.garnetec.base_ble_library.manager.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Activity that talks to the toy: holds the BleManager and receives the bus events.
 * Subclasses declare @Subscribe methods but never register; this base registers them before
 * super.onCreate, because BleManager posts synchronously while onCreateView runs, and unregisters
 * in onDestroy.
 */
public abstract class BaseBleActivity extends BaseActivity {

    public BleManager bleManager = BleManager.getInstance();

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // A screen with no @Subscribe method listens to nothing.
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "keep screen on" setting applies to every screen that talks to the toy.
        if (SystemStaticValue.isKEEP_SCREEN_ON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
