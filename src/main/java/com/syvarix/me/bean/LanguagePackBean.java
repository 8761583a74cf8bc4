package com.syvarix.me.bean;

import java.util.List;

/**
 * Languages to choose from; code is what is stored as "locale" and sent as languageCode.
 */
public class LanguagePackBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
