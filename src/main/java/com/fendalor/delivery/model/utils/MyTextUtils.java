/*
 * Reads trimmed text from input widgets and gives parts of a label different text sizes with
 * spans.
 */
package com.fendalor.delivery.model.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

public class MyTextUtils {

    /**
     * 获取输入框里输入的文字
     *
     * @param editText
     * @return
     */
    public static String getValueByEditText(EditText editText) {
        // trim drops leading and trailing whitespace, so input of only spaces returns an empty
        // string.
        return editText.getText().toString().trim();
    }
    /**
     * 获取TextView里的文字
     *
     * @param textView
     * @return
     */
    public static String getValueByTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 设置前后两段不同字号
     */
    public static void setTextDifferenceSize(String sMoneyVal, int sPosition, TextView textView) {
        // Sizes are absolute pixels: characters 0–1 get 20, character 2 gets 14 and the rest keep
        // the view's size, so sMoneyVal needs at least three characters or setSpan throws.
        SpannableString spanMoney = new SpannableString(sMoneyVal);
        // 设置第一段字体大小
        spanMoney.setSpan(new AbsoluteSizeSpan(20), 0,
                2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置第二段字体大小
        spanMoney.setSpan(new AbsoluteSizeSpan(
                        14), 2, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanMoney);
    }
}
