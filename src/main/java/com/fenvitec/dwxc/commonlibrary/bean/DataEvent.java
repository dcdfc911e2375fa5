package com.fenvitec.dwxc.commonlibrary.bean;

/**
 * EventBus message of the old API layer: type 0 means the login has expired; data carries what
 * the event is about, if anything.
 */
public class DataEvent {
    private final int type;
    private final Object data;

    public DataEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
