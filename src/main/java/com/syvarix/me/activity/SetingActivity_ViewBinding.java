/*
 * Binds SetingActivity's back button, title, settings list and sign-out button from the layout.
 * Both clickable views get a debouncing listener that passes the tapped view to the single
 * onViewClicked(View), which tells them apart by id. unbind nulls the four fields and detaches
 * both listeners, and a second call throws.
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

public class SetingActivity_ViewBinding implements Unbinder {
  private SetingActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131230968;

  /**
   * Keeps the sign-out button so unbind can remove its listener.
   */
  private View view2131231359;

  @UiThread
  public SetingActivity_ViewBinding(SetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetingActivity_ViewBinding(final SetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and its message names the
    // field and method that need it.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Like the back button, the sign-out view is stored both as a typed field and as a raw view
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    view2131231359 = view;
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
    SetingActivity target = this.target;
    // Guards against unbinding twice, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvSignOut = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
  }
}
