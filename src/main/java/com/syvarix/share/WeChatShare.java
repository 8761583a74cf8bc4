/*
 * Shares text, images, music, video and web pages to WeChat through the OpenSDK, as a process-wide
 * singleton on the application context. Each start method saves the callback, stops with a toast
 * when the client is missing, builds a WXMediaMessage and sends a SendMessageToWX.Req whose scene
 * comes from the bean and whose transaction is the type plus the current milliseconds. Every kind
 * but text first loads the bean's thumbData through GlideUtlis and builds the request inside the
 * Glide callback, so sending happens later. Results come back when other code calls onResponse,
 * which forwards to the last saved callback.
 */
package com.syvarix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvarix.R;
import com.syvarix.pay.WeChatPay;
import com.syvarix.share.bean.WeChatShareBean;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.ToastShowUtils;
import com.syvarix.utlis.glide.GlideUtlis;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.share
 * @ClassName: WeChatShare
 * @Description: 微信分享
 */
public class WeChatShare implements IWcChatShare<WeChatShareBean> {
    /**
     * Registered with the same id string as in WeChatPay, but this is a separate IWXAPI object.
     */
    private IWXAPI api;
    private Context mContext;
    /**
     * Overwritten by each start method before the install check, so it always points at the most
     * recent caller, even when nothing was sent.
     */
    private IShareCallBack mShareCallBack;
    /**
     * These values 0, 1 and 2 match the OpenSDK's session, timeline and favorite scene values;
     * req.scene takes whatever int the bean holds.
     */
    public static final int WECHAT_SHARE_TYPE_TALK = 0;
    public static final int WECHAT_SHARE_TYPE_FRENDS = 1;
    public static final int WECHAT_SHARE_TYPE_FAVORITE = 2;

    private static WeChatShare weChatShare;

