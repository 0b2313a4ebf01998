/*
 * An EditText for money amounts. A TextWatcher posts each text change to a Handler, which rewrites
 * the text later on the same looper: it keeps at most two decimals, strips leading zeros and
 * clears a value whose integer part is above max. While the Handler is rewriting, the flag field
 * is false, so its own setText calls are not posted back as new edits. getValue turns the text
 * into a whole number of hundredths, held in a double.
 */
package com.fendalor.delivery.view.defindview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class MoneyEditText extends EditText {

    private Context ctx;

    //不加这个属性，建议它不让改变，真坑
    boolean flag = true;
    /**
     * Upper bound for the integer part, compared as a long. The constructor sets it to 999999999
     * through setMax.
     */
    int max;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Cleared so that the setText calls below return early in afterTextChanged. The
                // branches below set it back to true before they leave.
                flag = false;

                String mtext = (String) msg.obj;

                if (mtext.contains(".")) {
                    int dian = mtext.indexOf(".");
                    // A leading dot gets a "0" before it, keeping at most two decimals, and the
                    // cursor goes after the dot.
                    if (dian == 0) {
                        setText("0" + mtext.substring(0, Math.min(mtext.length(), 3)));
                        setSelection(2);
                    }
                    else if (mtext.length() - dian > 3) {
                        String str = mtext.substring(0, mtext.length() - 1);
                        setText(str);
                        setSelection(str.length());
                    }
                    else if (Long.parseLong(mtext.substring(0, dian)) > max) {
                        Toast.makeText(ctx, "您时输入的金额过大，请重新输入", Toast.LENGTH_SHORT).show();
                        setText("");
                        flag = true;
                        return;
                    }
                }
                else {
                    // Empty text, for example after everything is deleted, is left as it is.
                    if (TextUtils.isEmpty(mtext)) {
                        flag = true;
                        return;
                    }
                    long y = Long.parseLong(mtext);
                    if (y > max) {
                        Toast.makeText(ctx, "您时输入的金额过大，请重新输入", Toast.LENGTH_SHORT).show();
                        setText("");
                        flag = true;
                        return;
                    }
                    // Re-setting the parsed number strips leading zeros, e.g. "007" becomes "7", with
                    // the cursor at the end.
                    setText(y + "");
                    setSelection((y + "").length());
                }
                flag = true;

            }
        }
    };

    /**
     * setMax also sets the input type, the key listener and the watcher, so the constructor needs
     * it for the field to work.
     */
    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        setMax(999999999);
    }

    /**
     * 获取得到的转换成能用的Value值
     *
     * @return 提交需要保留小数使用
     */
    public double getValue() {
        String text = getText().toString();
        // Empty text gives -1, which callers can tell apart from a typed 0.
        if (text.equals(""))
            return -1;
        // Scans from the end while index counts the characters already passed. At the dot, index
        // equals the number of decimals, so the dot is removed and zeros pad the result to two
        // decimals. For example, "12.5" meets the dot with index 1 and gives "12" + "5" + "0" =
        // "1250". Text with no dot, such as "12", gets "00" and gives 1200.
        if (text.contains(".")) {
            int len = text.length() - 1;
            int index = 0;
            for (; len >= 0; len--) {
                if ('.' == text.charAt(len)) {
                    if (index == 0) {
                        text = text.substring(0, len) + "00";
                    }
                    else if (index == 1) {
                        text = text.substring(0, len) + text.substring(len + 1) + "0";
                    }
                    else if (index == 2) {
                        text = text.substring(0, len) + text.substring(len + 1);
                    }
                }
                index++;
            }
        }
        else
            text += "00";
        return Double.parseDouble(text);
    }

    /**
     * Each call installs the numeric input type and a key listener that takes digits and a decimal
     * point. It also adds a new TextWatcher next to any added by earlier calls.
     */
    public void setMax(int max) {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(new DigitsKeyListener(false, true));
        this.max = max;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores changes made by handleMessage itself while flag is false.
                if (!flag) {
                    return;
                }
                Message msg = Message.obtain();
                msg.obj = s.toString();
                msg.what = 1;
                // The message is posted, not handled in place, so the rewrite runs after the
                // current text change has finished.
                handler.sendMessage(msg);
            }
        });

    }

}
