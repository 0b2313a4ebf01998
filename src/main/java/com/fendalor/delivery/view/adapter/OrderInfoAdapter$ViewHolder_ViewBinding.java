/*
 * Fills the three goods TextViews of an OrderInfoAdapter row holder from the row view, and nulls
 * them again on unbind.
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
public class OrderInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderInfoAdapter.ViewHolder target;

  /**
   * Called from ViewHolder's constructor through ButterKnife.bind, once per inflated row.
   */
  @UiThread
  public OrderInfoAdapter$ViewHolder_ViewBinding(OrderInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from item_order_info or the view is not a TextView.
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the holder reachable for clearing after this.target is nulled.
    OrderInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_name = null;
    target.goods_num = null;
    target.goods_price = null;
  }
}
