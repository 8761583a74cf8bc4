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

    /**
     * The user's profile part of the login answer; nothing in it is read.
     */
    public static class UserinfoBean implements Serializable {
    }

    /**
     * Login token; userId and userToken are kept in preferences after a login.
     */
    public static class UsertokenBean implements Serializable {

        private int userId;
        private String userToken;

        public int getUserId() {
            return userId;
        }

        public String getUserToken() {
            return userToken;
        }
    }
}
