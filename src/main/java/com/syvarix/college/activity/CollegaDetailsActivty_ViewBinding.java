/*
 * Connects CollegaDetailsActivty's fields to views in its window and routes taps on seven views to
 * one onViewClicked(View), which must tell them apart by the view passed in. Each clickable view
 * is kept so unbind can detach its listener, and unbind clears every bound field. A second unbind
 * throws.
 */
package com.syvarix.college.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseViewPager;
import com.syvarix.view.DetailsGSYAudioPlayer;
import com.syvarix.view.DetailsGSYVdioPlayer;

/**
 * Butter Knife binding for CollegaDetailsActivty. It looks up required views and routes clicks on
 * back, collection, share, like, comment and the audio player's chapter buttons to onViewClicked.
 */
public class CollegaDetailsActivty_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this to detect a repeat call.
   */
  private CollegaDetailsActivty target;

  /**
   * Each View field below is kept only so unbind can remove the listener set on it.
   */
  private View ivBackView;

  private View tvCollection1View;

  private View tvShareView;

  private View tvLikeView;

  private View tvCommentView;

  private View llAudioNextChapterView;

  private View llAudioPreviousChapterView;

  public CollegaDetailsActivty_ViewBinding(CollegaDetailsActivty target) {
    // Searches from the window's decor view, so the views must exist once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CollegaDetailsActivty_ViewBinding(final CollegaDetailsActivty target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: found, cast to the field type, stored, then given
    // a listener.
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent. A
    // layout that drops iv_back therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further taps on any such bound view until the main thread
    // has moved past the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the shared handler can tell which of the seven was pressed.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and fail the same way if missing
    // or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.gsyaAudio = Utils.findRequiredViewAsType(source, R.id.gsya_audio, "field 'gsyaAudio'", DetailsGSYAudioPlayer.class);
    target.gsyvVideo = Utils.findRequiredViewAsType(source, R.id.gsyv_video, "field 'gsyvVideo'", DetailsGSYVdioPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", BaseViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collection1, "field 'tvCollection1' and method 'onViewClicked'");
    target.tvCollection1 = Utils.castView(view, R.id.tv_collection1, "field 'tvCollection1'", TextView.class);
    tvCollection1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootVideoTool = Utils.findRequiredViewAsType(source, R.id.root_video_tool, "field 'rootVideoTool'", ConstraintLayout.class);
    // The two chapter buttons have no field in the activity, only the click handler, yet the
    // layout must still contain both ids.
    view = Utils.findRequiredView(source, R.id.ll_audio_next_chapter, "method 'onViewClicked'");
    llAudioNextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_previous_chapter, "method 'onViewClicked'");
    llAudioPreviousChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollegaDetailsActivty target = this.target;
    // target is cleared just below, so a repeat call throws here instead of failing on the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvVideoTitle = null;
    target.gsyaAudio = null;
    target.gsyvVideo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvCollection1 = null;
    target.tvShare = null;
    target.tvLike = null;
    target.tvComment = null;
    target.rootVideoTool = null;

    // Removing the listeners drops the anonymous classes that hold target, so views that outlive
    // the activity no longer reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCollection1View.setOnClickListener(null);
    tvCollection1View = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    llAudioNextChapterView.setOnClickListener(null);
    llAudioNextChapterView = null;
    llAudioPreviousChapterView.setOnClickListener(null);
    llAudioPreviousChapterView = null;
  }
}
