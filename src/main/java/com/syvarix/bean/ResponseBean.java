package com.syvarix.bean;

/**
 * Envelope of every API answer: status 1 means success, info is the server message, data the body.
 */
public class ResponseBean<T> {

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
