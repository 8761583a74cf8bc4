/*
 * Holds a check-in list of day entries, each with long and short date text and an int signin
 * value, all read and written through plain accessors.
 */
package com.syvarix.me.bean;

import java.util.List;

public class CheckInBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String long_date;
        private String short_date;
        /**
         * Kept as an int, not a boolean; nothing here gives its values a meaning.
         */
        private int signin;

        public String getLong_date() {
            return long_date;
        }

        public void setLong_date(String long_date) {
            this.long_date = long_date;
        }

        public String getShort_date() {
            return short_date;
        }

        public void setShort_date(String short_date) {
            this.short_date = short_date;
        }

        public int getSignin() {
            return signin;
        }

        public void setSignin(int signin) {
            this.signin = signin;
        }
    }
}
