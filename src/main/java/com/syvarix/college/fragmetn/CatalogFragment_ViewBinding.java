package com.syvarix.college.fragmetn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvarix.R;

/**
 * Binds CatalogFragment's list from the inflated layout. The lookup throws if the id is absent or
 * has the wrong type.
 */
public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
