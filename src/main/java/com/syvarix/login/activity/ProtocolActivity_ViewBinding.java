/*
 * Connects ProtocolActivity's title, back icon and WebView to its fields and sends back-icon
 * clicks to onViewClicked. It keeps that icon so unbind can detach its listener later.
 */
package com.syvarix.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the ids are looked up across the whole activity
   * layout.
   */
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon is both a field and a click target, so it is found once, cast into the field
    // and kept as ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is ignored because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wbeView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wbeView'", WebView.class);
  }

  /**
   * Nulls the three fields and the listener so the views drop their link to the activity; a second
   * call throws, because target is already null.
   */
  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.wbeView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
