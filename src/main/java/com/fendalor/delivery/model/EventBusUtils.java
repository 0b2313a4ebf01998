/*
 * Pairs a generic payload with an integer code; both are set only by the constructor and read back
 * through getters.
 */
package com.fendalor.delivery.model;

public class EventBusUtils<T> {
    private T data;
    private int what;


    public EventBusUtils(T data, int what) {
        this.data = data;
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public int getWhat() {
        return what;
    }
}
