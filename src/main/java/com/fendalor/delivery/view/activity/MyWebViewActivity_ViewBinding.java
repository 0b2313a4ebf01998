/*
 * Binds a web-view screen's widgets to its activity. The constructor stores the WebView in the
 * activity's webView field, then finds five buttons and gives each a debouncing click listener
 * that forwards the clicked view to the activity's onViewClicked, so that one method tells the
 * buttons apart by id. Each button view is kept in its own field so that unbind can detach its
 * listener later. unbind may run only once; it clears the activity's webView and every listener,
 * and a second call throws.
 */
package com.fendalor.delivery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendalor.delivery.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private MyWebViewActivity target;

    /**
     * Button views held only so that unbind can remove their listeners.
     */
    private View view2131231006;
    private View view2131231003;
    private View view2131231005;
    private View view2131231007;
    private View view2131231004;

    @UiThread
    public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
        // Looks every id up in the whole window by binding against the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view makes the lookup throw, and the quoted text names the binding in
        // that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.rbt_home, "method 'onViewClicked'");
        view2131231006 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_back, "method 'onViewClicked'");
        view2131231003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_go, "method 'onViewClicked'");
        view2131231005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_refresh, "method 'onViewClicked'");
        view2131231007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_clear, "method 'onViewClicked'");
        view2131231004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWebViewActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        // Clears each listener before dropping the view reference, so the button no longer calls
        // back into a released activity.
        view2131231006.setOnClickListener(null);
        view2131231006 = null;
        view2131231003.setOnClickListener(null);
        view2131231003 = null;
        view2131231005.setOnClickListener(null);
        view2131231005 = null;
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131231004.setOnClickListener(null);
        view2131231004 = null;
    }
}
