/*
 * Immutable snapshot of wave playback progress: current and total as display strings, plus an
 * integer progress value. The constructor sets all three once.
 */
package com.fentero.liwumao.home.fragment.bean;

public class WavePlayProgressBean {
    private final String curr;
    private final String total;
    private final int progress;

    public WavePlayProgressBean(String curr, String total, int progress) {
        this.curr = curr;
        this.total = total;
        this.progress = progress;
    }

    public String getCurr() {
        return curr;
    }

    public String getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }
}
