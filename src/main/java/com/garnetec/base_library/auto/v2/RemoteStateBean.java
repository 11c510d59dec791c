package com.garnetec.base_library.auto.v2;

/**
 * Connection state of the partner's toy sent to the room: its product code and its paired sub
 * device.
 */
public class RemoteStateBean {
    private long connectProduct;
    private int subProduct;
    private boolean subConnectState;

    public long getConnectProduct() {
        return connectProduct;
    }

    public void setConnectProduct(long connectProduct) {
        this.connectProduct = connectProduct;
    }

    public int getSubProduct() {
        return subProduct;
    }

    public void setSubProduct(int subProduct) {
        this.subProduct = subProduct;
    }

    public boolean isSubConnectState() {
        return subConnectState;
    }

    public void setSubConnectState(boolean subConnectState) {
        this.subConnectState = subConnectState;
    }
}
