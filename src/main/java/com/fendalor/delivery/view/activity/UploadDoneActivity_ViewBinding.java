/*
 * Butter Knife binding for UploadDoneActivity. It binds no fields and only routes taps on the done
 * view to onViewClicked. The view is kept so that unbind can remove the listener, and unbind
 * throws if called twice.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class UploadDoneActivity_ViewBinding implements Unbinder {
  private UploadDoneActivity target;

  private View view2131230832;

  @UiThread
  public UploadDoneActivity_ViewBinding(UploadDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDoneActivity_ViewBinding(final UploadDoneActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    view2131230832 = view;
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
    // With no activity fields to clear, the field is checked and nulled directly, with no local
    // copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener stops the view from referencing the activity.
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
