/*
 * Describes one row of the search screen list for a multi-type adapter: getItemType returns the
 * constant given to the constructor, choosing among history, hot tags, clear-history, video, audio
 * and tutor rows. The remaining fields form a shared pool that a row fills as its type needs, and
 * they stay false or null otherwise. Setters return this so the type and its data can be set in
 * one chained expression.
 */
package com.syvarix.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.bean.AuthorBean;

import java.util.List;

public class SearchMultiItemBean implements MultiItemEntity {
    //1、搜索历史
    public static final int TYPE_HISTORY = 1;
    //2、热门搜索
    public static final int TYPE_HOT = 2;
    //3、清空历史搜索
    public static final int TYPE_CLEAR_HISTORY = 3;
    //4、视频
    public static final int TYPE_VIDEO = 4;
    //5、音频
    public static final int TYPE_AUDIO = 5;
    //6、导师
    public static final int TYPE_TUTOR = 6;

    /**
     * Set only through the constructor, so the row kind cannot change after creation.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public SearchMultiItemBean(int itemType) {

        this.itemType = itemType;
    }


    /**
     * Defaults to false until setMore is called.
     */
    private boolean more;
    private String k;
    /**
     * Hot search tags, typed by the TagsBean class nested in SearchHotTagBean.
     */
    private List<SearchHotTagBean.TagsBean> tags;
    private List<AodioNodeBean> video_result;
    private List<AodioNodeBean> audio_result;
    private List<AuthorBean> author_result;

    public boolean isMore() {
        return more;
    }

    public SearchMultiItemBean setMore(boolean more) {
        this.more = more;
        return this;
    }

    public String getK() {
        return k;
    }

    public SearchMultiItemBean setK(String k) {
        this.k = k;
        return this;
    }

    public List<SearchHotTagBean.TagsBean> getTags() {
        return tags;
    }

    public SearchMultiItemBean setTags(List<SearchHotTagBean.TagsBean> tags) {
        this.tags = tags;
        return this;
    }

    public List<AodioNodeBean> getVideo_result() {
        return video_result;
    }

    public SearchMultiItemBean setVideo_result(List<AodioNodeBean> video_result) {
        this.video_result = video_result;
        return this;
    }

    public List<AodioNodeBean> getAudio_result() {
        return audio_result;
    }

    public SearchMultiItemBean setAudio_result(List<AodioNodeBean> audio_result) {
        this.audio_result = audio_result;
        return this;
    }

    public List<AuthorBean> getAuthor_result() {
        return author_result;
    }

    public SearchMultiItemBean setAuthor_result(List<AuthorBean> author_result) {
        this.author_result = author_result;
        return this;
    }

}
