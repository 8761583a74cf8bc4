/*
 * Builds Weibo share messages from a SinaWeiboBean. One instance is kept per Activity: getInstance
 * replaces it whenever a different Activity asks, and the constructor binds a registered
 * WbShareHandler to that Activity. Each start method makes a fresh WeiboMultiMessage, fills one
 * kind of content and stores it in weiboMessage, so the last call decides its content. Image and
 * thumbnail fields come from drawable resource ids turned into bitmaps through the application
 * context.
 */
package com.syvarix.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.ImageUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.syvarix.share.bean.SinaWeiboBean;

import java.io.File;
import java.util.ArrayList;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.share
 * @ClassName: SinaWeiboShare
 * @Description: 新浪微博分享
 */
public class SinaWeiboShare implements ISinaWeiboShare<SinaWeiboBean> {

    private Context mContext;
    private Activity mActivity;

    private WbShareHandler shareHandler;

    /**
     * Replaced, not merged, by every start method, so text and an image from separate calls never
     * end up in one message.
     */
    private WeiboMultiMessage weiboMessage;

    private static SinaWeiboShare sinaWeiboShare;

    /**
     * Throws ClassCastException if context is not an Activity; mActivity keeps it to tell a new
     * Activity from the one the handler is bound to.
     */
    private SinaWeiboShare(Context context) {
        mContext = context.getApplicationContext();
        mActivity = (Activity) context;
        // WbShareHandler needs the Activity itself, not the application context
        shareHandler = new WbShareHandler((Activity) context);
        // registerApp runs once per instance, which means once for each Activity that asks for a
        // share.
        shareHandler.registerApp();
    }

    /**
     * Made again for each new Activity, so a share never uses one that has finished.
     */
    public static SinaWeiboShare getInstance(Context context) {
        // Compares by reference: the same Activity reuses the instance, while a different one, or
        // the first call, builds a new one. For example, Activity A, then B, then A again creates
        // three instances in turn.
        if (sinaWeiboShare == null || sinaWeiboShare.mActivity != context) {
            synchronized (SinaWeiboShare.class) {
                if (sinaWeiboShare == null || sinaWeiboShare.mActivity != context) {
                    sinaWeiboShare = new SinaWeiboShare(context);
                }
            }
        }
        return sinaWeiboShare;
    }

    @Override
    public void startShareText(SinaWeiboBean sinaWeiboBean, IShareCallBack shareCallBack) {
        weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        TextObject textObject = new TextObject();
        textObject.text = sinaWeiboBean.getText();
        weiboMessage.textObject = textObject;

    }

    @Override
    public void startShareImage(SinaWeiboBean sinaWeiboBean, IShareCallBack shareCallBack) {
        weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        ImageObject imageObject = new ImageObject();
        // getImage is used as a drawable resource id; an id with no resource makes getDrawable
        // throw Resources.NotFoundException.
        imageObject.setImageObject(ImageUtils.drawable2Bitmap(mContext.getResources().getDrawable(sinaWeiboBean.getImage())));
        weiboMessage.imageObject = imageObject;
    }

    @Override
    public void startShareMultiImage(SinaWeiboBean sinaWeiboBean, IShareCallBack shareCallBack) {
        weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(ImageUtils.drawable2Bitmap(mContext.getResources().getDrawable(sinaWeiboBean.getImage())));

        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> imageList = new ArrayList<>();
        // The list holds one file URI, built by joining the app's external files directory and a
        // fixed file name as strings.
        imageList.add(Uri.fromFile(new File(mContext.getExternalFilesDir(null) + "/aaa.png")));
        multiImageObject.setImageList(imageList);

        weiboMessage.multiImageObject = multiImageObject;

    }

    @Override
    public void startShareVideo(SinaWeiboBean sinaWeiboBean, IShareCallBack shareCallBack) {
        weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        VideoSourceObject videoObject = new VideoSourceObject();
        // The video comes from a fixed file name in the app's external files directory, not from
        // the bean.
        videoObject.videoPath = Uri.fromFile(new File(mContext.getExternalFilesDir(null) + "/eeee.mp4"));
        weiboMessage.videoSourceObject = videoObject;
    }

    @Override
    public void startShareWeb(SinaWeiboBean sinaWeiboBean, IShareCallBack shareCallBack) {
        weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID on each call gives every web share its own identify value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = sinaWeiboBean.getTitle();
        mediaObject.description = sinaWeiboBean.getDescription();

        // 设置缩略图
        mediaObject.setThumbImage(ImageUtils.drawable2Bitmap(mContext.getResources().getDrawable(sinaWeiboBean.getThumbImage())));
        // The bean's uri becomes the link opened from the shared card.
        mediaObject.actionUrl = sinaWeiboBean.getUri();
        mediaObject.defaultText = sinaWeiboBean.getDefaultText();
        weiboMessage.mediaObject = mediaObject;
    }


}
