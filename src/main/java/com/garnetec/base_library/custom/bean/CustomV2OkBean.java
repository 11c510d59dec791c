/*
 * Seven nullable frame slots, one per mode kind, with plain accessors. isShowOK is the only
 * derived value and turns true as soon as any one slot is non-null. Nothing here clears the slots
 * together, so resetting all of them means calling each setter with null.
 */
package com.garnetec.base_library.custom.bean;

/**
 * The frames of the modes running since the last OK, one per mode kind (null = not running).
 * OK is enabled as soon as one kind has a frame.
 */
public class CustomV2OkBean {
    /**
     * Each slot keeps the array given to its setter by reference, so a later change to that array
     * also shows here.
     */
    private byte[] vibrate_bytes;
    private byte[] flap_bytes;
    private byte[] stretch_bytes;
    private byte[] suck_bytes;
    private byte[] gunlock_bytes;
    private byte[] sway_bytes;
    private byte[] rotate_bytes;

    /**
     * Checks the slots in field order and stops at the first non-null one. With every slot null,
     * as right after construction, it returns false.
     */
    public boolean isShowOK() {
        return vibrate_bytes != null || flap_bytes != null || stretch_bytes != null
                || suck_bytes != null || gunlock_bytes != null || sway_bytes != null
                || rotate_bytes != null;
    }

    public byte[] getVibrate_bytes() {
        return vibrate_bytes;
    }

    public void setVibrate_bytes(byte[] vibrate_bytes) {
        this.vibrate_bytes = vibrate_bytes;
    }

    public byte[] getFlap_bytes() {
        return flap_bytes;
    }

    public void setFlap_bytes(byte[] flap_bytes) {
        this.flap_bytes = flap_bytes;
    }

    public byte[] getStretch_bytes() {
        return stretch_bytes;
    }

    public void setStretch_bytes(byte[] stretch_bytes) {
        this.stretch_bytes = stretch_bytes;
    }

    public byte[] getSuck_bytes() {
        return suck_bytes;
    }

    public void setSuck_bytes(byte[] suck_bytes) {
        this.suck_bytes = suck_bytes;
    }

    public byte[] getGunlock_bytes() {
        return gunlock_bytes;
    }

    public void setGunlock_bytes(byte[] gunlock_bytes) {
        this.gunlock_bytes = gunlock_bytes;
    }

    public byte[] getSway_bytes() {
        return sway_bytes;
    }

    public void setSway_bytes(byte[] sway_bytes) {
        this.sway_bytes = sway_bytes;
    }

    public byte[] getRotate_bytes() {
        return rotate_bytes;
    }

    public void setRotate_bytes(byte[] rotate_bytes) {
        this.rotate_bytes = rotate_bytes;
    }
}
