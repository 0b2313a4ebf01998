/*
 * A popup window built from dialog_navigation with two address choices and a cancel option.
 * u_address calls moveUAddress and s_address calls moveSAddress on the DialogClickListener, and
 * each then dismisses the popup. cancel only dismisses. setDialogClickListener must be called
 * before a choice is tapped, because the handlers use the listener without a null check.
 */
package com.fendalor.delivery.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fendalor.delivery.R;

import razerdp.basepopup.BasePopupWindow;

public class NavigationDialog extends BasePopupWindow {
    private Context context;
    private TextView u_address;
    private TextView s_address;
    private DialogClickListener dialogClickListener;
    private TextView cancel;

    public NavigationDialog(Context context) {
        super(context);
        this.context = context;
        // initView runs after super(context) has returned, and its view lookups depend on that.
        initView();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    private void initView() {
        u_address = (TextView) findViewById(R.id.u_address);
        s_address = (TextView) findViewById(R.id.s_address);
        cancel = (TextView) findViewById(R.id.cancel);

        u_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the popup is still on screen.
                dialogClickListener.moveUAddress();
                dismiss();
            }
        });

        s_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListener.moveSAddress();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.dialog_navigation);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Each tap on an address view calls exactly one of these methods.
     */
    public interface DialogClickListener {
        void moveUAddress();
        void moveSAddress();
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
