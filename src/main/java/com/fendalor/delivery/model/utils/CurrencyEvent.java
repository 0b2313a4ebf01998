/*
 * A generic EventBus message carrying a payload and an int what code, such as
 * MyState.EVENtBUS_WHAT_20014 with empty data. Both fields are set once in the constructor.
 */
package com.fendalor.delivery.model.utils;

public class CurrencyEvent<T> {

    private T data;
    private int what;

    public CurrencyEvent(T data, int what) {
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
