/*
 * A dialog built from dialog_call that shows a title, some content text and a confirm button. The
 * constructor sets the layout, finds the views and wires the click, so the setters work right
 * after construction. Tapping the confirm button passes the text in the content view to
 * Tools.startCall and dismisses the dialog.
 */
package com.fendalor.delivery.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.utils.Tools;

public class CallDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvSure, tvContent;
    private Context context;
    private DialogClickListener dialogClickListener;
    private String phone;

    public CallDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initData();
        initView();
        initListener();
    }

    private void initData() {

    }

    /**
     * The views can only be found after setContentView, and that is why initView runs before
     * initListener.
     */
    private void initView() {
        setContentView(R.layout.dialog_call);
        tvTitle = findViewById(R.id.text_title);
        tvContent = findViewById(R.id.text_content);
        tvSure = findViewById(R.id.text_sure);

    }

    public void setAlert(String content) {
        tvTitle.setText(content);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setSure(String sure) {
        tvSure.setText(sure);
    }

    /**
     * Keeps the number in the field and also shows it as the content, which is the text that
     * onClick reads.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        setContent(phone);
    }

    private void initListener() {
        // Only the confirm view gets a click listener, so the title and content views do nothing
        // when tapped.
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tvSure) {
            // The number dialed is read from the displayed content, so a later setContent call
            // changes it. dialogClickListener is not called here.
            String phone = tvContent.getText().toString();
            Tools.startCall(context, phone);
            dismiss();
        }
    }

    public interface DialogClickListener {
        void sure(String phone);
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
