/*
 * Connects AudioRecordFragment's two view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each view by id and fails if one is missing or of the wrong
 * type. unbind nulls the fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.syvarix.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvarix.R;

public class AudioRecordFragment_ViewBinding implements Unbinder {
  private AudioRecordFragment target;

  public AudioRecordFragment_ViewBinding(AudioRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AudioRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
