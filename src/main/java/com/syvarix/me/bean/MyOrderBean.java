/*
 * Holds one page of the user's orders, parsed from the server, with the paging data kept beside
 * the list. All fields are read-only through getters.
 */
package com.syvarix.me.bean;

import com.syvarix.bean.PageInfoBean;

import java.util.List;

/**
 * One page of orders with its PageInfoBean.
 */
public class MyOrderBean {

    /**
     * Paging data for this page, used to decide whether another page can be requested.
     */
    private PageInfoBean page_info;
    private List<ListBean> list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order. goods_type 1 is a course; status 1 is unpaid; total_price is in cents; times are
     * epoch seconds.
     */
    public static class ListBean {

        private int goods_type;
        /**
         * goods_id names the item only together with goods_type, since ids of different goods
         * types can overlap.
         */
        private int goods_id;
        private String goods_name;
        private String goods_cover;
        /**
         * Cents, so 1990 shows as 19.90 once divided by 100.
         */
        private int total_price;
        private int status;
        private int add_time;
        private int pay_time;

        public int getGoods_type() {
            return goods_type;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getStatus() {
            return status;
        }

        public int getAdd_time() {
            return add_time;
        }

        public int getPay_time() {
            return pay_time;
        }
    }
}
