package com.garnetec.network;

/**
 * HTTP method of a NetworkManager request; anything that is not Get, Put or Delete is sent as POST.
 */
public enum NetworkTypeEnum {
    NetworkType_Get,
    NetworkType_Post,
    NetworkType_Put,
    NetworkType_Delete
}
