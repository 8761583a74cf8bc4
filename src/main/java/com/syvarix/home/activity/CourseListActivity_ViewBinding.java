/*
 * Connects CourseListActivity's views and click handlers by ID, and later releases them. The
 * one-argument constructor looks views up in the activity's window decor view. The two-argument
 * one assigns the four view fields and sends clicks on the back button and title bar to
 * onViewClicked through ButterKnife's debouncing listener. unbind may be called once: it clears
 * the fields, removes both listeners and throws IllegalStateException on a second call.
 */
package com.syvarix.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View ivBackView;

  private View rootTitleView;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click listener; the raw view is kept in
    // ivBackView so unbind can detach it.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The title bar needs no field, only a listener, so its view is kept just for removal in
    // unbind.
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
    CourseListActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rootTitleView.setOnClickListener(null);
    rootTitleView = null;
  }
}
