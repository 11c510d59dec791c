package com.garnetec.base_library.setting.ota.bean;

import java.io.Serializable;

/**
 * A newer firmware the firmware check found for the connected toy (the "data" of its answer).
 */
public class FirmwareBean implements Serializable {
    private String id;
    /** The toy's unique encoding the firmware is for. */
    private String coding;
    private String version;
    /** Where the firmware file is downloaded from; empty means the download endpoint by id. */
    private String url;
    /** File size in bytes, 0 when unknown. */
    private long size;
    private String description;

    public String getId() {
        return id;
    }

    public String getCoding() {
        return coding;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }
}
