/*
 * Connects MyMoneyActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that on unbind. The constructor fills tvMoney, listView and refresh and wires
 * the tx view to onViewClicked. unbind clears the same fields and detaches the listener, so the
 * activity must be bound before any field is used and unbound at most once.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fendalor.delivery.R;

/**
 * Binds the balance, the record list and its refresh layout; tx clicks go to onViewClicked.
 */
public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View txView;

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tx, "method 'onViewClicked'");
    txView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.listView = null;
    target.refresh = null;

    txView.setOnClickListener(null);
    txView = null;
  }
}
