package com.syvarix.share;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.share
 * @ClassName: IShareCallBack
 */
public interface IShareCallBack {
    /**
     * Receives the codes relayed by WeChatShare.onResponse.
     */
    void onResponse(int code);
}
