/*
 * Binds CustomerServiceActivity's phone text view and expandable list by id, and routes clicks on
 * the call view to the activity's no-argument onViewClicked through a debouncing listener. The
 * call view is kept so unbind can remove that listener along with clearing the fields. unbind
 * works once and throws on a second call.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View callView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Views are looked up in the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.listView = null;

    // Detaching the listener releases the reference to the activity held by the anonymous
    // listener.
    callView.setOnClickListener(null);
    callView = null;
  }
}
