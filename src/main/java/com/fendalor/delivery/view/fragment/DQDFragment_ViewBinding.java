/*
 * Ties a DQDFragment to its inflated layout: the constructor looks up its list, refresh layout and
 * image by id in source and stores them on the fragment, and unbind releases them, so each binding
 * serves one bind-then-unbind cycle.
 */
package com.fendalor.delivery.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fendalor.delivery.R;

/**
 * Fills DQDFragment's three view fields from the source view, and clears them on unbind.
 */
public class DQDFragment_ViewBinding implements Unbinder {
  private DQDFragment target;

  @UiThread
  public DQDFragment_ViewBinding(DQDFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DQDFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is gone.
    target.listView = null;
    target.refresh = null;
    target.zwxx = null;
  }
}
