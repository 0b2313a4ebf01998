/*
 * Attaches OrderInfoActivity's view fields and routes six click sources to its single
 * onViewClicked(View) handler, which tells them apart by the view passed in. upload, s_call and
 * u_call are both activity fields and click sources. Each clickable view is remembered in a
 * private field, so unbind can detach its listener after it has nulled every activity field. A
 * second unbind throws, and every lookup throws if its id is missing from the layout.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fendalor.delivery.R;
import com.fendalor.delivery.view.defindview.ShowAllListView;

/**
 * Binds OrderInfoActivity's views and its six click sources; unbind undoes both.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * These six View fields exist only so unbind can remove the listeners.
   */
  private View viewBack;

  private View viewDinwei;

  private View viewUpload;

  private View viewSCall;

  private View viewUCall;

  private View viewDaohang;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found, cast into an activity field where it has
    // one, remembered for unbind, then given a listener.
    View view;
    target.getMoney = Utils.findRequiredViewAsType(source, R.id.getMoney, "field 'getMoney'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ShowAllListView.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    // castView checks the view already found against TextView, so the field and the listener share
    // one view object.
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked switches on; all six listeners call the same
        // method.
        target.onViewClicked(p0);
      }
    });
    target.sKm = Utils.findRequiredViewAsType(source, R.id.s_km, "field 'sKm'", TextView.class);
    target.uKm = Utils.findRequiredViewAsType(source, R.id.u_km, "field 'uKm'", TextView.class);
    target.lin1Time = Utils.findRequiredViewAsType(source, R.id.lin1_time, "field 'lin1Time'", TextView.class);
    target.lin1TimeType = Utils.findRequiredViewAsType(source, R.id.lin1_time_type, "field 'lin1TimeType'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    target.lin2Time = Utils.findRequiredViewAsType(source, R.id.lin2_time, "field 'lin2Time'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'lin2'", LinearLayout.class);
    // Like upload, s_call is both a field and a click source, so its lookup and its cast are
    // separate steps.
    view = Utils.findRequiredView(source, R.id.s_call, "field 'sCall' and method 'onViewClicked'");
    target.sCall = Utils.castView(view, R.id.s_call, "field 'sCall'", ImageView.class);
    viewSCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u_call, "field 'uCall' and method 'onViewClicked'");
    target.uCall = Utils.castView(view, R.id.u_call, "field 'uCall'", ImageView.class);
    viewUCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.sAddress = Utils.findRequiredViewAsType(source, R.id.s_address, "field 'sAddress'", TextView.class);
    target.eAddress = Utils.findRequiredViewAsType(source, R.id.e_address, "field 'eAddress'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // These three have no field and are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dinwei, "method 'onViewClicked'");
    viewDinwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daohang, "method 'onViewClicked'");
    viewDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // Throws when called a second time, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind; any later use of
    // these fields sees null.
    target.getMoney = null;
    target.mapView = null;
    target.listView = null;
    target.upload = null;
    target.sKm = null;
    target.uKm = null;
    target.lin1Time = null;
    target.lin1TimeType = null;
    target.lin1 = null;
    target.lin2Time = null;
    target.lin2 = null;
    target.sCall = null;
    target.uCall = null;
    target.tvType = null;
    target.sAddress = null;
    target.eAddress = null;
    target.bottom = null;
    target.shopAddress = null;
    target.orderNum = null;
    target.llDetail = null;

    // Removing the listeners drops each anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDinwei.setOnClickListener(null);
    viewDinwei = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewSCall.setOnClickListener(null);
    viewSCall = null;
    viewUCall.setOnClickListener(null);
    viewUCall = null;
    viewDaohang.setOnClickListener(null);
    viewDaohang = null;
  }
}
