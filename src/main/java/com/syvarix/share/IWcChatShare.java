package com.syvarix.share;

import com.syvarix.share.bean.BaseShareBean;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.share
 * @ClassName: IWcChatShare
 * @Description: 微信分享接口
 */
public interface IWcChatShare<T extends BaseShareBean> {
    /**
     * In WeChatShare every method stores the callback and sends only when WeChat is installed; the
     * scene comes from the bean.
     */
    void startShareText(T payParam, IShareCallBack shareCallBack);

    void startShareImage(T payParam, IShareCallBack shareCallBack);

    void startShareMusic(T payParam, IShareCallBack shareCallBack);

    void startShareVideo(T payParam, IShareCallBack shareCallBack);

    void startShareWeb(T payParam, IShareCallBack shareCallBack);
}
