/*
 * Builds and posts BleStateEnum events on the default EventBus: each sendEventBus overload creates
 * a fresh bean, fills at most one of the two optional payloads and posts it, so subscribers get
 * null for the payload the sender left out.
 */
package com.garnetec.base_ble_library.busmsg;

import com.garnetec.base_ble_library.bean.DeviceBean;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus message carrying a BleStateEnum, with the device or the received bytes where the
 * event has them.
 */
public class BleStateEventBean {
    private final BleStateEnum msgBus;
    /**
     * Not final, because the static senders set it after construction; null unless posted with a
     * device.
     */
    private DeviceBean deviceBean;
    private byte[] receiveByte;

    public BleStateEventBean(BleStateEnum msgBus) {
        this.msgBus = msgBus;
    }

    public static void sendEventBus(BleStateEnum msgBus) {
        EventBus.getDefault().post(new BleStateEventBean(msgBus));
    }

    public static void sendEventBus(BleStateEnum msgBus, DeviceBean deviceBean) {
        BleStateEventBean bean = new BleStateEventBean(msgBus);
        bean.deviceBean = deviceBean;
        EventBus.getDefault().post(bean);
    }

    public static void sendEventBus(BleStateEnum msgBus, byte[] receiveByte) {
        BleStateEventBean bean = new BleStateEventBean(msgBus);
        // The array is stored as given, without a copy.
        bean.receiveByte = receiveByte;
        EventBus.getDefault().post(bean);
    }

    public BleStateEnum getMsgBus() {
        return msgBus;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public byte[] getReceiveByte() {
        return receiveByte;
    }
}
