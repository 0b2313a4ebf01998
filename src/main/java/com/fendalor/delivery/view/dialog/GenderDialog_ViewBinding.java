/*
 * Fills GenderDialog's three TextView fields by id and attaches debouncing click listeners on the
 * two option views, which forward to GenderDialog.onClick. unbind undoes this: it nulls the fields
 * and detaches the listeners. It works only once and throws on a second call.
 */
package com.fendalor.delivery.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  /**
   * The option views are kept so unbind can remove their click listeners.
   */
  private View view2131231126;

  private View view2131231143;

  @UiThread
  public GenderDialog_ViewBinding(GenderDialog target) {
    // This form binds against the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'textMan' and method 'onClick'");
    target.textMan = Utils.castView(view, R.id.tv_man, "field 'textMan'", TextView.class);
    view2131231126 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just accepted,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'textWoman' and method 'onClick'");
    target.textWoman = Utils.castView(view, R.id.tv_woman, "field 'textWoman'", TextView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.textMan = null;
    target.textWoman = null;

    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
  }
}
