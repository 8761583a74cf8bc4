package com.syvarix.login.bean;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent or Bundle extra; usertoken may be null.
 */
public class UserBean implements Serializable {

    private UserinfoBean userinfo;
    private UsertokenBean usertoken;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public UsertokenBean getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(UsertokenBean usertoken) {
        this.usertoken = usertoken;
    }
}
