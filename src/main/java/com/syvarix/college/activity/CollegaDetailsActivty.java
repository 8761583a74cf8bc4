/*
 * Shows one course node as a video or audio player, selected by the node's template, and plays it
 * only when the node is free, bought, or the user is a VIP. Otherwise it opens a purchase prompt.
 * itinView reads the launch bundle and calls getData once with isFirst true. That first load
 * builds the introduction, catalog and comment tabs and stores the chapter list. Every load,
 * including chapter switches from the audio buttons or a catalog event, rebuilds the player and
 * the like, collection, share and comment toolbar. Shared fields (catalogId, playPosition,
 * startTime, mPlayStatus) drive the learning records sent on completion, pause and chapter change.
 * Results go back to the caller through setResult and EventBus posts.
 */
package com.syvarix.college.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.base.BaseTitleFragmentViewPagerAdapter;
import com.syvarix.base.BaseViewPager;
import com.syvarix.college.bean.ColleagVideoDetailsBean;
import com.syvarix.college.bean.DetailsCatalogBean;
import com.syvarix.college.bean.DetailsIntroductionBean;
import com.syvarix.college.fragmetn.CatalogFragment;
import com.syvarix.college.fragmetn.CommentFragment;
import com.syvarix.college.fragmetn.IntroductionFragment;
import com.syvarix.college.model.CollegaDetailsViewModel;
import com.syvarix.dialog.CommentDialog;
import com.syvarix.dialog.PromptDialog;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CatalogEvenBus;
import com.syvarix.evenbus.CollegaVideoEvenBus;
import com.syvarix.evenbus.CommentEvenBus;
import com.syvarix.evenbus.VideoDetailsEven;
import com.syvarix.evenbus.MainEvenBus;
import com.syvarix.me.activity.VIPActivity;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.ToastShowUtils;
import com.syvarix.utlis.glide.GlideUtlis;
import com.syvarix.view.DetailsGSYAudioPlayer;
import com.syvarix.view.DetailsGSYVdioPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the fields below and is refreshed by each getData response, so handlers
 * always act on the node loaded most recently.
 */
