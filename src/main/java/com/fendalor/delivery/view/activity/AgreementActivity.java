package com.fendalor.delivery.view.activity;

import com.fendalor.delivery.R;

/**
 * User agreement, opened from the login screen. The text is agreement_text in strings.xml.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle(getString(R.string.agreement_title));
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }
}
