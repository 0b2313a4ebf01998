/*
 * A dialog built from the sex_choice layout with a title and two option views. ButterKnife binds
 * the three text views and sends taps on either option to onClick. onClick reports 1 for tv_man or
 * 0 for tv_woman to the DialogClickListener and then dismisses.
 */
package com.fendalor.delivery.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendalor.delivery.R;

public class GenderDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_man)
    TextView textMan;
    @BindView(R.id.tv_woman)
    TextView textWoman;
    private Context context;
    private DialogClickListener dialogClickListener;

    public GenderDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.sex_choice, null);
        setContentView(view);
        // Binding happens in the constructor after setContentView, so the setters can be used
        // right after construction.
        ButterKnife.bind(this, view);
    }

    public void setAlert(String content) {
        tvTitle.setText(content);
    }

    public void setTextOne(String content) {
        textMan.setText(content);
    }

    public void setTextTwo(String content) {
        textWoman.setText(content);
    }

    @Override
    @OnClick({R.id.tv_man, R.id.tv_woman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                dialogClickListener.gender(1);
                dismiss();
                break;
            case R.id.tv_woman:
                dialogClickListener.gender(0);
                dismiss();
                break;
        }
    }

    public interface DialogClickListener {
        void gender(int gender);
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
