package com.fendalor.delivery.model.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class DialogUtils {

    /**
     * A single HUD is shared across the app and stays bound to the context that created it.
     */
    private static KProgressHUD mDialog;
    private static Context mContext;

    public static void initDialog(Context context) {
        // It is built again for each new context. Later calls from the same context just hide a
        // dialog that is showing.
        if (mDialog == null || mContext != context) {

            mDialog = new KProgressHUD(context);
            mContext = context;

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
            mContext = null;
        }
    }

    public static KProgressHUD getDialog(Context con) {

        // Lazily creates the HUD, and again when the context differs.
        if (mDialog == null || mContext != con) {
            mDialog = new KProgressHUD(con);
            mContext = con;
        }
        return mDialog;
    }


}
