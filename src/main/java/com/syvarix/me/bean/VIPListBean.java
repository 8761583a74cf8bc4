package com.syvarix.me.bean;

/**
 * One VIP card on sale; money is in cents.
 */
public class VIPListBean {

    private String id;
    private int money;
    private String name;
    private String describe;

    public String getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }
}
