/*
 * Wires a DQDOrderAdapter.ViewHolder to the views of one inflated row and releases them again.
 * ButterKnife.bind in the holder's constructor reaches the constructor here, which looks up ten
 * ids under the row root and stores each view in the matching holder field. unbind later nulls
 * those same fields, and each instance can be unbound only once.
 */
package com.fendalor.delivery.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class DQDOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private DQDOrderAdapter.ViewHolder target;

  @UiThread
  public DQDOrderAdapter$ViewHolder_ViewBinding(DQDOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view is not of the given class. A row layout lacking any of these ten ids therefore fails at
    // bind time rather than at first use.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.s_address = Utils.findRequiredViewAsType(source, R.id.s_address, "field 's_address'", TextView.class);
    target.e_address = Utils.findRequiredViewAsType(source, R.id.e_address, "field 'e_address'", TextView.class);
    target.ljqd = Utils.findRequiredViewAsType(source, R.id.ljqd, "field 'ljqd'", TextView.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
    target.s_km = Utils.findRequiredViewAsType(source, R.id.s_km, "field 's_km'", TextView.class);
    target.u_km = Utils.findRequiredViewAsType(source, R.id.u_km, "field 'u_km'", TextView.class);
    target.s_time = Utils.findRequiredViewAsType(source, R.id.s_time, "field 's_time'", TextView.class);
    target.s_call = Utils.findRequiredViewAsType(source, R.id.s_call, "field 's_call'", ImageView.class);
    target.u_call = Utils.findRequiredViewAsType(source, R.id.u_call, "field 'u_call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DQDOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.s_address = null;
    target.e_address = null;
    target.ljqd = null;
    target.shop_address = null;
    target.s_km = null;
    target.u_km = null;
    target.s_time = null;
    target.s_call = null;
    target.u_call = null;
  }
}
