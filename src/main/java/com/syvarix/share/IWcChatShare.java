/*
 * Declares the five WeChat share kinds, text, image, music, video and web page, each taking a
 * share bean of type T and a callback; WeChatShare implements it for WeChatShareBean.
 */
package com.syvarix.share;

import com.syvarix.share.bean.BaseShareBean;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.share
 * @ClassName: IWcChatShare
 * @Description: 微信分享接口
 */
public interface IWcChatShare<T extends BaseShareBean> {
    void startShareText(T shareBean, IShareCallBack shareCallBack);

    void startShareImage(T shareBean, IShareCallBack shareCallBack);

    void startShareMusic(T shareBean, IShareCallBack shareCallBack);

    void startShareVideo(T shareBean, IShareCallBack shareCallBack);

    void startShareWeb(T shareBean, IShareCallBack shareCallBack);
}
