package com.syvarix.login.bean;

/**
 * WeChat access token answer (no envelope); errcode 0 means success.
 */
public class WXBean {

    private int errcode;
    private String access_token;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
