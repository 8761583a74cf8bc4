package com.syvarix.share;

import com.syvarix.share.bean.BaseShareBean;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.share
 * @ClassName: ISinaWeiboShare
 * @Description: 新浪微博分享接口
 */
public interface ISinaWeiboShare<T extends BaseShareBean> {
    /**
     * Each method builds one kind of Weibo content; payParam carries the share content.
     */
    void startShareText(T payParam, IShareCallBack shareCallBack);

    void startShareImage(T payParam, IShareCallBack shareCallBack);

    void startShareMultiImage(T payParam, IShareCallBack shareCallBack);

    void startShareVideo(T payParam, IShareCallBack shareCallBack);

    void startShareWeb(T payParam, IShareCallBack shareCallBack);
}
