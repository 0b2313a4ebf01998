/*
 * A popup window built from popup_bind that offers three choices: tv_zfb, tv_wx and tv_edit. Each
 * choice calls the matching myClickListener method, and then the popup dismisses itself. tv_cancel
 * only dismisses. setMyClickListener must be called before any choice is tapped, because the
 * handlers call the listener without a null check.
 */
package com.fendalor.delivery.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fendalor.delivery.R;

import razerdp.basepopup.BasePopupWindow;

public class BindPopup extends BasePopupWindow {
    private TextView tv_zfb, tv_wx, tv_edit;
    private myClickListener clickListener;
    private Context context;
    private TextView close;

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    public BindPopup(Context context) {
        super(context);
        this.context = context;
        // initView runs after super(context) has returned, and its findViewById lookups depend on
        // that.
        initView();
    }

    private void initView() {
        tv_zfb = (TextView) findViewById(R.id.tv_zfb);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        close = (TextView) findViewById(R.id.tv_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so its work starts while the popup is still
                // showing.
                clickListener.zfb();
                dismiss();
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.wx();
                dismiss();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.edit();
                dismiss();
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_bind);
    }


    /**
     * Callbacks for the three choices. Each tap calls exactly one of them.
     */
    public interface myClickListener {
        void zfb();

        void wx();

        void edit();
    }

    public void setMyClickListener(myClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
