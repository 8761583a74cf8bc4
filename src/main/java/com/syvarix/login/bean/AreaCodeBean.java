package com.syvarix.login.bean;

import java.util.List;

/**
 * Calling codes to choose from. select is the app's mark of the chosen row, not sent by the server.
 */
public class AreaCodeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        /**
         * Calling code without "+", for example "86".
         */
        private String mobile_calling_code;
        private boolean select;

        public String getName() {
            return name;
        }

        public String getMobile_calling_code() {
            return mobile_calling_code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
