/*
 * Connects TJActivity's list, refresh layout and date label to their layout views by id. It routes
 * clicks on back and choose to onViewClicked, and unbind undoes both.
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

public class TJActivity_ViewBinding implements Unbinder {
  private TJActivity target;

  private View backView;

  private View chooseView;

  @UiThread
  public TJActivity_ViewBinding(TJActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TJActivity_ViewBinding(final TJActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The clicked views are kept so unbind can detach their listeners.
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose, "method 'onViewClicked'");
    chooseView = view;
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
    TJActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refresh = null;
    target.date = null;

    // Removing the listeners stops them from holding on to the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
  }
}
