package com.garnetec.base_library.remote.manager;

/**
 * Events of the remote-play room connection, posted on the default EventBus through SocketEventBus.
 */
public enum SocketEvent {
    SocketEvent_Connected,
    SocketEvent_ConnectError,
    SocketEvent_CreateSuccess,
    SocketEvent_JoinSuccess,
    SocketEvent_RecoverSuccess,
    SocketEvent_ReceiveError,
    SocketEvent_ReceiveJSONData,
    SocketEvent_RoomNumJoin,
    // the other members' names arrived (RemoteManager.getRoomNameList)
    SocketEvent_RoomNameList,
    // local only: stop every mode
    SocketEvent_SendStopAll,
}
