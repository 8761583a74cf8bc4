/*
 * Connects CollectionSectionFragment's swipe list and refresh layout fields to views in its
 * inflated layout. The constructor looks up each view by id and fails if it is absent or of
 * another type. unbind nulls both fields and the stored target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.syvarix.me.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvarix.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectionSectionFragment_ViewBinding implements Unbinder {
  private CollectionSectionFragment target;

  public CollectionSectionFragment_ViewBinding(CollectionSectionFragment target, View source) {
    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
