/*
 * Connects CourseDetailsActivty to its layout. The constructor looks up each bound view by id,
 * assigns it to the activity's fields, and wires the collection, pay, share and back views to
 * onViewClicked through debouncing click listeners. The click-wired views are also kept here so
 * unbind can detach their listeners. unbind nulls the activity's view fields and listeners, and
 * may run only once.
 */
package com.syvarix.college.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseViewPager;

public class CourseDetailsActivty_ViewBinding implements Unbinder {
  private CourseDetailsActivty target;

  private View tvCollectionView;

  private View tvPayView;

  private View tvShareView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs.
   */
  public CourseDetailsActivty_ViewBinding(CourseDetailsActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivty_ViewBinding(final CourseDetailsActivty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, naming the
    // field in its message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTimesWatched = Utils.findRequiredViewAsType(source, R.id.tv_times_watched, "field 'tvTimesWatched'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", BaseViewPager.class);
    // Views with a click handler are found once, then cast, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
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
    // The back icon has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivty target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTimesWatched = null;
    target.tvTotal = null;
    target.tvContent = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvCollection = null;
    target.tvPay = null;
    target.tvShare = null;

    // Detaching the listeners keeps late clicks from calling onViewClicked on an activity whose
    // view fields are now null.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
