/*
 * A two-button dialog built from dialog_common. setAlert fills in the message, and setSureButton
 * and setCancelButton set the button labels. Each button calls its DialogClickListener method and
 * then dismisses the dialog.
 */
package com.fendalor.delivery.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fendalor.delivery.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, btnCancel, btnSure;
    private Context context;
    private DialogClickListener dialogClickListener;

    public CommonDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initData();
        initView();
        initListener();
    }

    private void initData() {

    }

    private void initView() {
        setContentView(R.layout.dialog_common);
        // The message view is found through the id edit_write.
        tvTitle = findViewById(R.id.edit_write);
        btnCancel = findViewById(R.id.text_cancel);
        btnSure = findViewById(R.id.text_sure);

    }

    public void setAlert(String content) {
        tvTitle.setText(content);
    }

    public void setSureButton(String sure) {
        btnSure.setText(sure);
    }

    public void setCancelButton(String cancel) {
        btnCancel.setText(cancel);
    }

    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // setDialogClickListener must be called first, because with no listener a tap throws
        // before dismiss runs. Closing the dialog any other way calls neither callback.
        if (view == btnSure) {
            dialogClickListener.dialogSure();
            dismiss();
        } else if (view == btnCancel) {
            dialogClickListener.dialogCancel();
            dismiss();
        }
    }

    public interface DialogClickListener {
        void dialogSure();

        void dialogCancel();
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
