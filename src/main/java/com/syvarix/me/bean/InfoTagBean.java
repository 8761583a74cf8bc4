package com.syvarix.me.bean;

import java.util.List;

/**
 * Tags a user can pick for the profile. select is the app's mark of a picked chip.
 */
public class InfoTagBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
