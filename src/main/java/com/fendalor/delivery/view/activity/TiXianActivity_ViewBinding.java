/*
 * Connects TiXianActivity's fourteen view fields to their layout views by id. Clicks on m_card,
 * all_money, confirm and done all go to onViewClicked. Those four views are kept so that unbind,
 * which also nulls every field, can detach their listeners.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;
import com.fendalor.delivery.view.defindview.MoneyEditText;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View mCardView;

  private View allMoneyView;

  private View confirmView;

  private View doneView;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // Views that are both a field and a click target are found once, then cast for the field, so
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.m_card, "field 'mCard' and method 'onViewClicked'");
    target.mCard = Utils.castView(view, R.id.m_card, "field 'mCard'", RelativeLayout.class);
    // Kept so unbind can remove this view's listener.
    mCardView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap on confirm from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are bound only by type, with no listener attached.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", MoneyEditText.class);
    target.ktMoney = Utils.findRequiredViewAsType(source, R.id.kt_money, "field 'ktMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_money, "field 'allMoney' and method 'onViewClicked'");
    target.allMoney = Utils.castView(view, R.id.all_money, "field 'allMoney'", TextView.class);
    allMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.add_card = Utils.findRequiredViewAsType(source, R.id.add_card, "field 'add_card'", TextView.class);
    target.choose_card = Utils.findRequiredViewAsType(source, R.id.choose_card, "field 'choose_card'", RelativeLayout.class);
    target.linTx = Utils.findRequiredViewAsType(source, R.id.lin_tx, "field 'linTx'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCg = Utils.findRequiredViewAsType(source, R.id.lin_cg, "field 'linCg'", LinearLayout.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.name = null;
    target.number = null;
    target.mCard = null;
    target.money = null;
    target.ktMoney = null;
    target.allMoney = null;
    target.confirm = null;
    target.add_card = null;
    target.choose_card = null;
    target.linTx = null;
    target.time = null;
    target.done = null;
    target.linCg = null;
    target.iv_pay = null;

    // Detaching the four listeners stops them from holding a reference to the activity.
    mCardView.setOnClickListener(null);
    mCardView = null;
    allMoneyView.setOnClickListener(null);
    allMoneyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
