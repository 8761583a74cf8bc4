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
     * Each method builds one kind of Weibo content; shareBean carries the share content.
     */
    void startShareText(T shareBean, IShareCallBack shareCallBack);

    void startShareImage(T shareBean, IShareCallBack shareCallBack);

    void startShareMultiImage(T shareBean, IShareCallBack shareCallBack);

    void startShareVideo(T shareBean, IShareCallBack shareCallBack);

    void startShareWeb(T shareBean, IShareCallBack shareCallBack);
}
