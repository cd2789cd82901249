/*
 * Generic EventBus payload: code is an int chosen by the poster to tell events apart, and data
 * stays null when the one-argument constructor is used.
 */
package com.zalmeno.blslib.eventbus;

/**
 * EventBus事件，code区分事件，data携带数据
 */
public class Event<T> {

    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
