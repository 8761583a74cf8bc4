/*
 * Binds TutorDetailsActivity's annotated fields to views in its layout and sends clicks on the
 * back icon, follow and share views to onViewClicked through DebouncingOnClickListener. The
 * constructor finds each id under the source view, and the required lookups throw if a view is
 * missing or has the wrong type. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.syvarix.college.activity;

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

public class TutorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private TutorDetailsActivity target;

  /**
   * Views kept so unbind can remove their listeners. The back icon has no field in the activity,
   * so ivBackView is the only reference to it.
   */
  private View tvAttentionView;

  private View tvShareView;

  private View ivBackView;

  @UiThread
  public TutorDetailsActivity_ViewBinding(TutorDetailsActivity target) {
    // Searches the window's decor view, so the lookups succeed only after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorDetailsActivity_ViewBinding(final TutorDetailsActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener, so it is found first and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQualityCourse = Utils.findRequiredViewAsType(source, R.id.tv_quality_course, "field 'tvQualityCourse'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTutorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_tutor_introduction, "field 'tvTutorIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    TutorDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvJobs = null;
    target.tvName = null;
    target.tvAttention = null;
    target.tvShare = null;
    target.tvQualityCourse = null;
    target.recyclerView = null;
    target.tvTutorIntroduction = null;

    // Listeners are removed so the views no longer call back into the released activity.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
