/*
 * Wraps the hot search words as a list of TagsBean, each holding one word in name.
 */
package com.syvarix.home.bean;

import java.util.List;

/**
 * Hot search words.
 */
public class SearchHotTagBean {

    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
