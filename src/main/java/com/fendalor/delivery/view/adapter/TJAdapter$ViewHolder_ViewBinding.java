/*
 * Fills the order number, time and money TextViews of a TJAdapter row holder from the row view,
 * and nulls them again on unbind.
 */
package com.fendalor.delivery.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

/**
 * Looks up every ViewHolder field by id in the row view, and clears them all again on unbind.
 */
public class TJAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TJAdapter.ViewHolder target;

  /**
   * Called from ViewHolder's constructor through ButterKnife.bind, once per inflated row.
   */
  @UiThread
  public TJAdapter$ViewHolder_ViewBinding(TJAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view ids carry a tj_ prefix while the field names do not. Each lookup throws if the id
    // is missing or the view is not a TextView.
    target.order_num = Utils.findRequiredViewAsType(source, R.id.tj_order_num, "field 'order_num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tj_time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tj_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the holder reachable for clearing after this.target is nulled.
    TJAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_num = null;
    target.time = null;
    target.money = null;
  }
}
