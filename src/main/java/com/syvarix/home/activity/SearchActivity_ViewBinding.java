/*
 * Connects SearchActivity's view fields and its onViewClicked handler to views in the layout, and
 * later releases them. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view by id, casts it to its field's type, and gives the
 * four click targets a DebouncingOnClickListener that forwards to onViewClicked. unbind clears
 * every field and listener and may run only once per binding.
 */
package com.syvarix.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;
import com.syvarix.view.EditTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The click-target views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View icSearchView;

  private View ivBackSearchView;

  private View icTitleSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails when the id is absent or the view has another type, so the layout must
    // contain every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.constraintSearch = Utils.findRequiredViewAsType(source, R.id.constraint_search, "field 'constraintSearch'", ConstraintLayout.class);
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", ConstraintLayout.class);
    target.rootTitleSearch = Utils.findRequiredViewAsType(source, R.id.root_title_search, "field 'rootTitleSearch'", ConstraintLayout.class);
    target.constraintTitleSearch = Utils.findRequiredViewAsType(source, R.id.constraint_title_search, "field 'constraintTitleSearch'", ConstraintLayout.class);
    target.etTitleSearch = Utils.findRequiredViewAsType(source, R.id.et_title_search, "field 'etTitleSearch'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'onViewClicked'");
    icSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_search, "method 'onViewClicked'");
    ivBackSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_title_search, "method 'onViewClicked'");
    icTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSearchTitle = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.constraintSearch = null;
    target.rootTitle = null;
    target.rootTitleSearch = null;
    target.constraintTitleSearch = null;
    target.etTitleSearch = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    icSearchView.setOnClickListener(null);
    icSearchView = null;
    ivBackSearchView.setOnClickListener(null);
    ivBackSearchView = null;
    icTitleSearchView.setOnClickListener(null);
    icTitleSearchView = null;
  }
}
