/*
 * Unchecked exception for request results, built either from a message or from a numeric result
 * code that is first turned into text.
 */
package com.selvotra.sharelife.exception;

public class HttpTimeException extends RuntimeException{

    public static final int NO_DATA = 2;

    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Maps a result code to text: NO_DATA (2) gives the no-data message, and any other code gives
     * "error".
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }

}
