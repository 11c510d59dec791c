package com.garnetec.base_ble_library.busmsg;

import android.bluetooth.BluetoothGatt;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus message for a GATT callback. BleManager sends (gatt, newState, status) for a
 * connection change, so getStatus() is the connection state and getOldStatus() the GATT status.
 */
public class BleGattEventBean {
    private final BleGattEnum msgCode;
    private final BluetoothGatt gatt;
    private final int status;
    private final int oldStatus;

    public BleGattEventBean(BleGattEnum msgCode, BluetoothGatt gatt, int status, int oldStatus) {
        this.msgCode = msgCode;
        this.gatt = gatt;
        this.status = status;
        this.oldStatus = oldStatus;
    }

    public static void sendEventBus(BleGattEnum msgCode, BluetoothGatt gatt, int status) {
        EventBus.getDefault().post(new BleGattEventBean(msgCode, gatt, status, 0));
    }

    public static void sendEventBus(BleGattEnum msgCode, BluetoothGatt gatt, int status, int oldStatus) {
        EventBus.getDefault().post(new BleGattEventBean(msgCode, gatt, status, oldStatus));
    }

    public BleGattEnum getMsgCode() {
        return msgCode;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getStatus() {
        return status;
    }

    public int getOldStatus() {
        return oldStatus;
    }
}
