package com.selvotra.sharelife.model;

/**
 * An OkGo reply whose data is not needed (Void): only code and msg are parsed.
 */
public class SimpleResponse {
    public int code;
    public String msg;

    public OryResponse<Void> toLzyResponse() {
        OryResponse<Void> response = new OryResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
