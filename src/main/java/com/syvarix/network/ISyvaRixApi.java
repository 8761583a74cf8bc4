/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method maps a path under
 * the base URL to an RxJava 2 Observable; the WeChat calls use an absolute URL instead, and getAPK
 * uses one the caller passes in. NetWorkManager and NetWorkDownloadManager turn the interface into
 * a working client, adding headers or download progress. GET calls send their map as query
 * parameters, form POSTs as url-encoded fields, multipart calls as parts, and the PUT calls a
 * prebuilt RequestBody. Most replies are wrapped in ResponseBean<T>, but the WeChat calls,
 * getWXUserLogin and getCardPackage parse straight into their own beans.
 */
package com.syvarix.network;

import com.syvarix.bean.LearningRecordBean;
import com.syvarix.bean.ResponseBean;
import com.syvarix.college.bean.ColleagAudioListBean;
import com.syvarix.college.bean.ColleagVideoDetailsBean;
import com.syvarix.college.bean.CollegaVideoListBean;
import com.syvarix.college.bean.CommentListBean;
import com.syvarix.college.bean.CourseDetailsBean;
import com.syvarix.college.bean.DetailsCatalogBean;
import com.syvarix.home.bean.CourseListBean;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.home.bean.HomeCourseClassifiBean;
import com.syvarix.home.bean.SearchAudioBean;
import com.syvarix.home.bean.SearchAuthorBean;
import com.syvarix.home.bean.SearchBean;
import com.syvarix.home.bean.SearchHotTagBean;
import com.syvarix.home.bean.SearchVideoBean;
import com.syvarix.home.bean.UpdatedVersionBean;
import com.syvarix.login.bean.AreaCodeBean;
import com.syvarix.login.bean.UserBean;
import com.syvarix.login.bean.WXBean;
import com.syvarix.login.bean.WXLoginBean;
import com.syvarix.login.bean.WXUserBean;
import com.syvarix.me.bean.CardPackageBean;
import com.syvarix.me.bean.CheckInBean;
import com.syvarix.me.bean.CollectionCourseBean;
import com.syvarix.me.bean.ConfigurationBean;
import com.syvarix.me.bean.FeedbackBean;
import com.syvarix.me.bean.HelpCenterBean;
import com.syvarix.me.bean.InfoTagBean;
import com.syvarix.me.bean.LanguagePackBean;
import com.syvarix.me.bean.MyOrderBean;
import com.syvarix.me.bean.PersonalInfoBean;
import com.syvarix.me.bean.SaveAvatarBean;
import com.syvarix.me.bean.TutorDetailsBean;
import com.syvarix.me.bean.TutorListBean;
import com.syvarix.me.bean.VIPListBean;
import com.syvarix.pay.bean.AliPayBean;
import com.syvarix.pay.bean.WeChatBean;
import com.syvarix.share.bean.ShareBean;
import com.syvarix.share.bean.ShareRebateBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ISyvaRixApi {
    /* 下载 */
    //下载安装包
    @GET
    @Streaming
    Observable<ResponseBody> getAPK(@Url String url);
    /* 登录注册 */
    //获取地区码
    @GET("v1_0/user/userlogin/countrycodes")
    Observable<ResponseBean<AreaCodeBean>> getAreaCode(@QueryMap Map<String, String> map);
    //获取验证码
    @FormUrlEncoded
    @POST("v1_0/user/userlogin/verifycode")
    Observable<ResponseBean<Object>> getVerificationCode(@FieldMap Map<String, String> map);
    //登录
    @FormUrlEncoded
    @POST("v1_0/user/userlogin/auth")
    Observable<ResponseBean<UserBean>> getLogin(@FieldMap Map<String, String> map);
    //获取微信AccesTaken
    @GET("https://api.weixin.qq.com/sns/v1_0/oauth2/access_token")
    Observable<WXBean> getWXAccessTaken(@QueryMap Map<String,String> map);
    //获取微信用户信息
    @GET("https://api.weixin.qq.com/sns/v1_0/userinfo")
    Observable<WXUserBean> getWXUser(@QueryMap Map<String,String> map);
    //微信登录
    @FormUrlEncoded
    @POST("v1_0/user/applogin/auth")
    Observable<WXLoginBean> getWXUserLogin(@FieldMap Map<String, String> map);
    //微信未注册
    @FormUrlEncoded
    @POST("v1_0/user/applogin/wx")
    Observable<ResponseBean<UserBean>> getWXUserRegistered(@FieldMap Map<String, String> map);
    //设置密码
    @FormUrlEncoded
    @POST("v1_0/user/userlogin/setPassword")
    Observable<ResponseBean<Object>> setPassword(@FieldMap Map<String, String> map);
    //短信登录
    @FormUrlEncoded
    @POST("v1_0/user/userlogin/vlogin")
    Observable<ResponseBean<UserBean>> getSMSLogin(@FieldMap Map<String, String> map);
    //创建个人信息
    @FormUrlEncoded
    @POST("v1_0/user/userinfo/saveinfo")
    Observable<ResponseBean<Object>> saveInfo(@FieldMap Map<String, String> map);
    /* 首页搜索 */
    //-----------------------------首页相关接口-----------------------------//
    //首页
    @GET("v1_0/index/index")
    Observable<ResponseBean<HomeBean>> getHome();
    //获取首页菜单接口
    @GET("v2_0/index/index/menu")
    Observable<ResponseBean<List<HomeCourseClassifiBean>>> getHomeCourseClassifiList(@QueryMap Map<String, String> map);
    //获取课程列表
    @GET("v2_0/course/course/course_list")
    Observable<ResponseBean<CourseListBean>> getCourseClassifiList(@QueryMap Map<String, String> map);

    //获取语言包列表
    @GET("v1_0/user/userlogin/language_codes")
    Observable<ResponseBean<LanguagePackBean>> getLanguageList(@QueryMap Map<String, String> map);
    //搜索
    @GET("v1_0/index/search")
    Observable<ResponseBean<SearchBean>> getSearch(@QueryMap Map<String, String> map);
    //热搜
    @GET("v1_0/index/hot_tags")
    Observable<ResponseBean<SearchHotTagBean>> getSearchHotTag(@QueryMap Map<String, String> map);
    //获取搜索导师列表
    @GET("v1_0/index/search_author")
    Observable<ResponseBean<SearchAuthorBean>> getSearchAuthor(@QueryMap Map<String, String> map);
    //获取搜索视频列表
    @GET("v1_0/index/search_video")
    Observable<ResponseBean<SearchVideoBean>> getSearchVideo(@QueryMap Map<String, String> map);
    //获取搜索音频列表
    @GET("v1_0/index/search_audio")
    Observable<ResponseBean<SearchAudioBean>> getSearchAudio(@QueryMap Map<String, String> map);
    /* 学院相关接口 */
    //获取课程详情
    @GET("v1_0/course/course/details")
    Observable<ResponseBean<CourseDetailsBean>> getCourseDetails(@QueryMap Map<String, String> map);
    //课程节列表
    @GET("v1_0/course/course/node_list")
    Observable<ResponseBean<DetailsCatalogBean>> getVideoDetailsCatalog(@QueryMap Map<String, String> map);
    //课程评论列表
    @GET("v1_0/course/course/comment_list")
    Observable<ResponseBean<CommentListBean>> getCourseCommentList(@QueryMap Map<String, String> map);
    //获取课程列表
    @GET("v1_0/course/course/course_list")
    Observable<ResponseBean<CourseListBean>> getCourseList(@QueryMap Map<String, String> map);

    /* 学苑接口 */
    //获学苑视频列表
    @GET("v1_0/course/node/video_list")
    Observable<ResponseBean<CollegaVideoListBean>> getVideoList(@QueryMap Map<String, String> map);
    //获学苑音频列表
    @GET("v1_0/course/node/audio_list")
    Observable<ResponseBean<ColleagAudioListBean>> getAudioList(@QueryMap Map<String, String> map);
    //课程节视频详情
    @GET("v1_0/course/node/details")
    Observable<ResponseBean<ColleagVideoDetailsBean>> getVideoDetails(@QueryMap Map<String, String> map);
    //课程-点赞
    @FormUrlEncoded
    @POST("v1_0/cnpraise/praise")
    Observable<ResponseBean<Object>> getPraise(@FieldMap Map<String, String> map);
    //课程节评论列表
    @GET("v1_0/course/node/comment_list")
    Observable<ResponseBean<CommentListBean>> getCommentList(@QueryMap Map<String, String> map);
    //课程节评论
    @FormUrlEncoded
    @POST("v1_0/course/node/comment")
    Observable<ResponseBean<Object>> releaseComment(@FieldMap Map<String, String> map);

    /* 收藏相关接口 */
    //收藏
    @FormUrlEncoded
    @POST("v1_0/collection/collect")
    Observable<ResponseBean<Object>> getCollection(@FieldMap Map<String, String> map);
    //取消收藏
    @FormUrlEncoded
    @POST("v1_0/collection/uncollect")
    Observable<ResponseBean<Object>> getCancelCollection(@FieldMap Map<String, String> map);
    //我的收藏列表
    @FormUrlEncoded
    @POST("v1_0/collection/my_list")
    Observable<ResponseBean<CollectionCourseBean>> getCollectionList(@FieldMap Map<String, String> map);

    /* 学习导师 */
    //获取学习导师列表
    @GET("v1_0/author/author_list")
    Observable<ResponseBean<TutorListBean>> getTutopList(@QueryMap Map<String, String> map);
    //获取学习导师关注列表
    @FormUrlEncoded
    @POST("v1_0/author/follow_list")
    Observable<ResponseBean<TutorListBean>> getFollowList(@FieldMap Map<String, String> map);
    //获取导师详情
    @GET("v1_0/author/details")
    Observable<ResponseBean<TutorDetailsBean>> getTutorDetails(@QueryMap Map<String, String> map);

    //关注导师
    @FormUrlEncoded
    @POST("v1_0/follow/befollow")
    Observable<ResponseBean<Object>> getBefollow(@FieldMap Map<String, String> map);
    //获取导师取关
    @FormUrlEncoded
    @POST("v1_0/follow/unfollow")
    Observable<ResponseBean<Object>> getUnfollow(@FieldMap Map<String, String> map);
    /* 个人中心 */
    //获取我的订单
    @GET("v1_0/order/order_list")
    Observable<ResponseBean<MyOrderBean>> getMyOrder(@QueryMap Map<String, String> map);
    //获取帮助中心
    @GET("v1_0/help/ask/index")
    Observable<ResponseBean<List<HelpCenterBean>>> getHelpCenter(@QueryMap Map<String, String> map);
    //帮助中心反馈
    @Multipart
    @POST("v1_0/feedback/index/save")
    Observable<ResponseBean<FeedbackBean>> getFeedback(@Part MultipartBody.Part photo, @Part("content") String content, @Part("phone") String phone);

    //个人信息
    @GET("v1_0/user/userinfo/get_info")
    Observable<ResponseBean<PersonalInfoBean>> getInfo(@QueryMap Map<String, String> map);

    //个人兴趣标签
    @GET("v1_0/user/userinfo/tags")
    Observable<ResponseBean<InfoTagBean>> getInfoTag(@QueryMap Map<String, String> map);
    //上传头像
    @Multipart
    @POST("v1_0/user/userinfo/saveavatar")
    Observable<ResponseBean<SaveAvatarBean>> saveAvatar(@Part MultipartBody.Part photo);

    //获取用户配置信息
    @GET("v1_0/conf/Index")
    Observable<ResponseBean<ConfigurationBean>> getConfiguration(@QueryMap Map<String, String> map);
    //-----------------------------签到相关接口-----------------------------//
    //签到日志保存
    @FormUrlEncoded
    @POST("v1_0/user/signin/log")
    Observable<ResponseBean<Object>> getCheckIn(@FieldMap Map<String, String> map);
    //签到记录
    @GET("v1_0/user/signin/list")
    Observable<ResponseBean<CheckInBean>> getCheckInList(@QueryMap Map<String, String> map);
    //-----------------------------学习记录-----------------------------//
    //视频学习时间记录
    @GET("v1_0/learnlog/video_log_list")
    Observable<ResponseBean<LearningRecordBean>> getLearningRecordVideo(@QueryMap Map<String,String> map);
    //音频学习时间记录
    @GET("v1_0/learnlog/audio_log_list")
    Observable<ResponseBean<LearningRecordBean>> getLearningRecordAudio(@QueryMap Map<String,String> map);
    //记录视频/音频学习时长
    @FormUrlEncoded
    @POST("v1_0/learnlog/log")
    Observable<ResponseBean<Object>> getLearningRecordTime(@FieldMap Map<String,String> map);

    //-----------------------------会员-----------------------------//
    //获取会员卡列表
    @GET("v1_0/vip/index/myviplist")
    Observable<CardPackageBean> getCardPackage(@QueryMap Map<String,String> map);
    //用户手动激活会员卡
    @PUT("v1_0/vip/index/activation")
    Observable<ResponseBean<Object>> getActivation(@Body RequestBody body);
    //分享赠送会员天数
    @PUT("v1_0/vip/index/sharevipday")
    Observable<ResponseBean<ShareRebateBean>> getShareRebate(@Body RequestBody body);

    //分享导师
    @Multipart
    @POST("v1_0/share/author")
    Observable<ResponseBean<ShareBean>> getShareAuthor(@PartMap Map<String, Integer> map);
    //分享课程
    @Multipart
    @POST("v1_0/share/course")
    Observable<ResponseBean<ShareBean>> getShareCourse(@PartMap Map<String, Integer> map);
    //分享课程节
    @Multipart
    @POST("v1_0/share/course_node")
    Observable<ResponseBean<ShareBean>> getShareCourseNode(@PartMap Map<String, Integer> map);


    /* VIP */
    //获取VIP列表
    @GET("v1_0/order/vip_card_list")
    Observable<ResponseBean<List<VIPListBean>>>  getVIPList(@QueryMap Map<String, String> map);
    //支付宝支付
    @FormUrlEncoded
    @POST("v1_0/order/alipay_create")
    Observable<ResponseBean<AliPayBean>> getAlipayPay(@FieldMap Map<String, String> map);
    //微信支付
    @FormUrlEncoded
    @POST("v1_0/order/wechat_create")
    Observable<ResponseBean<WeChatBean>> getWeChatPay(@FieldMap Map<String, String> map);
    //检验是否更新版本
    @GET("v1_0/log/index/last_version")
    Observable<ResponseBean<UpdatedVersionBean>> getUpdatedVersion(@QueryMap Map<String, String> map);
}
