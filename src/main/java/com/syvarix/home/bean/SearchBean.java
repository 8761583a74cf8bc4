/*
 * Groups the results of one search into three lists, for videos, audio and authors, each null
 * until its setter runs.
 */
package com.syvarix.home.bean;

import com.syvarix.bean.AodioNodeBean;
import com.syvarix.bean.AuthorBean;

import java.util.List;

public class SearchBean {
    /**
     * Video and audio results share the AodioNodeBean element type, so only the field tells them
     * apart.
     */
    private List<AodioNodeBean> video_result;
    private List<AodioNodeBean> audio_result;
    private List<AuthorBean> author_result;

    public List<AodioNodeBean> getVideo_result() {
        return video_result;
    }

    public void setVideo_result(List<AodioNodeBean> video_result) {
        this.video_result = video_result;
    }

    public List<AodioNodeBean> getAudio_result() {
        return audio_result;
    }

    public void setAudio_result(List<AodioNodeBean> audio_result) {
        this.audio_result = audio_result;
    }

    public List<AuthorBean> getAuthor_result() {
        return author_result;
    }

    public void setAuthor_result(List<AuthorBean> author_result) {
        this.author_result = author_result;
    }
}
