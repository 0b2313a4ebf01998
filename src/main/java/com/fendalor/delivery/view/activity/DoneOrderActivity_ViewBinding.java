/*
 * Binds DoneOrderActivity's five views (list, refresh layout, empty placeholder and the two month
 * labels) by id. No click handlers are attached here, so unbind only has to null the fields, and
 * it works once before throwing on a second call.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fendalor.delivery.R;

public class DoneOrderActivity_ViewBinding implements Unbinder {
  private DoneOrderActivity target;

  @UiThread
  public DoneOrderActivity_ViewBinding(DoneOrderActivity target) {
    // Searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneOrderActivity_ViewBinding(DoneOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs, stopping the bind at the
    // first mismatch.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", ImageView.class);
    target.tv_last_month = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tv_last_month'", TextView.class);
    target.tv_ben_month = Utils.findRequiredViewAsType(source, R.id.tv_ben_month, "field 'tv_ben_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneOrderActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refresh = null;
    target.zwxx = null;
    target.tv_last_month = null;
    target.tv_ben_month = null;
  }
}
