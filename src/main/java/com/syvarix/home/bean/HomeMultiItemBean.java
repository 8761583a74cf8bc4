/*
 * Wraps one home-page section for a multi-type list adapter: getItemType reports the section
 * constant passed to the constructor, and the list fields hold that section's content.
 * HomeFragment builds one instance per section and fills only the field matching its type through
 * the chained setters, so every other list stays null. The type numbers do not set display order;
 * the list order does, which places TYPE_COURSE_CLASSIFI (8) at position 1 right after the banner.
 */
package com.syvarix.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeMultiItemBean implements MultiItemEntity {
    //1、轮播
    public static final int TYPE_BANNER = 1;
    //2、我的点赞-视频
    public static final int TYPE_ME_LIKE_VIDEO = 2;
    //3、我的点赞-音频
    public static final int TYPE_ME_LIKE_AUDIO = 3;
    //4、精品课程
    public static final int TYPE_GOLD_COURSE = 4;
    //5、热门视频
    public static final int TYPE_POPULAR_VIDEO = 5;
    //6、榜单
    public static final int TYPE_BIG_COFFEE = 6;
    //7、热门音频
    public static final int TYPE_POPULAR_AUDIO = 7;
    //8、课程分类
    public static final int TYPE_COURSE_CLASSIFI = 8;

    /**
     * Fixed at construction and has no setter, so a section that needs a different type needs a
     * new instance.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeMultiItemBean(int itemType) {

        this.itemType = itemType;
    }

    /**
     * Section payloads, all null by default: HomeFragment fills ads for TYPE_BANNER,
     * myCourseClassifi for TYPE_COURSE_CLASSIFI, author_rank for TYPE_BIG_COFFEE, and the list of
     * matching name for each other type.
     */
    private List<HomeBean.AdsBean> ads;
    private List<HomeBean.MyLikeVideoBean> my_like_video;
    private List<HomeCourseClassifiBean> myCourseClassifi;
    private List<HomeBean.MyLikeAudioBean> my_like_audio;
    private List<HomeBean.BoutiqueCourseBean> boutique_course;
    private List<HomeBean.HotVideoBean> hot_video;
    private List<HomeBean.AuthorRankBean> author_rank;
    private List<HomeBean.HotAudioBean> hot_audio;

    public List<HomeBean.AuthorRankBean> getAuthor_rank() {
        return author_rank;
    }

    /**
     * Returns this, like every setter here, so the call can follow the constructor in one
     * expression.
     */
    public HomeMultiItemBean setAuthor_rank(List<HomeBean.AuthorRankBean> author_rank) {
        this.author_rank = author_rank;
        return this;
    }

    public List<HomeBean.AdsBean> getAds() {
        return ads;
    }

    public HomeMultiItemBean setAds(List<HomeBean.AdsBean> ads) {
        this.ads = ads;
        return this;
    }

    public List<HomeBean.MyLikeVideoBean> getMy_like_video() {
        return my_like_video;
    }

    public HomeMultiItemBean setMy_like_video(List<HomeBean.MyLikeVideoBean> my_like_video) {
        this.my_like_video = my_like_video;
        return this;
    }

    public List<HomeCourseClassifiBean> getMyCourseClassifi() {
        return myCourseClassifi;
    }

    public HomeMultiItemBean setMyCourseClassifi(List<HomeCourseClassifiBean> myCourseClassifi) {
        this.myCourseClassifi = myCourseClassifi;
        return this;
    }

    public List<HomeBean.MyLikeAudioBean> getMy_like_audio() {
        return my_like_audio;
    }

    public HomeMultiItemBean setMy_like_audio(List<HomeBean.MyLikeAudioBean> my_like_audio) {
        this.my_like_audio = my_like_audio;
        return this;
    }

    public List<HomeBean.BoutiqueCourseBean> getBoutique_course() {
        return boutique_course;
    }

    public HomeMultiItemBean setBoutique_course(List<HomeBean.BoutiqueCourseBean> boutique_course) {
        this.boutique_course = boutique_course;
        return this;
    }

    public List<HomeBean.HotVideoBean> getHot_video() {
        return hot_video;
    }

    public HomeMultiItemBean setHot_video(List<HomeBean.HotVideoBean> hot_video) {
        this.hot_video = hot_video;
        return this;
    }

    public List<HomeBean.HotAudioBean> getHot_audio() {
        return hot_audio;
    }

    public HomeMultiItemBean setHot_audio(List<HomeBean.HotAudioBean> hot_audio) {
        this.hot_audio = hot_audio;
        return this;
    }
}
