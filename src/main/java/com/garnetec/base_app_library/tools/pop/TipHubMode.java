package com.garnetec.base_app_library.tools.pop;

/**
 * Kind of tip TipsHubManager shows; picks the tip's icon.
 */
public enum TipHubMode {
    Hub_Success,
    Hub_Failure,
    Hub_Info
}
