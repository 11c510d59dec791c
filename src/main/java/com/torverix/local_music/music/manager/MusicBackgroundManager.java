/*
 * Shows a floating overlay view for the track that keeps playing and takes the user back to the
 * music activity when tapped. One shared instance holds the application context, the permission
 * launcher, the pending listener and the shown view. registerPermissionCallBack must run first,
 * because without the application context the permission check fails and nothing opens.
 * openPermissionActivity either opens the view at once or goes through the system overlay settings
 * screen. Once the view is shown, the instance subscribes to MusicEventBus so that a stop closes
 * the view and a track change renames it.
 */
package com.torverix.local_music.music.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.garnetec.base_library.music.manager.MusicData;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.music.manager.MusicManager;
import com.torverix.local_music.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Background playback: while music plays on after the music screen closes, a small floating
 * view (overlay permission) shows the track and leads back to the screen. The view closes when
 * playback stops.
 */
public class MusicBackgroundManager {

    private static final String TAG = "MusicBackgroundManager";
    /**
     * This activity is started by class name from the application context when the view is tapped,
     * so moving or renaming it means updating this string.
     */
    private static final String MUSIC_ACTIVITY = "com.torverix.local_music.music.MusicActivity";

    /**
     * Receives the outcome of openPermissionActivity: onOk after the floating view has been
     * opened, and onFail when the permission is still denied or no launcher was registered.
     */
    public interface PermissionActivityCallBackListener {
        void onOk();

        void onFail();
    }

    /**
     * Created eagerly, so every caller shares the same view, launcher and listener state.
     */
    private static final MusicBackgroundManager instance = new MusicBackgroundManager();

    public static MusicBackgroundManager getInstance() {
        return instance;
    }

    /**
     * Application context kept by registerPermissionCallBack; while it is null,
     * checkBackgroundPermission returns false and openBackgroundView does nothing.
     */
    private Context appContext;
    private ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * Listener of the permission request in flight; a newer request replaces it, and the result
     * callback clears it before use, so it fires at most once.
     */
    private PermissionActivityCallBackListener pendingListener;
    /**
     * Non-null exactly while the view is attached to the window manager; it also stops a second
     * view from being added.
     */
    private View backgroundView;

    private MusicBackgroundManager() {
    }

    /**
     * Registers the result of the overlay-permission screen for this activity. Must run while the
     * activity is being created.
     */
    public void registerPermissionCallBack(Context context) {
        appContext = context.getApplicationContext();
        // Only activities can register for results; other contexts only set the application
        // context.
        if (context instanceof ComponentActivity) {
            ActivityResultLauncher<Intent> launcher = ((ComponentActivity) context).registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        // Taking and clearing the listener first means a result that arrives with
                        // no request pending does nothing.
                        PermissionActivityCallBackListener listener = pendingListener;
                        pendingListener = null;
                        if (listener == null) {
                            return;
                        }
                        // The permission is read again here instead of using the result code, so
                        // the outcome follows the current setting.
                        if (checkBackgroundPermission()) {
                            openBackgroundView();
                            listener.onOk();
                        } else {
                            listener.onFail();
                        }
                    });
            permissionLauncher = launcher;
            ((ComponentActivity) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // Clears the launcher only if it is still this activity's, so destroying an older
                // activity does not drop a launcher that a newer one registered.
                if (event == Lifecycle.Event.ON_DESTROY && permissionLauncher == launcher) {
                    permissionLauncher = null;
                }
            });
        }
    }

    /** Whether the floating view may be shown. */
    public boolean checkBackgroundPermission() {
        if (appContext == null) {
            return false;
        }
        // Below Android 6.0 the overlay permission is granted at install time, so the check passes
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(appContext);
    }

    /** Opens the system screen that grants the overlay permission; the listener gets the outcome. */
    public void openPermissionActivity(Context context, PermissionActivityCallBackListener listener) {
        // Already granted: the view opens at once and the settings screen is skipped.
        if (checkBackgroundPermission()) {
            openBackgroundView();
            listener.onOk();
            return;
        }
        // The package: URI makes the settings screen open on this app's entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (permissionLauncher != null) {
            pendingListener = listener;
            permissionLauncher.launch(intent);
        } else {
            // Without a registered launcher the result could not be observed, so the request fails
            // right away.
            listener.onFail();
        }
    }

    /** Shows the floating view of the track that plays on. */
    public void openBackgroundView() {
        if (appContext == null || backgroundView != null || !checkBackgroundPermission()) {
            return;
        }
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(appContext).inflate(R.layout.music_background_view, null);
        MusicData data = MusicManager.getInstance().getCurrPlayMusic();
        TextView name = view.findViewById(R.id.music_name);
        if (name != null && data != null) {
            name.setText(data.getMusicName());
        }
        // The view is removed before the activity starts, so the overlay does not sit over the
        // music screen.
        view.setOnClickListener(v -> {
            // Back to the music screen.
            closeBackgroundView();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(appContext.getPackageName(), MUSIC_ACTIVITY));
            // Required because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        });
        View close = view.findViewById(R.id.music_back);
        if (close != null) {
            // Stops playback through MusicManager instead of removing the view here;
            // busMessageEventBus removes it when a stopped MusicStateChange event arrives.
            close.setOnClickListener(v -> MusicManager.getInstance().release());
        }
        // From Android 8.0 overlays must use TYPE_APPLICATION_OVERLAY, and older versions take
        // TYPE_PHONE; FLAG_NOT_FOCUSABLE lets key input reach the windows underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The field is set only after addView succeeds, and the early return skips the bus
        // registration, so a refused window leaves no view and no subscription.
        try {
            windowManager.addView(view, params);
            backgroundView = view;
        } catch (RuntimeException e) {
            Log.w(TAG, "overlay refused", e);
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Removes the floating view, if shown. */
    public void closeBackgroundView() {
        // When nothing is shown, this only resets the field and unsubscribes.
        if (backgroundView != null && appContext != null) {
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            try {
                windowManager.removeView(backgroundView);
            } catch (RuntimeException e) {
                Log.w(TAG, "removeView", e);
            }
        }
        // The field and the subscription are reset even if removeView threw, so a later
        // openBackgroundView can add a new view.
        backgroundView = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus bus) {
        // Both the event and MusicManager must report that nothing is playing, so a stopped-state
        // event is ignored while MusicManager still reports playback.
        if (bus.getMusicEvent() == MusicEventBus.MusicEvent.MusicStateChange && !bus.isPlay()
                && !MusicManager.getInstance().isPlaying()) {
            closeBackgroundView();
        } else if (bus.getMusicEvent() == MusicEventBus.MusicEvent.MusicPlayChange && backgroundView != null
                && bus.getMusic() != null) {
            // A track change only renames the view that is already shown.
            TextView name = backgroundView.findViewById(R.id.music_name);
            if (name != null) {
                name.setText(bus.getMusic().getMusicName());
            }
        }
    }
}
