/*
 * Connects ChoosePayActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns it to the
 * activity, then gives the two type rows and the confirm button a debouncing listener that
 * forwards to onViewClicked. It keeps those three views so unbind can detach their listeners
 * later. unbind works once; a second call throws.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class ChoosePayActivity_ViewBinding implements Unbinder {
  private ChoosePayActivity target;

  private View type1View;

  private View type2View;

  private View confirmView;

  /**
   * Without an explicit root the views are searched in the window's decor view, so the activity's
   * content view must already be set.
   */
  @UiThread
  public ChoosePayActivity_ViewBinding(ChoosePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayActivity_ViewBinding(final ChoosePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout mismatch fails here rather than later.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.type1, "method 'onViewClicked'");
    type1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap on confirm fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "method 'onViewClicked'");
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ChoosePayActivity target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.name = null;
    target.image1 = null;
    target.image2 = null;

    // Removing the listeners drops the views' references back to the activity.
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
