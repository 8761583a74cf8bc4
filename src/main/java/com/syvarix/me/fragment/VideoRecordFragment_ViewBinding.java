package com.syvarix.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvarix.R;

/**
 * Fills VideoRecordFragment's recycler and swipe-refresh fields from views looked up by id in the
 * given root, and clears them on unbind. Binding has to happen before initView, which uses both
 * views right away; a missing view or one of the wrong type makes the lookup fail.
 */
public class VideoRecordFragment_ViewBinding implements Unbinder {
  private VideoRecordFragment target;

  public VideoRecordFragment_ViewBinding(VideoRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoRecordFragment target = this.target;
    // A second unbind throws here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
