/*
 * ButterKnife binding for PhoneDetailFragment: the constructor finds R.id.listview in the source
 * view and assigns it to the fragment's listview field, failing if it is absent or not a ListView.
 * unbind clears the field and may run only once.
 */
package com.eltaria.youxin.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaria.youxin.R;

public class PhoneDetailFragment_ViewBinding implements Unbinder {
  private PhoneDetailFragment target;

  public PhoneDetailFragment_ViewBinding(PhoneDetailFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    PhoneDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
