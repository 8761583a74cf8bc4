/*
 * Connects the views of CourseCollectionActivity to its fields through Butter Knife and sends taps
 * through DebouncingOnClickListener, which drops a tap that follows another too closely. The
 * one-argument constructor binds against the window's decor view, so the activity's content view
 * must already be set. unbind clears the fields and listeners and may run only once; a second call
 * throws.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseViewPager;

/**
 * Butter Knife binding for CourseCollectionActivity. It looks up the title, tabs and pager and
 * routes clicks on back and the title bar to onViewClicked.
 */
public class CourseCollectionActivity_ViewBinding implements Unbinder {
  private CourseCollectionActivity target;

  private View ivBackView;

  private View rootTitleView;

  public CourseCollectionActivity_ViewBinding(CourseCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCollectionActivity_ViewBinding(final CourseCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the message names the field
    // and the method, so a layout without iv_back fails when binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", BaseViewPager.class);
    view = Utils.findRequiredView(source, R.id.root_title, "method 'onViewClicked'");
    rootTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCollectionActivity target = this.target;
    // target also marks whether the binding is active: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Clearing the listeners stops the views from holding the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rootTitleView.setOnClickListener(null);
    rootTitleView = null;
  }
}