    private WeChatShare(Context context) {
        mContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WeChatShare getInstance(Context context) {
        // Double-checked lazy creation; later calls ignore their context argument, and the lock is
        // taken on the WeChatPay class object.
        if (weChatShare == null) {
            synchronized (WeChatPay.class) {
                if (weChatShare == null) {
                    weChatShare = new WeChatShare(context);
                }
            }
        }
        return weChatShare;
    }

    public IWXAPI getApi() {
        return api;
    }

    private boolean checkWeChatInstalled() {
        // Only installation is checked here; unlike WeChatPay there is no API level check, so an
        // older client still receives the request.
        if (!api.isWXAppInstalled()) {
            ToastShowUtils.getInstance().showCustomShortFailure(mContext.getResources().getString(R.string.install_we_chat_client_first));
            return false;
        }
        return true;
    }

    @Override
    public void startShareText(WeChatShareBean shareBean, IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
        if (checkWeChatInstalled()) {
            //初始化一个 WXTextObject 对象，填写分享的文本内容
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareBean.getText();
            //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // The same text doubles as the message description.
            msg.description = shareBean.getText();
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // With type "text" and a clock reading of 123, the transaction is "text123"; two text
            // shares in the same millisecond get the same transaction.
            req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = shareBean.getScene();
            // 调用api接口，发送数据到微信
            api.sendReq(req);
        }
    }

    @Override
    public void startShareImage(WeChatShareBean shareBean, IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
        if (checkWeChatInstalled()) {

            // The request is built only after Glide delivers a bitmap, so startShareImage returns
            // before anything is sent; the full image and its thumbnail both come from that one
            // bitmap.
            GlideUtlis.getInstance(mContext).setGlideCustomTarget(shareBean.getThumbData(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //初始化一个 WXImageObject 对象
                    WXImageObject imageObj = new WXImageObject(OtherUtlis.getInstance().bitmap2Bytes(resource, 10 * 1024 * 1024));
                    //用 WXImageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    // imageObj's bytes came from bitmap2Bytes with 10 * 1024 * 1024 = 10485760 as
                    // second argument; the thumbnail below is the bitmap scaled to 150 x 150 and
                    // passed 32, as music, video and web thumbnails are.
                    msg.mediaObject = imageObj;

                    //设置缩略图
                    msg.thumbData = OtherUtlis.getInstance().bitmap2Bytes(Bitmap.createScaledBitmap(resource, 150, 150, true), 32);

                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    //调用api接口，发送数据到微信
                    api.sendReq(req);
                }

                // Empty, so for an image share nothing is sent if Glide clears the load instead of
                // delivering a bitmap.
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    @Override
    public void startShareMusic(WeChatShareBean shareBean, IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
        if (checkWeChatInstalled()) {
            GlideUtlis.getInstance(mContext).setGlideCustomTarget(shareBean.getThumbData(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    WXMusicObject music = new WXMusicObject();
                    music.musicUrl = shareBean.getUrl();

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = music;
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDescription();
                    // Here the thumbnail is the loaded bitmap at its own size, not scaled to 150 x
                    // 150 as in the image share.
                    msg.thumbData = OtherUtlis.getInstance().bitmap2Bytes(resource, 32);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("music");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    api.sendReq(req);
                }

                // Sends the same music request without a thumbnail when Glide calls onLoadCleared,
                // so the share can still go out without a picture.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    WXMusicObject music = new WXMusicObject();
                    music.musicUrl = shareBean.getUrl();

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = music;
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDescription();
                    msg.thumbData = null;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("music");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    api.sendReq(req);
                }
            });
        }
    }

    @Override
    public void startShareVideo(WeChatShareBean shareBean, IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
        if (checkWeChatInstalled()) {
            GlideUtlis.getInstance(mContext).setGlideCustomTarget(shareBean.getThumbData(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = shareBean.getUrl();

                    // The video object goes in through the WXMediaMessage constructor, whereas
                    // text and music set mediaObject directly.
                    WXMediaMessage msg = new WXMediaMessage(video);
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDescription();
                    msg.thumbData = OtherUtlis.getInstance().bitmap2Bytes(resource, 32);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("video");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    api.sendReq(req);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = shareBean.getUrl();

                    WXMediaMessage msg = new WXMediaMessage(video);
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDescription();
                    // No bitmap is available in this callback, so only the title, description and
                    // URL are sent.
                    msg.thumbData = null;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("video");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    api.sendReq(req);
                }
            });
        }
    }

    @Override
    public void startShareWeb(WeChatShareBean shareBean, IShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
        if (checkWeChatInstalled()) {
            GlideUtlis.getInstance(mContext).setGlideCustomTarget(shareBean.getThumbData(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //初始化WXWebpageObject，填写url
                    WXWebpageObject webpage = new WXWebpageObject();
                    // getUrl serves as the page link here, just as it is the music and video URL
                    // in the other methods.
                    webpage.webpageUrl = shareBean.getUrl();
                    //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDescription();
                    msg.thumbData = OtherUtlis.getInstance().bitmap2Bytes(resource, 32);
                    //初始化一个 SendMessageToWX.Req，填写transaction与
                    // WXMediaMessage对象，添加到微信
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    api.sendReq(req);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    //初始化WXWebpageObject，填写url
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareBean.getUrl();
                    //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareBean.getTitle();
                    msg.description = shareBean.getDescription();
                    // Same request as in onResourceReady, only without thumbnail bytes.
                    msg.thumbData = null;
                    //初始化一个 SendMessageToWX.Req，填写transaction与
                    // WXMediaMessage对象，添加到微信
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = shareBean.getScene();
                    api.sendReq(req);
                }
            });
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count; otherwise the type prefix lets the kind of
        // share be read from the transaction string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void onResponse(int code) {
        // Throws NullPointerException if no start method has run yet; after several starts, only
        // the newest callback receives the code.
        mShareCallBack.onResponse(code);
    }


}
