package com.garnetec.base_ble_library.uuid;

import java.util.UUID;

/**
 * GATT service and characteristic UUIDs of the toys. The product's own values are not in this
 * code base; these are values of this project, shared by BleManager and the toy stand-in.
 */
public class UUIDManager {
    // main path: V1 / V2 toys
    public static final UUID serviceUUID = UUID.fromString("6c5f0001-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    public static final UUID writeUUID = UUID.fromString("6c5f0002-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    public static final UUID notifyUUID = UUID.fromString("6c5f0003-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    // toys matched by name
    public static final UUID alexService = UUID.fromString("6c5f0101-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    public static final UUID alexWrite = UUID.fromString("6c5f0102-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    public static final UUID alexNotify = UUID.fromString("6c5f0103-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    // version 0.6 toys
    public static final UUID V_0_6_service = UUID.fromString("6c5f0601-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    public static final UUID V_0_6_read = UUID.fromString("6c5f0602-2b3e-4d7a-9c1f-5a0e8b7d3c21");
    // Client Characteristic Configuration descriptor (standard)
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
