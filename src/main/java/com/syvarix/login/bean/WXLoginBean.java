package com.syvarix.login.bean;

/**
 * WeChat login answer with its own envelope: status 1 logged in, 2 the phone must be bound first.
 */
public class WXLoginBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean.UsertokenBean usertoken;

        public UserBean.UsertokenBean getUsertoken() {
            return usertoken;
        }
    }
}