public class CollegaDetailsActivty extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.gsya_audio)
    DetailsGSYAudioPlayer gsyaAudio;
    @BindView(R.id.gsyv_video)
    DetailsGSYVdioPlayer gsyvVideo;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    BaseViewPager viewPager;
    @BindView(R.id.tv_collection1)
    TextView tvCollection1;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.root_video_tool)
    ConstraintLayout rootVideoTool;
    /**
     * Created only in setVideo, so it stays null while audio has been the only thing loaded, which
     * is why onPause and onBackPressed check for null.
     */
    private OrientationUtils orientationUtils;
    /**
     * Tab titles and fragments are filled once, in setVieePageData; tabSelect loops over mTabTitle
     * to recolour the tab views.
     */
    private List<String> mTabTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private CollegaDetailsViewModel videoViewModel;
    /**
     * catalogId is the id of the node now loaded, and playPosition is its index in audioList.
     * mVideoListPosition and courseNodeId come from the launch bundle, and type decides which id
     * is returned as author_id (1 gives the course id, 2 gives the node id).
     */
    private int catalogId, playPosition, mVideoListPosition, courseNodeId, type;
    private ColleagVideoDetailsBean mData;
    /**
     * Replaced by the node list from the first response only; the next and previous chapter
     * handlers index into it.
     */
    private ArrayList<DetailsCatalogBean.ListBean> audioList = new ArrayList<>();
    /**
     * Per-user button state from the latest response; the collection and praise handlers change it
     * locally after acting.
     */
    private ColleagVideoDetailsBean.BtnActivateBean btn_activate;
    /**
     * Last state reported by a player's status listener; onPause compares it with the
     * auto-complete state to choose between full duration and current position.
     */
    private int mPlayStatus;
    /**
     * Timestamp string reset on every node load and sent as the start of each learning record.
     */
    private String startTime;

    @Override
    protected void itinView() {
        videoViewModel = ViewModelProviders.of(this).get(CollegaDetailsViewModel.class);
        ivBack.setVisibility(View.VISIBLE);
        // Everything is read from the nested bundle under "data"; without it no request is made
        // and the screen stays empty.
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            mVideoListPosition = data.getInt("position");
            courseNodeId = data.getInt("course_node_id");
            type = data.getInt("type");
            startTime = TimeUtils.getInstance().getTimestampYMDHMS();//开始时间
            getData(courseNodeId, true);
        }
    }

    private void getData(int course_node_id, boolean isFirst) {
        showLoda();
        // isFirst picks the second argument, -1 for the initial load and 0 for chapter switches.
        // Observing with this activity ties the callback to its lifecycle.
        videoViewModel.getVideoDetails(course_node_id, isFirst ? -1 : 0).observe(this, detailsBean -> {
            // A null response leaves every field and view unchanged, but the loader is still
            // hidden below.
            if (detailsBean != null) {
                mData = detailsBean;
                if (isFirst) {
                    //重新设置课程列表
                    audioList.clear();
                    // Only the first load sets the chapter list, so later chapter loads keep
                    // indexing the same list and playPosition stays comparable.
                    audioList = detailsBean.getCourse_node().getList();
                    //设置viewpager
                    setVieePageData(detailsBean);
                }
                setDetailsData(detailsBean);
                //设置点赞收藏评论
                showToolContent(detailsBean);
            }
            hideLoda();
        });

    }

    //设置viewpage
    private void setVieePageData(ColleagVideoDetailsBean data) {
        // Title order must match the fragment order added below (introduction, catalog, comment);
        // the comment button relies on index 2 being the comment page.
        mTabTitle.add(getResources().getString(R.string.introduction));
        mTabTitle.add(getResources().getString(R.string.catalog));
        mTabTitle.add(getResources().getString(R.string.comment));
        // Here the adapter is attached while mFragment is still empty; it is attached again below
        // once the three fragments exist.
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), mFragment, mTabTitle));
        tabLayout.setViewPager(viewPager);
        //简介
        Bundle bundle = new Bundle();
        // Copies the author and course fields of the response into one serializable bean for the
        // introduction page.
        bundle.putSerializable("data", new DetailsIntroductionBean().setAuthor_avatar(data.getAuthor_avatar()).
                setAuthor_realname(data.getAuthor_realname()).
                setAuthor_content(data.getAuthor_content()).
                setAuthor_signs(data.getAuthor_signs()).
                setCourse_id(data.getCourse_id()).
                setAuthor_id(data.getAuthor_id()).
                setContent(data.getCourse_content()));
        IntroductionFragment introductionFragment = new IntroductionFragment();
        introductionFragment.setArguments(bundle);
        //课程目录
        CatalogFragment catalogFragment = new CatalogFragment();
        Bundle catalogBundle = new Bundle();
        // The catalog gets the whole node list plus the current node id, and the comment page gets
        // the same id for its requests.
        catalogBundle.putSerializable("data", data.getCourse_node().getList());
        catalogBundle.putInt("course_node_id", data.getId());
        catalogFragment.setArguments(catalogBundle);
        //评论
        CommentFragment commentFragment = new CommentFragment();
        Bundle commentBundle = new Bundle();
        commentBundle.putInt("course_node_id", data.getId());
        commentFragment.setArguments(commentBundle);

        mFragment.add(introductionFragment);
        mFragment.add(catalogFragment);
        mFragment.add(commentFragment);
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), mFragment, mTabTitle));
        tabLayout.setViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the catalog or comment fragments.
        viewPager.setOffscreenPageLimit(3);
        // Highlights the first tab at start; the page listener then recolours on every selection.
        tabSelect(0);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    //设置收藏点赞
    private void showToolContent(ColleagVideoDetailsBean data) {
        // Counts are stored only as view text; the toolbar handlers parse this text back with
        // Integer.parseInt to add or subtract one, so it must remain a plain integer.
        tvComment.setText(String.valueOf(data.getComment_count()));
        tvCollection1.setText(String.valueOf(data.getCollection_count()));
        tvLike.setText(String.valueOf(data.getPraise_count()));
        tvShare.setText(String.valueOf(data.getShare_count()));
        btn_activate = data.getBtn_activate();
        // When the response has no button state, the icons keep their previous drawables and the
        // collection and like handlers do nothing.
        if (btn_activate != null) {
            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvComment, btn_activate.isComment() ? R.drawable.ic_details_comment1 : R.drawable.ic_details_comment);
            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvLike, btn_activate.isPraise() ? R.drawable.ic_details_like1 : R.drawable.ic_details_like);
            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvCollection1, btn_activate.isCollection() ? R.drawable.ic_details_collection1 : R.drawable.ic_details_collection);
            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvShare, btn_activate.isShare() ? R.drawable.ic_details_share1 : R.drawable.ic_details_share);
        }
    }

    //设置视频音频详情
    private void setDetailsData(ColleagVideoDetailsBean data) {
        catalogId = data.getId();
        //遍历获取音频列表对应position
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i).getId() == data.getId()) {
                playPosition = i;
            }
        }
        //开始播放前重置开始时间
        startTime = TimeUtils.getInstance().getTimestampYMDHMS();
        // Template 1 means video and any other value means audio. The title text set here is later
        // compared in setLearningRecord and the like handler to tell the two modes apart.
        if (data.getCourse_template() == 1) {
            //视频播放
            tvTitle.setText(getResources().getString(R.string.video_details));
            tvVideoTitle.setVisibility(View.VISIBLE);
            gsyvVideo.setVisibility(View.VISIBLE);
            gsyaAudio.setVisibility(View.GONE);
            tvVideoTitle.setText(data.getName());
            // The previous player instance is released before the new options are built, so
            // switching nodes does not leave the old media running.
            gsyvVideo.getCurrentPlayer().release();
            setVideo(data);
        } else {
            //音频播放
            tvVideoTitle.setVisibility(View.GONE);
            gsyvVideo.setVisibility(View.GONE);
            gsyaAudio.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.audio_details));
            // The audio view's chapter buttons are routed to onViewClicked, where they share the
            // anti-shake check with the toolbar.
            gsyaAudio.llAudioNextChapter.setOnClickListener(this::onViewClicked);
            gsyaAudio.llAudioPreviousChapter.setOnClickListener(this::onViewClicked);
            gsyaAudio.getCurrentPlayer().release();
            setAudio(data);
        }
    }

    //购买提示弹窗
    private void getPromptDialog(ColleagVideoDetailsBean data, String prompt, boolean type) {
        PromptDialog promptDialog = new PromptDialog(prompt, getResources().getString(R.string.let_me_think_again), getResources().getString(R.string.buy));
        promptDialog.show(getSupportFragmentManager(), "prompt");
        promptDialog.setOnClickListener(new PromptDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                promptDialog.dismiss();
            }

            @Override
            public void determineClick() {
                if (type) {
                    //vip课程去购买vip
                    startActivity(VIPActivity.class);
                } else {
                    //精品课程去课程
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", data.getCourse_id());
                    startActivity(CourseDetailsActivty.class, bundle);
                }
                promptDialog.dismiss();
            }
        });
    }

    private void setAudio(ColleagVideoDetailsBean data) {
        //音乐封面
        GlideUtlis.getInstance(this).setGlideSquare(data.getCourse_cover(), gsyaAudio.ivAudioCover);
        //初始化播放器
        new GSYVideoOptionBuilder().setUrl(data.getCourse_file())
                .setSeekOnStart(data.getCurrent_speed())
                .setVideoTitle(data.getName())
                .setCacheWithPlay(true)
                .build(gsyaAudio);
        // Access order: free plays at once; otherwise a boutique node needs a purchase; otherwise
        // the user must be VIP. A failed check shows the matching purchase prompt instead of
        // starting.
        if (data.getIs_free() == 1) {
            gsyaAudio.startPlayLogic();
        } else if (data.getIs_boutique() == 1) {
            //精品课
            if (data.isIs_buy()) {
                gsyaAudio.startPlayLogic();
            } else {
                //购买提示
                getPromptDialog(data, getResources().getString(R.string.boutique_course_buy), false);
            }
        } else {
            //vip课
            if (data.isUser_is_vip()) {
                gsyaAudio.startPlayLogic();
            } else {
                //购买提示
                getPromptDialog(data, getResources().getString(R.string.vip_course_buy), true);
            }
        }
        // When the player reports its completed state (6), the full duration is recorded instead
        // of the current position.
        gsyaAudio.getPlayStatusListener(() -> {
            //记录播放状态
            mPlayStatus = gsyaAudio.getCurrentState();
            if (mPlayStatus == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                setLearningRecord(true);
            }
        });


        //播放点击
        gsyaAudio.getStartButton().setOnClickListener(v -> {
            if (data.getIs_free() == 1) {
                gsyaAudio.getClickStartIcon();
            } else if (data.getIs_boutique() == 1) {
                if (data.isIs_buy()) {
                    gsyaAudio.getClickStartIcon();
                } else {
                    //购买提示
                    getPromptDialog(data, getResources().getString(R.string.boutique_course_buy), false);
                }

            } else {
                if (data.isUser_is_vip()) {
                    gsyaAudio.getClickStartIcon();
                } else {
                    //购买提示
                    getPromptDialog(data, getResources().getString(R.string.vip_course_buy), true);
                }
            }
        });

    }

    private void setVideo(ColleagVideoDetailsBean data) {
        //视频封面
        ImageView imageView = new ImageView(this);
        GlideUtlis.getInstance(this).setGlideRectangle(data.getCourse_cover(), imageView);
        gsyvVideo.setShrinkImageRes(R.drawable.ic_small_screen);
        gsyvVideo.setEnlargeImageRes(R.drawable.ic_full_screen);
        // A new helper is bound to this player on each video load and kept disabled, so turning
        // the device does not rotate the screen; only the lock listener below turns it on.
        orientationUtils = new OrientationUtils(this, gsyvVideo);
        orientationUtils.setEnable(false);
        gsyvVideo.getTitleTextView().setVisibility(View.GONE);
        gsyvVideo.getBackButton().setVisibility(View.GONE);
        //初始化播放器
        new GSYVideoOptionBuilder()
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setCacheWithPlay(true)
                .setUrl(data.getCourse_file())
                .setSeekOnStart(data.getCurrent_speed())
                .setThumbImageView(imageView)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Keeps automatic rotation off once the media is prepared.
                        orientationUtils.setEnable(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen returns the activity to portrait.
                        orientationUtils.backToProtVideo();
                    }
                })
                .setLockClickListener((view, lock) -> orientationUtils.setEnable(!lock)).build(gsyvVideo);
        if (data.getIs_free() == 1) {
            //免费课
            gsyvVideo.startPlayLogic();
        } else if (data.getIs_boutique() == 1) {
            //精品课
            if (data.isIs_buy()) {
                gsyvVideo.startPlayLogic();
            } else {
                //购买提示
                getPromptDialog(data, getResources().getString(R.string.boutique_course_buy), false);
            }
        } else {
            //vip课
            if (data.isUser_is_vip()) {
                gsyvVideo.startPlayLogic();
            } else {
                //购买提示
                getPromptDialog(data, getResources().getString(R.string.vip_course_buy), true);
            }
        }

        // Full screen is entered by forcing landscape first, then opening the player's full-screen
        // window.
        gsyvVideo.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            gsyvVideo.startWindowFullscreen(this, true, true);
        });

        // Same completion tracking as audio: reaching auto-complete sends a record with the full
        // duration.
        gsyvVideo.getPlayStatusListener(() -> {
            //记录播放状态
            mPlayStatus = gsyvVideo.getCurrentState();
            if (mPlayStatus == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                setLearningRecord(true);

            }
        });
        //播放点击
        gsyvVideo.getStartButton().setOnClickListener(v -> {
            if (data.getIs_free() == 1) {
                gsyvVideo.getClickStartIcon();
            } else if (data.getIs_boutique() == 1) {
                if (data.isIs_buy()) {
                    gsyvVideo.getClickStartIcon();
                } else {
                    //购买提示
                    getPromptDialog(data, getResources().getString(R.string.boutique_course_buy), false);
                }

            } else {
                if (data.isUser_is_vip()) {
                    gsyvVideo.getClickStartIcon();
                } else {
                    //购买提示
                    getPromptDialog(data, getResources().getString(R.string.vip_course_buy), true);
                }
            }
        });
    }

    //课程播放时间
    private void setLearningRecord(boolean timeType) {
        int watchingDuration;//观看时间
        String endTime = TimeUtils.getInstance().getTimestampYMDHMS();//结束时间
        if (TextUtils.equals(tvTitle.getText().toString(), getResources().getString(R.string.video_details))) {
            watchingDuration = timeType ? gsyvVideo.getDuration() : gsyvVideo.getCurrentPositionWhenPlaying();//观看时间
        } else {
            watchingDuration = timeType ? gsyaAudio.getDuration() : gsyaAudio.getCurrentPositionWhenPlaying();//观看时间
        }
        videoViewModel.getLearningRecordTime(catalogId, startTime, endTime, watchingDuration).observe(this, integer -> {
        });
    }

    //切换tab调用设置tab的font颜色
    private void tabSelect(int i) {
        for (int position = 0; position < mTabTitle.size(); position++) {
            if (tabLayout != null) {
                TextView textView = (TextView) tabLayout.getTabAt(position);
                if (i == position) {
                    textView.setTextColor(getResources().getColor(R.color.colorffffff));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color50ffffff));
                }
            }
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_collega_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both players are resumed because only one is visible at a time and the call goes to
        // whichever holds media.
        gsyaAudio.getCurrentPlayer().onVideoResume(false);
        gsyvVideo.getCurrentPlayer().onVideoResume(false);
    }

    /**
     * A learning record is sent on every pause. When the activity is finishing, both players and
     * the orientation listener are released; otherwise playback is only paused so onResume can
     * continue it.
     */
    @Override
    protected void onPause() {
        if (mPlayStatus == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
            setLearningRecord(true);
        } else {
            setLearningRecord(false);
        }
        if (!isFinishing()) {
            gsyaAudio.getCurrentPlayer().onVideoPause();
            gsyvVideo.getCurrentPlayer().onVideoPause();
        } else {
            gsyaAudio.getCurrentPlayer().release();
            gsyvVideo.getCurrentPlayer().release();
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Posts the last loaded node (null if no response arrived) to listeners as a type 2 main
        // event.
        super.onDestroy();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mData);
        EventBus.getDefault().post(new MainEvenBus().setType(2).setBundle(bundle));
    }

    /**
     * Portrait comes first. If a full-screen window was open, backFromWindowFull closes it and the
     * activity stays. A result is set only when the node ends up not collected; it carries the
     * caller's list position and an author_id chosen by type. Otherwise the caller gets no OK
     * result.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        //是否能退出播放页面 还是单击退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        Intent intent = new Intent();
        if (mData != null) {
            if (btn_activate != null) {
                if (!btn_activate.isCollection()) {
                    intent.putExtra("position", mVideoListPosition);
                    if (type == 1) {
                        intent.putExtra("author_id", mData.getCourse_id());
                    } else if (type == 2) {
                        intent.putExtra("author_id", mData.getId());
                    }
                    setResult(Activity.RESULT_OK, intent);
                }
            }
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_comment, R.id.tv_share, R.id.tv_collection1, R.id.tv_like, R.id.iv_back, R.id.ll_audio_next_chapter, R.id.ll_audio_previous_chapter})
    public void onViewClicked(View view) {
        // Taps on the same view within 500 ms are ignored, which also blocks double requests from
        // the counters below.
        if (AntiShakeUtils.isInvalidClick(view, 500)) return;
        switch (view.getId()) {
            // Uses the same result logic as onBackPressed, but finishes directly without checking
            // for a full-screen window.
            case R.id.iv_back:
                Intent intent = new Intent();
                if (mData != null) {
                    if (btn_activate != null) {
                        if (!btn_activate.isCollection()) {
                            intent.putExtra("position", mVideoListPosition);
                            if (type == 1) {
                                intent.putExtra("author_id", mData.getCourse_id());
                            } else if (type == 2) {
                                intent.putExtra("author_id", mData.getId());
                            }
                            setResult(Activity.RESULT_OK, intent);
                        }
                    }
                }
                finish();
                break;
            case R.id.tv_share:
                //分享
                ShareDialog shareDialog = new ShareDialog(String.valueOf(catalogId), ShareDialog.SHARE_COURSE_NODE);
                shareDialog.show(getSupportFragmentManager(), "share");
                shareDialog.getShareListener(() -> {
                    // On share success the shown count goes up by one (for example "7" becomes
                    // "8"), and the new total is posted with the caller's list position.
                    tvShare.setText(String.valueOf(Integer.parseInt(tvShare.getText().toString()) + 1));
                    EventBus.getDefault().post(new CollegaVideoEvenBus().setType(CollegaVideoEvenBus.SHARE).
                            setShare(Integer.valueOf(tvShare.getText().toString())).
                            setPosition(mVideoListPosition));
                });
                break;
            case R.id.tv_comment:
                //评论
                viewPager.setCurrentItem(2);
                CommentDialog commentDialog = new CommentDialog();
                commentDialog.show(getSupportFragmentManager(), "comment");
                commentDialog.setOnClickListener(content -> {
                    commentDialog.dismiss();
                    showLoda();
                    videoViewModel.releaseComment(catalogId, content).observe(this, type -> {
                        hideLoda();
                        // A result of 1 counts as success: the comment icon turns active, the
                        // count goes up by one, the total is broadcast, and the comment list is
                        // told to refresh.
                        if (type == 1) {
                            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvComment, R.drawable.ic_details_comment1);
                            tvComment.setText(String.valueOf(Integer.parseInt(tvComment.getText().toString()) + 1));
                            EventBus.getDefault().post(new CollegaVideoEvenBus().setType(CollegaVideoEvenBus.COMMENT).
                                    setComment(Integer.valueOf(tvComment.getText().toString())).
                                    setPosition(mVideoListPosition));
                            EventBus.getDefault().post(new CommentEvenBus().setType(CommentEvenBus.TYPE_REFRESH));
                        }
                    });

                });
                break;
            case R.id.tv_collection1:
                if (btn_activate != null) {
                    if (btn_activate.isCollection()) {
                        // Uncollecting is tried only while the shown count is above zero, so the
                        // local decrement cannot go below zero. The 2 argument is passed as given
                        // to both collection calls.
                        if (Integer.parseInt(tvCollection1.getText().toString()) > 0) {
                            videoViewModel.getCancelCollection(catalogId, 2).observe(this, type -> {
                                if (type == 1) {
                                    btn_activate.setCollection(false);
                                    tvCollection1.setText(String.valueOf(Integer.parseInt(tvCollection1.getText().toString()) - 1));
                                    CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvCollection1, R.drawable.ic_details_collection);
                                }
                            });
                        }
                    } else {
                        // Collection state and count change only after the request returns 1.
                        videoViewModel.getCollection(catalogId, 2).observe(this, type -> {
                            if (type == 1) {
                                btn_activate.setCollection(true);
                                tvCollection1.setText(String.valueOf(Integer.parseInt(tvCollection1.getText().toString()) + 1));
                                CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvCollection1, R.drawable.ic_details_collection1);
                            }
                        });
                    }
                }


                break;
            case R.id.tv_like:
                //点赞
                if (btn_activate != null) {
                    // A node can only be liked, never unliked here. State, count, toast and icon
                    // change before the request. The broadcast is sent only on success, in video
                    // mode, and while the node is still the one the screen opened with.
                    if (!btn_activate.isPraise()) {
                        btn_activate.setPraise(true);
                        tvLike.setText(String.valueOf(Integer.parseInt(tvLike.getText().toString()) + 1));
                        ToastShowUtils.getInstance().showCustomShorte(R.drawable.ic_like_show, getResources().getString(R.string.like));
                        CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvLike, R.drawable.ic_details_like1);
                        videoViewModel.getPraise(catalogId).observe(this, type -> {
                            if (type == 1) {
                                if (TextUtils.equals(tvTitle.getText().toString(), getResources().getString(R.string.video_details))) {
                                    if (courseNodeId == catalogId) {
                                        EventBus.getDefault().post(new CollegaVideoEvenBus().setType(CollegaVideoEvenBus.PRAISE).
                                                setPraise(Integer.valueOf(tvLike.getText().toString())).
                                                setPosition(mVideoListPosition));
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.ll_audio_next_chapter:
                //音频下一章
                if (playPosition < audioList.size() - 1) {
                    setLearningRecord(false);
                    playPosition++;
                    getData(audioList.get(playPosition).getId(), false);
                    EventBus.getDefault().post(new CatalogEvenBus().setType(CatalogEvenBus.TYPE_ID).setPosition(playPosition).setId(audioList.get(playPosition).getId()));
                }
                break;
            case R.id.ll_audio_previous_chapter:
                //音频上一章
                if (playPosition > 0) {
                    setLearningRecord(false);
                    playPosition--;
                    getData(audioList.get(playPosition).getId(), false);
                    EventBus.getDefault().post(new CatalogEvenBus().setType(CatalogEvenBus.TYPE_ID).setPosition(playPosition).setId(audioList.get(playPosition).getId()));
                }
                break;
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof VideoDetailsEven) {
            VideoDetailsEven even = (VideoDetailsEven) baseEvenBus;
            if (even.getType() == VideoDetailsEven.TYPE_CATAIOG) {
                if (catalogId != even.getId()) {
                    setLearningRecord(false);
                    getData(even.getId(), false);

                }
            }
        }
    }

}
