package com.selvotra.sharelife.model;

/**
 * Envelope of the OkGo replies, read by callback/JsonCallback and JsonConvert.
 */
public class OryResponse<T> {
    public int code;
    public String msg;
    public T data;
}
