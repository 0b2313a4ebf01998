/*
 * Covers the income screen and the withdraw screen (TiXianActivity) against TestApp.server: the
 * balance and detail list, a withdrawal that lowers the server balance, binding a WeChat account
 * through ChoosePayActivity and withdrawing to it, the checks made before a withdraw request goes
 * out, and how the amount field corrects what is typed. Helpers type amounts as real key events so
 * the field's corrections run, and they pick an account from the popup behind the card row. Most
 * tests build the withdraw screen from an intent that carries the balance string under "data".
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.Ui.text;
import static com.fendalor.delivery.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendalor.delivery.view.activity.ChoosePayActivity;
import com.fendalor.delivery.view.activity.MyMoneyActivity;
import com.fendalor.delivery.view.activity.TiXianActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My income (withdraw, bind an account) and the rules of the amount field and withdraw checks. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {


    /** Types the characters as key presses, letting the field's corrections run after each. */
    private static void keys(EditText field, String chars) {
        for (char c : chars.toCharArray()) {
            // Maps '.' and '-' to their keys, a digit to KEYCODE_0 plus its value ('7' gives
            // KEYCODE_7), and anything else to KEYCODE_A plus its offset from 'a', so only
            // lowercase letters map correctly.
            int code = c == '.' ? KeyEvent.KEYCODE_PERIOD : c == '-' ? KeyEvent.KEYCODE_MINUS
                    : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'a';
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            Ui.waitUntil("idle", () -> true);
        }
    }

    private static void amount(TiXianActivity tx, String chars) {
        EditText field = tx.findViewById(R.id.money);
        // The field is cleared first so each amount starts from empty instead of adding to the
        // previous one.
        field.setText("");
        keys(field, chars);
    }

    /** Opens the account popup from the card row and picks one of its options. */
    private static void popup(TiXianActivity tx, int option) {
        click(tx, R.id.m_card);
        // The popup is taken as the latest one the application shadow has seen, which is the one
        // the card-row click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(option).performClick();
        // Picking an option must also close the popup.
        assertFalse(popup.isShowing());
        Ui.waitUntil("idle", () -> true);
    }

    /** The withdraw screen as MyMoneyActivity starts it, with the balance as "data". */
    private static TiXianActivity withdrawScreen(String balance) throws Exception {
        Ui.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class).putExtra("data", balance);
        TiXianActivity tx = Robolectric.buildActivity(TiXianActivity.class, intent).setup().get();
        // The screen loads the bound accounts from /bank/list when it starts, so name and number
        // are read only after that first request.
        Ui.waitForRequests("/bank/list", 1);
        return tx;
    }

    @Test
    public void incomeShownAndWithdrawalLowersBalance() throws Exception {
        Ui.login();
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        Ui.waitForRequests("/order/distributionComplete/count", 1);
        Ui.waitForRequests("/distributionDetail/list", 1);
        assertEquals("50", text(money, R.id.tv_money));
        ListView list = money.findViewById(R.id.listView);
        // The list's child views are read directly, so the main looper is run 50 ms to let the
        // adapter's rows be laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(2, list.getAdapter().getCount());
        // Detail amounts show a plus sign and one decimal place.
        assertEquals("+6.0", ((TextView) list.getChildAt(0).findViewById(R.id.tj_money)).getText().toString());
        assertEquals("+7.0", ((TextView) list.getChildAt(1).findViewById(R.id.tj_money)).getText().toString());

        click(money, R.id.tx);
        Intent next = shadowOf(money).getNextStartedActivity();
        // Built from the intent the income screen fired, so it receives the balance the income
        // screen passed; here it is shown as 50.0.
        TiXianActivity tx = Robolectric.buildActivity(TiXianActivity.class, next).setup().get();
        Ui.waitForRequests("/bank/list", 1);
        assertEquals("可提现金额 50.0 元", text(tx, R.id.kt_money));
        // The first bound account is preselected and shows its name and number.
        assertEquals("支付宝", text(tx, R.id.name));
        assertEquals("13800000001", text(tx, R.id.number));
        // A withdrawal of 49.9 from 50 must leave 0.1 on the server.
        amount(tx, "49.9");
        click(tx, R.id.confirm);
        Ui.waitForRequests("/distributionApply/add", 1);
        // On success the result panel is shown and the form is hidden.
        assertEquals(View.VISIBLE, tx.findViewById(R.id.lin_cg).getVisibility());
        assertEquals(View.GONE, tx.findViewById(R.id.lin_tx).getVisibility());
        JsonObject w = TestApp.server.withdrawals(Ui.PHONE).get(0).getAsJsonObject();
        assertEquals(1, w.get("bankId").getAsInt());
        assertEquals(49.9, w.get("money").getAsDouble(), 0);
        assertEquals(0.1, TestApp.server.rider(Ui.PHONE).get("balance").getAsDouble(), 0);
        // The income screen stays alive under the withdraw screen; it asks for its count a second
        // time and then shows the lowered balance.
        Ui.waitForRequests("/order/distributionComplete/count", 2);
        assertEquals("0.1", text(money, R.id.tv_money));
        click(tx, R.id.done);
        assertTrue(tx.isFinishing());
    }

    @Test
    public void bindWeChatAndWithdrawToIt() throws Exception {
        TiXianActivity tx = withdrawScreen("50.0");
        popup(tx, R.id.tv_edit);
        ChoosePayActivity pay = Robolectric.buildActivity(ChoosePayActivity.class, shadowOf(tx).getNextStartedActivity()).setup().get();
        // type2 is the WeChat choice; the saved account below has that bank name.
        click(pay, R.id.type2);
        click(pay, R.id.tv_confirm);
        // An empty account number is refused locally, before any /bank/add request.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.tv_account)).setText("wx13800000001");
        click(pay, R.id.tv_confirm);
        Ui.waitForRequests("/bank/add", 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        JsonArray banks = TestApp.server.banks(Ui.PHONE);
        // The new account is appended after the existing one, so it is at index 1.
        assertEquals(2, banks.size());
        JsonObject wx = banks.get(1).getAsJsonObject();
        assertEquals("微信", wx.get("bankName").getAsString());
        assertEquals("wx13800000001", wx.get("accountNumber").getAsString());

        // After the bind screen closes, the withdraw screen reloads the account list, which makes
        // the second /bank/list request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Ui.waitForRequests("/bank/list", 2);
        popup(tx, R.id.tv_wx);
        // Choosing WeChat from the popup makes a third list request before the row updates.
        Ui.waitForRequests("/bank/list", 3);
        assertEquals("微信", text(tx, R.id.name));
        assertEquals("wx13800000001", text(tx, R.id.number));
        amount(tx, "12.5");
        click(tx, R.id.confirm);
        Ui.waitForRequests("/distributionApply/add", 1);
        JsonObject w = TestApp.server.withdrawals(Ui.PHONE).get(0).getAsJsonObject();
        // The withdrawal goes to the newly bound account's id rather than the first account.
        assertEquals(wx.get("id").getAsInt(), w.get("bankId").getAsInt());
        assertEquals(12.5, w.get("money").getAsDouble(), 0);
        // 50 - 12.5 leaves 37.5.
        assertEquals(37.5, TestApp.server.rider(Ui.PHONE).get("balance").getAsDouble(), 0);
    }

    @Test
    public void withdrawChecksAmountAndAccount() throws Exception {
        TiXianActivity tx = withdrawScreen("50.0");
        click(tx, R.id.confirm);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 60 exceeds the 50.0 balance, so it is refused locally and no request is sent (count
        // stays 0).
        amount(tx, "60");
        click(tx, R.id.confirm);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.server.requests("/distributionApply/add"));

        // 0 passes the local checks and is sent, but the server refuses it with the same message
        // and the form stays visible.
        amount(tx, "0");
        click(tx, R.id.confirm);
        Ui.waitForRequests("/distributionApply/add", 1);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tx.findViewById(R.id.lin_tx).getVisibility());

        // The all-money button fills in the whole balance string passed in.
        click(tx, R.id.all_money);
        assertEquals("50.0", text(tx, R.id.money));
        popup(tx, R.id.tv_wx);
        Ui.waitForRequests("/bank/list", 2);
        assertEquals("微信", text(tx, R.id.name));
        // In this test the WeChat account is not bound, so its number reads as unbound.
        assertEquals("未绑定", text(tx, R.id.number));
        click(tx, R.id.confirm);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        Ui.waitUntil("idle", () -> true);
        // The unbound account was refused locally, so the only request is still the earlier 0
        // attempt; no withdrawal was stored and the balance is unchanged.
        assertEquals(1, TestApp.server.requests("/distributionApply/add"));
        assertEquals(0, TestApp.server.withdrawals(Ui.PHONE).size());
        assertEquals(50.0, TestApp.server.rider(Ui.PHONE).get("balance").getAsDouble(), 0);
    }

    @Test
    public void amountFieldRules() throws Exception {
        TiXianActivity tx = withdrawScreen("50.0");
        EditText field = tx.findViewById(R.id.money);
        // Only two decimals are kept, so the third digit is dropped: 12.345 becomes 12.34.
        amount(tx, "12.345");
        assertEquals("12.34", field.getText().toString());
        // A leading point gets a 0 put in front of it.
        amount(tx, ".5");
        assertEquals("0.5", field.getText().toString());
        amount(tx, "007");
        assertEquals("7", field.getText().toString());
        // The letter and the minus key are rejected, so only 3 remains.
        amount(tx, "a-3");
        assertEquals("3", field.getText().toString());

        // Toasts are counted from here so the end can check that exactly three too-large refusals
        // were shown.
        int toasts = ShadowToast.shownToastCount();
        // 1000000000 (ten digits) clears the field, while 999999999.5 below is kept.
        amount(tx, "1000000000");
        assertEquals("", field.getText().toString());
        assertEquals("您时输入的金额过大，请重新输入", ShadowToast.getTextOfLatestToast());
        amount(tx, "9999999999");
        assertEquals("", field.getText().toString());
        amount(tx, "999999999.5");
        assertEquals("999999999.5", field.getText().toString());
        // With the cursor at the start, typing 9 makes 9999999999.5, which is too large, so the
        // field is cleared and the third toast appears.
        field.setSelection(0);
        keys(field, "9");
        assertEquals("", field.getText().toString());
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
    }
}
