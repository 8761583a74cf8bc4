/*
 * Connects CoursePayActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and routes clicks on the back icon and the confirm button to
 * onViewClicked through debouncing listeners. unbind, allowed once, clears those fields and
 * detaches the two listeners.
 */
package com.syvarix.college.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;

public class CoursePayActivity_ViewBinding implements Unbinder {
  private CoursePayActivity target;

  private View ivBackView;

  private View tvDeterminePayView;

  /**
   * Looks up views under the window's decor view, so the layout must already be set.
   */
  public CoursePayActivity_ViewBinding(CoursePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePayActivity_ViewBinding(final CoursePayActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so one lookup is cast and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvItme = Utils.findRequiredViewAsType(source, R.id.tv_itme, "field 'tvItme'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_determine_pay, "field 'tvDeterminePay' and method 'onViewClicked'");
    target.tvDeterminePay = Utils.castView(view, R.id.tv_determine_pay, "field 'tvDeterminePay'", TextView.class);
    tvDeterminePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePayActivity target = this.target;
    // Calling unbind a second time throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvItme = null;
    target.tvMoney = null;
    target.tvDeterminePay = null;
    target.recyclerView = null;

    // Removing the listeners keeps stray clicks from calling onViewClicked on an activity whose
    // view fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeterminePayView.setOnClickListener(null);
    tvDeterminePayView = null;
  }
}
