/*
 * Butter Knife binding for UploadDataActivity. It fills the two image views and the two text
 * fields. It routes taps on both images and on the upload view to the single onViewClicked(View),
 * which tells them apart by id. Each clickable view is kept in its own field so that unbind can
 * remove its listener; unbind may run only once.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class UploadDataActivity_ViewBinding implements Unbinder {
  private UploadDataActivity target;

  private View view2131230789;

  private View view2131230790;

  private View view2131231156;

  @UiThread
  public UploadDataActivity_ViewBinding(UploadDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDataActivity_ViewBinding(final UploadDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.certificates1, "field 'certificates1' and method 'onViewClicked'");
    target.certificates1 = Utils.castView(view, R.id.certificates1, "field 'certificates1'", ImageView.class);
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch on its id picks the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates2, "field 'certificates2' and method 'onViewClicked'");
    target.certificates2 = Utils.castView(view, R.id.certificates2, "field 'certificates2'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields are bound without click handling.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", EditText.class);
    // The upload view has no matching field on the activity, so the stored reference is the only
    // one kept.
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    view2131231156 = view;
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
    UploadDataActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificates1 = null;
    target.certificates2 = null;
    target.tvName = null;
    target.tvCard = null;

    // Each of the three listeners is cleared so that no view keeps a reference to the activity.
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
  }
}
