package com.fentero.liwumao.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.manager.BleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BleManager against the toy stand-in, from the Application (scan, connect, battery). */
@RunWith(RobolectricTestRunner.class)
public class BleToyTest {

    @After
    public void tearDown() {
        ToyBluetooth.reset();
    }

    @Test
    public void scanFindsV1ToyConnectsAndReadsBattery() {
        ToyDevice toy = ToyDevice.v1("AA:BB:CC:00:00:11", "LWM Toy One", 0x08, 0).setBattery(64).inRange();
        ToyBluetooth.phoneReady();
        BleManager m = BleManager.getInstance();
        m.startLDeviceScan();
        ToyBluetooth.run(2000);

        assertTrue(toy.isConnected());
        assertTrue(m.isBleConnected());
        assertEquals(ProductVerEnum.PRODUCT_VER_1_0, m.currConnectBean.getProductVer());
        assertEquals(64, m.getBattery());
        assertArrayEquals(new byte[]{0x55, 0x00}, toy.frames().get(0));
    }
}
