/*
 * Holds the WeChat user profile answer together with the access token, so one object carries both
 * the profile and the token. accessToken is the only field with a setter; every other field can
 * only be read here. Like the other fields, the token starts as null.
 */
package com.syvarix.login.bean;

/**
 * WeChat user info answer (no envelope); errcode 0 means success. accessToken is set by the app.
 */
public class WXUserBean {

    private int errcode;
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;
    /**
     * Null until setAccessToken runs, so read it only after that call.
     */
    private String accessToken;

    public int getErrcode() {
        return errcode;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
