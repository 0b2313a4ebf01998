/*
 * Connects each field of a DoneOrderAdapter.ViewHolder to its view in an inflated order row, and
 * later detaches them. The constructor fills all seven fields from the row. unbind may then be
 * called once to null them, after which the holder no longer refers to the row's views.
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

public class DoneOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoneOrderAdapter.ViewHolder target;

  @UiThread
  public DoneOrderAdapter$ViewHolder_ViewBinding(DoneOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // row or the view is not of the requested class.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
    target.e_address = Utils.findRequiredViewAsType(source, R.id.e_address, "field 'e_address'", TextView.class);
    target.call_shop = Utils.findRequiredViewAsType(source, R.id.call_shop, "field 'call_shop'", ImageView.class);
    target.call_user = Utils.findRequiredViewAsType(source, R.id.call_user, "field 'call_user'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.tv_time = null;
    target.shop_name = null;
    target.shop_address = null;
    target.e_address = null;
    target.call_shop = null;
    target.call_user = null;
  }
}
