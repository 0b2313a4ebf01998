/*
 * Connects ShareActivity's share view to onViewClicked when constructed, and removes the listener
 * and both references on unbind.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

/**
 * Routes share clicks to the no-argument onViewClicked.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View shareView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Binds against the window's decor view, so R.id.share is searched through the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.share is missing. The quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a double
    // tap opens one chooser.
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
    // A second unbind throws. target is nulled before the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
