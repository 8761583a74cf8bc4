/*
 * ButterKnife binding for the check-in screen. It finds the required views in the window's decor
 * view, assigns the Activity's four view fields and sends back-button and receive-button clicks to
 * onViewClicked. unbind clears the fields and listeners, and it may run only once.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;

public class CheckInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call throw.
   */
  private CheckInActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvReceiveVipView;

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back in the layout makes binding fail at once instead of leaving ivBack null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // This click goes through a debouncing listener, and onViewClicked then applies its own
    // anti-shake check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle and recyclerView are bound only as fields and get no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_vip, "field 'tvReceiveVip' and method 'onViewClicked'");
    target.tvReceiveVip = Utils.castView(view, R.id.tv_receive_vip, "field 'tvReceiveVip'", TextView.class);
    tvReceiveVipView = view;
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
    CheckInActivity target = this.target;
    // A second unbind is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvReceiveVip = null;

    // Removing the listeners stops the views from reaching the Activity after it is torn down.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReceiveVipView.setOnClickListener(null);
    tvReceiveVipView = null;
  }
}
