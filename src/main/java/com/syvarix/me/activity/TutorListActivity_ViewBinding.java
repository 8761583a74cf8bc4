/*
 * Binds TutorListActivity's back button, title, swipe list and refresh layout from the layout. It
 * also attaches debouncing click listeners to the back button and the title bar root, and both
 * route to onViewClicked(View). unbind nulls the four fields, detaches both listeners and throws
 * if called a second time.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TutorListActivity_ViewBinding implements Unbinder {
  private TutorListActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131230968;

  /**
   * Keeps the title bar root; it has no field in the activity and only needs its listener removed
   * on unbind.
   */
  private View view2131231131;

  @UiThread
  public TutorListActivity_ViewBinding(TutorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorListActivity_ViewBinding(final TutorListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This lookup binds only the click method. The title bar root is never assigned to an activity
    // field, and a missing id fails the bind.
    view = Utils.findRequiredView(source, R.id.root_title, "method 'onViewClicked'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorListActivity target = this.target;
    // Stops a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.swipeRecyclerView = null;
    target.swipeRefreshLayout = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    // The title bar root is detached after the back button, which clears both listeners set in the
    // constructor.
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
