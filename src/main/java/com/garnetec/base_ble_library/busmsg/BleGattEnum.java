package com.garnetec.base_ble_library.busmsg;

/**
 * GATT callbacks that BleManager moves from the binder thread to the main thread over EventBus.
 */
public enum BleGattEnum {
    BleGatt_ConnectionChange,
    BleGatt_ServicesDiscovered
}
