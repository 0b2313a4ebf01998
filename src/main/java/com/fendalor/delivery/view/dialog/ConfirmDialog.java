/*
 * Static helpers build and show a dialog with a title, a message and one or two buttons for an
 * activity. They do nothing when the activity is null or finishing. The static dialog field keeps
 * the most recent one so dismissDialog can close it for its owner, and a dismiss listener clears
 * the field. A tap on a button first dismisses the dialog, then calls the right or left listener
 * if one is set.
 */
package com.fendalor.delivery.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendalor.delivery.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_left;
    private TextView tv_right;
    private OnLeftListener mOnLeftListener;
    private OnRightListener mOnRightListener;
    /**
     * Each show replaces this reference. It is cleared when that dialog is dismissed.
     */
    public static ConfirmDialog dialog;
    private TextView tv_msg;


    /**
     * Shorthand that centres the message and lets back press or an outside touch close the dialog.
     */
    public static void showDialog(Activity context, String title, String msg, String left, String right, OnLeftListener ol, OnRightListener or) {
        showDialog(context, title, msg, left, right, ol, or, Gravity.CENTER);
    }

    public static void showDialog(Activity context, String title, String msg, String left, String right, OnLeftListener ol, OnRightListener or, int gravity) {
        showDialog(context, title, msg, left, right, ol, or, gravity, true);

    }

    /**
     * The full form: gravity aligns the message text only, and cancelable decides whether back
     * press and outside touches close the dialog.
     */
    public static void showDialog(Activity context, String title, String msg, String left, String right, OnLeftListener ol, OnRightListener or, int gravity, boolean cancelable) {
        if (activityIsFinished(context)) {
            return;
        }
        // false gives the right button the two-button background.
        dialog = new ConfirmDialog(context, false);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContent(title, msg, left, right, gravity);
        // Either listener may be null, and a tap on that button then only dismisses.
        dialog.setRightListener(or);
        dialog.setLeftListener(ol);
        // The owner activity is what dismissDialog compares against.
        dialog.setOwnerActivity(context);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing on dismiss stops the static field from holding the dialog and, through
                // it, the activity. A newer dialog shown meanwhile stays tracked.
                if (ConfirmDialog.dialog == dialog)
                    ConfirmDialog.dialog = null;
            }
        });
        dialog.show();
    }

    /**
     * 只有确定按钮的弹框
     */
    public static void showAlert(Activity context, String title, String msg, String right, OnRightListener or) {
        // As in showDialog, a null or finishing activity gets no dialog.
        if (activityIsFinished(context)) {
            return;
        }
        // true gives the right button the alert background. Passing null as left text below hides
        // the left button.
        dialog = new ConfirmDialog(context, true);
        // Back press and outside touches cannot close an alert, so only its button or
        // dismissDialog can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(title, msg, null, right, Gravity.LEFT);
        if (or != null)
            dialog.setRightListener(or);
        dialog.setOwnerActivity(context);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ConfirmDialog.dialog == dialog)
                    ConfirmDialog.dialog = null;
            }
        });
        dialog.show();
    }

    /**
     * Acts only on a dialog that is still showing, and matches the owner by comparing toString
     * values instead of references.
     */
    public static void dismissDialog(Activity context) {
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null && dialog.getOwnerActivity().toString().equals(context.toString())) {
            dialog.dismiss();
            // Cleared here directly, without waiting for the dismiss listener.
            dialog = null;
        }
    }

    /**
     * Inflates dialog_confim and wires the four text views. The window is centred and 70% of the
     * display width, for example (int)(0.7 * 1080) = 756 px on a screen 1080 px wide.
     */
    public ConfirmDialog(Context context, boolean isAlert) {
        super(context, R.style.utils_circle_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confim, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);
        tv_right.setBackgroundResource(isAlert ? R.drawable.shape_alert_bottom : R.drawable.shape_confirm_right);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (0.7 * window.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(lp);
    }

    /**
     * Works with any layout that has all four ids, because the click wiring uses them without null
     * checks. widthScale is the fraction of the display width: 0.8 on 1080 px gives 864 px. The
     * right button background is not changed here.
     */
    public ConfirmDialog(Context context, int layout, float widthScale) {
        super(context, R.style.utils_circle_dialog);
        View view = LayoutInflater.from(context).inflate(layout, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * widthScale);
        window.setAttributes(lp);
    }

    /**
     * Null left text hides the left button so only the right one is left, and any other value
     * shows it again.
     */
    public void setContent(String title, String msg, String left, String right, int gravity) {
        tv_msg.setText(msg);
        tv_msg.setGravity(gravity);
        if (left == null) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(left);
        }
        tv_right.setText(right);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the listener, so a listener that opens another dialog does not
        // have it cleared by this dialog's onDismiss check.
        dismiss();
        if (v.getId() == R.id.tv_right) {
            if (mOnRightListener != null) {
                mOnRightListener.onClick(this);
                return;
            }
        }
        if (v.getId() == R.id.tv_left) {
            if (mOnLeftListener != null) {
                mOnLeftListener.onClick(this);
            }
        }
    }

    public void setRightListener(OnRightListener mOnSubmitListener) {
        this.mOnRightListener = mOnSubmitListener;
    }

    public void setLeftListener(OnLeftListener mLeftListener) {
        this.mOnLeftListener = mLeftListener;
    }

    /**
     * Both listener types receive the dialog that was tapped, which is already dismissed.
     */
    public interface OnRightListener {
        void onClick(ConfirmDialog dialog);
    }

    public interface OnLeftListener {
        void onClick(ConfirmDialog dialog);
    }

    public static boolean activityIsFinished(Activity context) {
        return context == null || context.isFinishing();
    }
}
