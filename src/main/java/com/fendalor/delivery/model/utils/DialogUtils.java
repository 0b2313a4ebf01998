package com.fendalor.delivery.model.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class DialogUtils {

    /**
     * A single HUD is shared across the app and stays bound to the context that created it.
     */
    private static KProgressHUD mDialog;

    public static void initDialog(Context context) {
        // It is created only once. Later calls keep the first context and just hide a dialog that
        // is showing.
        if (mDialog == null) {

            mDialog = new KProgressHUD(context);

        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }


    public static void showWithStatus(Context con, String title) {
        initDialog(con);
        KProgressHUD.create(con);
        // The label is replaced on every call, so only the latest title is shown.
        mDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(title);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    public static void disMissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Clearing the reference lets the next call build a new HUD with a fresh context.
            mDialog = null;
        }
    }

    public static KProgressHUD getDialog(Context con) {

        // Lazily creates the HUD. An existing one is returned even when the context differs.
        if (mDialog == null) {
            mDialog = new KProgressHUD(con);
        }
        return mDialog;
    }


}
