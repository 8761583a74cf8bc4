/*
 * Holds one row of the VIP screen list: a type fixed by the constructor, plus the plan list and
 * membership expiry time that the matching row type reads.
 */
package com.syvarix.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VIPMultiItemBean implements MultiItemEntity {

    public static final int TYPE_USER = 1;
    public static final int TYPE_VIP_PRICE = 2;
    public static final int TYPE_PAY = 3;

    private int itemType;
    private List<VIPListBean> vipPrice;
    /**
     * Seconds timestamp stored as an int; VIPAdaoter reads 0 as no membership and compares any
     * other value with the current time in seconds.
     */
    private int vip_time;


    public List<VIPListBean> getVipPrice() {
        return vipPrice;
    }

    /**
     * Both setters return this, so a row can be built and filled in one chained expression.
     */
    public VIPMultiItemBean setVipPrice(List<VIPListBean> vipPrice) {
        this.vipPrice = vipPrice;
        return this;
    }

    public int getVip_time() {
        return vip_time;
    }

    public VIPMultiItemBean setVip_time(int vip_time) {
        this.vip_time = vip_time;
        return this;
    }

    public VIPMultiItemBean(int type) {
        itemType = type;

    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
