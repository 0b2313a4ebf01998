/*
 * Connects LoginActivity to its layout: it fills the two EditText fields and sends clicks on the
 * four action views to onViewClicked. Each clicked view is kept in a field, so that unbind can
 * remove its listener and drop its reference to the activity. The one-argument constructor uses
 * the window's decor view as the root for every lookup.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private LoginActivity target;

  /**
   * Each of the four View fields keeps one view that has a click listener, only so that unbind can
   * clear that listener.
   */
  private View view2131231133;

  private View view2131230952;

  private View view2131231120;

  private View view2131231168;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The whole window is searched, so the views must already be in the content view when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is raised when the view is missing or has
    // the wrong type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131231133 = view;
    // The debouncing listener ignores quick repeated clicks, so one tap on login sends one request
    // and not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xie_yi, "method 'onViewClicked'");
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails at once instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvPassword = null;

    // Removing the listeners breaks the link from the views to the activity, because the anonymous
    // listeners hold the target.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
