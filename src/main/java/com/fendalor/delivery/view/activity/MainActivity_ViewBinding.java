/*
 * Connects MainActivity's fields to views found under a root view and sends clicks on fourteen
 * more views to its onViewClicked. The constructor fills the fields with findRequiredViewAsType,
 * which throws when a view is missing or has another type. It then keeps each clickable view in
 * its own field so that unbind can detach the listener later. unbind reverses both steps and may
 * run only once. DebouncingOnClickListener drops a click that comes right after another, so a
 * quick double tap calls onViewClicked once.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiantao.coordinatormenu.CoordinatorMenu;
import com.qiantao.coordinatormenu.MainView;
import com.fendalor.delivery.R;

/**
 * Binds MainActivity's views and its side menu clicks. The clicks use the literal ids of the
 * @OnClick annotation, which res/values/public.xml pins to the named views.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private MainActivity target;
  /**
   * Each of these fields keeps one clickable view for unbind. The number in its name is the id
   * that findRequiredView is given for it.
   */
  private View view2131230881;
  private View view2131230870;
  private View view2131231164;
  private View view2131230871;
  private View view2131231163;
  private View view2131230912;
  private View view2131231169;
  private View view2131231044;
  private View view2131230888;
  private View view2131230889;
  private View view2131231090;
  private View view2131230942;
  private View view2131230946;
  private View view2131230939;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * required lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id, so views outside it are not found.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before its reference goes into the matching field.
    View view;
    // The quoted text names the field in the exception thrown when the view is missing or is not
    // an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.money4 = Utils.findRequiredViewAsType(source, R.id.money4, "field 'money4'", TextView.class);
    // The field name differs from the id: tabHost is bound from money_tab_host.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.money_tab_host, "field 'tabHost'", LinearLayout.class);
    target.img_refresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
    target.img_menu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'img_menu'", ImageView.class);
    // The lookup checks the type, so the layout must use SwitchCompat or a subclass, not a plain
    // Switch.
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwitchCompat.class);
    // main and main_menu come from the coordinatormenu library, so the layout tags must be these
    // classes or their subclasses.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", MainView.class);
    target.main_menu = Utils.findRequiredViewAsType(source, R.id.main_menu, "field 'main_menu'", CoordinatorMenu.class);
    // All fourteen views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, 2131230881, "method 'onViewClicked'");
    view2131230881 = view;
    // The anonymous listener holds target, so the activity stays reachable from this view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onViewClicked tells the fourteen targets apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230870, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231164, "method 'onViewClicked'");
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230871, "method 'onViewClicked'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231163, "method 'onViewClicked'");
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230912, "method 'onViewClicked'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231169, "method 'onViewClicked'");
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each block does the same three steps: find the view, keep it in its field and attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, 2131231044, "method 'onViewClicked'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230888, "method 'onViewClicked'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230889, "method 'onViewClicked'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231090, "method 'onViewClicked'");
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230942, "method 'onViewClicked'");
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230946, "method 'onViewClicked'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click target. Adding another needs the same three steps here plus a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, 2131230939, "method 'onViewClicked'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field binding and click listener so the views and the activity can be released.
   * Call it once, after the views are no longer used.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here. target is copied to a local first so the field can be nulled
    // before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in MainActivity throws NullPointerException.
    target.image = null;
    target.userName = null;
    target.tvPhone = null;
    target.menu = null;
    target.money1 = null;
    target.money2 = null;
    target.money4 = null;
    target.tabHost = null;
    target.img_refresh = null;
    target.img_menu = null;
    target.swOrder = null;
    target.main = null;
    target.main_menu = null;

    // Removing each listener drops its reference to the activity, even if the view lives on after
    // the binding.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    // The order of these pairs does not matter, since each one only detaches and forgets one view.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
