/*
 * Butter Knife binding for ZhangHuActivity. It fills the phone text view and routes taps on the
 * change-password view to onViewClicked. That view is kept in a field so unbind can remove its
 * listener. unbind clears the bound field and may run only once.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class ZhangHuActivity_ViewBinding implements Unbinder {
  private ZhangHuActivity target;

  private View view2131230791;

  @UiThread
  public ZhangHuActivity_ViewBinding(ZhangHuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangHuActivity_ViewBinding(final ZhangHuActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The change-password view is used only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onViewClicked'");
    view2131230791 = view;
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
    ZhangHuActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    // Removing the listener lets the activity be released once the bindings are cleared.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
