/*
 * Butter Knife binding for UploadActivity. It fills the seven input fields and the commit view
 * from the layout, and sends taps on the commit view to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root to search. unbind undoes every assignment
 * and drops the click listener through the stored commit view, and it may run only once.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View view2131231115;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout ids and field types must match these calls.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    target.etGetAddress = Utils.findRequiredViewAsType(source, R.id.et_get_address, "field 'etGetAddress'", EditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    target.etGoodsInfo = Utils.findRequiredViewAsType(source, R.id.et_goods_info, "field 'etGoodsInfo'", EditText.class);
    target.etSendPrice = Utils.findRequiredViewAsType(source, R.id.et_send_price, "field 'etSendPrice'", EditText.class);
    target.etShopRealname = Utils.findRequiredViewAsType(source, R.id.et_shop_realname, "field 'etShopRealname'", EditText.class);
    // The commit view is looked up once and used both as the tvCommit field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131231115 = view;
    // Butter Knife's debouncing listener drops a second click that comes before the main thread
    // runs its next posted task, so a quick double tap calls onViewClicked once.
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
    UploadActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.etShopName = null;
    target.etShopAddress = null;
    target.etGetAddress = null;
    target.etShopPhone = null;
    target.etGoodsInfo = null;
    target.etSendPrice = null;
    target.etShopRealname = null;
    target.tvCommit = null;

    // Removing the listener from the stored view stops it from holding the activity after unbind.
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
  }
}
