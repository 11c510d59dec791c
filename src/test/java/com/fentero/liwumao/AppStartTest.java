/*
 * Checks under Robolectric that the manifest's Application starts in the new UI mode and readies
 * BleManager. The Application must be a BaseBleApplication with the expected package, and it must
 * set both mode flags. BleManager must be registered on EventBus, and a receiver for Bluetooth
 * state changes must be registered. The test then turns the stub Bluetooth on and expects the
 * manager to have built its scanner and scan callback on its own.
 */
package com.fentero.liwumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.fentero.stubs.toy.ToyBluetooth;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.base.BaseBleApplication;
import com.garnetec.base_ble_library.manager.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The Application from the manifest starts in the new-UI mode with BleManager ready. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Resets the Bluetooth stub so that its state does not carry into the next test.
     */
    @After
    public void tearDown() {
        ToyBluetooth.reset();
    }

    @Test
    public void applicationFromManifestSetsNewUiModeAndReadiesBleManager() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseBleApplication);
        assertEquals("com.fentero.lwm", app.getPackageName());
        assertTrue(SystemStaticValue.isLiWuMaoMode);
        assertTrue(SystemStaticValue.is_NewLiWuMaoMode);

        BleManager bleManager = BleManager.getInstance();
        assertTrue(EventBus.getDefault().isRegistered(bleManager));
        boolean listensToBluetoothState = false;
        // Passes if any registered receiver's filter holds the Bluetooth state-change action.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            listensToBluetoothState |= w.getIntentFilter().hasAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }
        assertTrue(listensToBluetoothState);

        // ready: once Bluetooth comes on (with the permissions) it sets up its scanner by itself
        ToyBluetooth.phoneReady();
        assertNotNull(bleManager.mBluetoothLeScanner);
        assertNotNull(bleManager.mScanCallback);
    }
}
