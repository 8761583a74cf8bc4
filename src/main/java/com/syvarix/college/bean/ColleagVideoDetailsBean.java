/*
 * Holds the full detail record of one course video as plain fields: file data, counters, flags,
 * author data, a nested DetailsCatalogBean in course_node and a nested BtnActivateBean in
 * btn_activate. Every member is a get/set pair that stores or returns the field as is, with no
 * checks or derived values. The class is Serializable, so an instance can be written out whole
 * with its nested objects, provided each nested value is itself serializable.
 */
package com.syvarix.college.bean;

import java.io.Serializable;

public class ColleagVideoDetailsBean implements Serializable {

    /**
     * current_speed is the only long field; every other number here is an int, which holds at most
     * 2147483647, so larger values fit only in current_speed.
     */
    private long current_speed;
    private int create_time;
    private String course_cover;
    private String course_file;
    private int course_id;
    private String course_name;
    /**
     * course_node stays null until set; writing this object out with a non-null course_node works
     * only if DetailsCatalogBean is Serializable too, otherwise Java throws
     * NotSerializableException.
     */
    private DetailsCatalogBean course_node;
    private int course_node_count;
    private int id;
    private String name;
    private String cover;
    private int course_file_duration;
    private String course_file_format;
    /**
     * course_file_size and course_file_duration are ints with no unit attached here, and
     * course_file_format is a free String with no check against known formats.
     */
    private int course_file_size;
    private int comment_count;
    private int click_count;
    private int share_count;
    private int learn_count;
    private int praise_count;
    /**
     * is_like, is_top, is_boutique, is_vip and is_free are stored as int, so callers compare
     * numbers rather than test a boolean, while user_is_vip and is_buy are real booleans; an unset
     * int flag reads 0 and an unset boolean reads false.
     */
    private int is_like;
    private int is_top;
    private int status;
    private int number;
    private int course_template;
    private int player_num;
    private int is_boutique;
    private String content;
    private String course_content;
    private String course_guide;
    /**
     * enclosure_file, course_file, cover and course_cover are plain Strings that stay null until
     * set; nothing here checks their form.
     */
    private String enclosure_file;

    private int  collection_count;

    private int is_vip;

    /**
     * The boolean getters put the is prefix before the full field name, giving isUser_is_vip here
     * and isIs_buy below, while the int flags use get, as in getIs_free.
     */
    public boolean isUser_is_vip() {
        return user_is_vip;
    }

    public void setUser_is_vip(boolean user_is_vip) {
        this.user_is_vip = user_is_vip;
    }

    /**
     * Declared after its accessors; field position has no effect on Java access, so moving it
     * changes nothing.
     */
    private boolean user_is_vip;

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    private int is_free;

    public boolean isIs_buy() {
        return is_buy;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
    }

    private boolean is_buy;

    public int getPlayer_num() {
        return player_num;
    }

    public void setPlayer_num(int player_num) {
        this.player_num = player_num;
    }


    /**
     * The five author_ fields repeat the author data that DetailsIntroductionBean carries under
     * the same names, and they start as 0 or null until set.
     */
    private int author_id;
    private String author_realname;
    private String author_avatar;
    private String author_signs;
    private String author_content;

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public DetailsCatalogBean getCourse_node() {
        return course_node;
    }

    public void setCourse_node(DetailsCatalogBean course_node) {
        this.course_node = course_node;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCourse_template() {
        return course_template;
    }

    public void setCourse_template(int course_template) {
        this.course_template = course_template;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getIs_boutique() {
        return is_boutique;
    }

    public void setIs_boutique(int is_boutique) {
        this.is_boutique = is_boutique;
    }

    public String getCourse_file() {
        return course_file;
    }

    public void setCourse_file(String course_file) {
        this.course_file = course_file;
    }

    public int getCourse_file_size() {
        return course_file_size;
    }

    public void setCourse_file_size(int course_file_size) {
        this.course_file_size = course_file_size;
    }

    public String getCourse_file_format() {
        return course_file_format;
    }

    public void setCourse_file_format(String course_file_format) {
        this.course_file_format = course_file_format;
    }

    public int getCourse_file_duration() {
        return course_file_duration;
    }

    public void setCourse_file_duration(int course_file_duration) {
        this.course_file_duration = course_file_duration;
    }

    public String getEnclosure_file() {
        return enclosure_file;
    }

    public void setEnclosure_file(String enclosure_file) {
        this.enclosure_file = enclosure_file;
    }

    /**
     * The counters are set directly and nothing here increments them, so a change needs a set call
     * with the new value, for example setPraise_count(getPraise_count() + 1).
     */
    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public void setLearn_count(int learn_count) {
        this.learn_count = learn_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    /**
     * course_node_count is stored on its own and is not computed from course_node, so the two can
     * disagree if only one is set.
     */
    public int getCourse_node_count() {
        return course_node_count;
    }

    public void setCourse_node_count(int course_node_count) {
        this.course_node_count = course_node_count;
    }

    public String getCourse_content() {
        return course_content;
    }

    public void setCourse_content(String course_content) {
        this.course_content = course_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourse_guide() {
        return course_guide;
    }

    public void setCourse_guide(String course_guide) {
        this.course_guide = course_guide;
    }

    public String getAuthor_realname() {
        return author_realname;
    }

    public void setAuthor_realname(String author_realname) {
        this.author_realname = author_realname;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public String getAuthor_signs() {
        return author_signs;
    }

    public void setAuthor_signs(String author_signs) {
        this.author_signs = author_signs;
    }

    public String getAuthor_content() {
        return author_content;
    }

    public void setAuthor_content(String author_content) {
        this.author_content = author_content;
    }

    public long getCurrent_speed() {
        return current_speed;
    }

    public void setCurrent_speed(long current_speed) {
        this.current_speed = current_speed;
    }


    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    /**
     * Groups four switches, share, collection, praise and comment, each false until set. Being
     * static, it holds no reference to an enclosing ColleagVideoDetailsBean and can be created
     * alone; being Serializable, it is written out together with the btn_activate field that holds
     * it.
     */
    public static class BtnActivateBean implements Serializable{

        private boolean share;
        private boolean collection;
        private boolean praise;
        private boolean comment;

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }
    }

    /**
     * btn_activate is null until setBtn_activate is called, so a caller of getBtn_activate must
     * check for null before reading any switch.
     */
    private BtnActivateBean btn_activate;

    public BtnActivateBean getBtn_activate() {
        return btn_activate;
    }

    public void setBtn_activate(BtnActivateBean btn_activate) {
        this.btn_activate = btn_activate;
    }

}
