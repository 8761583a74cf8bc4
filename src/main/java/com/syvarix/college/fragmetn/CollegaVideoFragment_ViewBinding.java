/*
 * Binds CollegaVideoFragment's list and refresh layout fields to the views found by id in the
 * given layout, and clears them on unbind.
 */
package com.syvarix.college.fragmetn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvarix.R;

public class CollegaVideoFragment_ViewBinding implements Unbinder {
  private CollegaVideoFragment target;

  public CollegaVideoFragment_ViewBinding(CollegaVideoFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollegaVideoFragment target = this.target;
    // target is set to null on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
