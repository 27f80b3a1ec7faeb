/*
 * Generic envelope that Gson fills; each Response subclass fixes T, so data comes out already
 * typed, and msg carries the server's text.
 */
package com.ralnonor.shoppingguide.model.response;

/**
 * The JSON envelope of every answer: status 0 is success.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
