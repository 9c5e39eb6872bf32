/*
 * Binds MealPageFragment's recy and mRefreshLayout fields to the views with ids recy and refresh
 * inside the given root, failing if either view is missing or of the wrong type. unbind clears
 * both fields again.
 */
package com.eltaria.youxin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaria.youxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MealPageFragment_ViewBinding implements Unbinder {
  private MealPageFragment target;

  public MealPageFragment_ViewBinding(MealPageFragment target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MealPageFragment target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.mRefreshLayout = null;
  }
}
