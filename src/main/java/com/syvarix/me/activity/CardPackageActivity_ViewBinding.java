/*
 * ButterKnife binding for the card-package screen. It finds the required views in the window's
 * decor view, stores them on the Activity's fields and routes the clicks of three views to
 * onViewClicked. unbind reverses this once: it nulls the fields and removes the listeners.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;

public class CardPackageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private CardPackageActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View ivBackView;

  private View tvCardCouponRuleView;

  private View rootTitleView;

  @UiThread
  public CardPackageActivity_ViewBinding(CardPackageActivity target) {
    // With no explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPackageActivity_ViewBinding(final CardPackageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_coupon_rule, "field 'tvCardCouponRule' and method 'onViewClicked'");
    target.tvCardCouponRule = Utils.castView(view, R.id.tv_card_coupon_rule, "field 'tvCardCouponRule'", TextView.class);
    tvCardCouponRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // root_title has no field on the Activity; it is looked up only to attach the click.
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
  @CallSuper
  public void unbind() {
    CardPackageActivity target = this.target;
    // Calling unbind twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCardCouponRule = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so the views no longer refer to the Activity through this binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCardCouponRuleView.setOnClickListener(null);
    tvCardCouponRuleView = null;
    rootTitleView.setOnClickListener(null);
    rootTitleView = null;
  }
}
