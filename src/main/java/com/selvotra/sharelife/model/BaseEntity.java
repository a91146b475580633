package com.selvotra.sharelife.model;

/**
 * Envelope of every Retrofit reply: {"code":..,"msg":"..","data":{..}}. Code 1 is success; the
 * callers read the code themselves.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
