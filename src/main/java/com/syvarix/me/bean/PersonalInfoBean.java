/*
 * Holds the user's profile as parsed from the server. The avatar, nickname, sign-in count and
 * today's sign-in flag have setters so the screen can update them locally after an edit or a
 * sign-in without fetching again.
 */
package com.syvarix.me.bean;

import java.util.List;

/**
 * The user's profile. vip_time is epoch seconds (0 never a member); tags holds the ids of the
 * user's own tags (InfoTagBean.ListBean ids).
 */
public class PersonalInfoBean {

    private String avatar;
    private String nickname;
    private String birthday;
    private String signs;
    /**
     * Kept as List<Integer>, so contains(tag.getId()) autoboxes the int id and matches by value.
     */
    private List<Integer> tags;
    /**
     * Seconds held in an int; multiply by 1000L before building a date.
     */
    private int vip_time;
    /**
     * The membership flag comes from the server on its own and is not worked out from vip_time
     * here.
     */
    private boolean is_vip;
    private int sign_num;
    private boolean today_is_sign;
    private int integral;
    private int partake_course;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSigns() {
        return signs;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public int getVip_time() {
        return vip_time;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getSign_num() {
        return sign_num;
    }

    /**
     * The count can be raised locally after a successful sign-in, together with setToday_is_sign.
     */
    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public boolean isToday_is_sign() {
        return today_is_sign;
    }

    public void setToday_is_sign(boolean today_is_sign) {
        this.today_is_sign = today_is_sign;
    }

    public int getIntegral() {
        return integral;
    }

    public int getPartake_course() {
        return partake_course;
    }
}
