package com.garnetec.base_ble_library.busmsg;

/**
 * Bluetooth and toy state events posted by BleManager on EventBus.
 */
public enum BleStateEnum {
    BleEvent_OpenBluetooth,
    BleEvent_CloseBluetooth,
    BleEvent_StarScan,
    BleEvent_StopScan,
    BleEvent_RefreshList,
    BleEvent_Connected,
    BleEvent_DisConnect,
    BleEvent_ErrorVersion,
    BleEvent_BatteryChange,
    BleEvent_BatteryLoading,
    BleEvent_SubConnectChange,
    BleEvent_FirmwareVersion,
    BleEvent_FirmwareSuccess,
    BleEvent_ShowHintDialog
}
