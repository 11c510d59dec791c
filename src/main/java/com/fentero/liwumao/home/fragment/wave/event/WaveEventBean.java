/*
 * Holds a save event kind, added or removed, and the WaveBean it applies to, in two final fields
 * set once by the constructor, so both travel as one object.
 */
package com.fentero.liwumao.home.fragment.wave.event;

import com.fentero.liwumao.home.fragment.wave.bean.WaveBean;

public class WaveEventBean {
    public WaveEvent getWaveEvent() {
        return waveEvent;
    }

    private final WaveEvent waveEvent;
    private final WaveBean waveBean;

    public WaveEventBean(WaveEvent waveEvent, WaveBean waveBean) {
        this.waveEvent = waveEvent;
        this.waveBean = waveBean;
    }

    public WaveBean getWaveBean() {
        return waveBean;
    }

    public enum WaveEvent {
        SAVE_ADD,
        SAVE_REMOVE
    }
}
