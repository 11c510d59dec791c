/*
 * Kinds of long-distance room events that LongDistanceEventBean posts on the EventBus.
 */
package com.garnetec.base_library.longdistance.event;

public enum LongDistanceEvent {
    LongDistance_Create_Success,
    LongDistance_Room_Control,
    LongDistance_Room_OpenPermission,
    LongDistance_Room_ClosePermission,
}
