/*
 * Robolectric tests of the security centre (pay password, bank card gate, binding to Alipay), of
 * bank card management and of paid real-name certification. The user helper logs in, sets the
 * store's certified flag under its lock and logs in again, so the app reloads the changed user; it
 * returns the live Store record, which tests read directly. Payment outcomes come from PayTask's
 * static sPaid flag, set through reflection only around the one payment that must succeed.
 */
package com.branetor.BraneTor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.branetor.BraneTor.Dialog.AuthenticationDialog;
import com.branetor.BraneTor.Dialog.BindingZhiFuBaoDialog;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.MyBankListActivity;
import com.branetor.BraneTor.activity.PayActivity;
import com.branetor.BraneTor.activity.RealNameActivity;
import com.branetor.BraneTor.activity.SecurityCenterActivity;
import com.branetor.BraneTor.bean.BankcardListBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.stubserver.Store;
import com.branetor.vodplayerview.activity.MutiApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityTest extends AppTestBase {

    /**
     * The first login comes before the Store lookup by phone; the second login reloads the user
     * after the certified flag changes.
     */
    private static Store.User user(String phone, boolean certified) throws Exception {
        login(phone);
        Store.User u = server.store().userByTel(phone);
        synchronized (server.store()) {
            u.certified = certified;
        }
        login(phone);
        return u;
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The side menu's security centre entry of the launcher activity. */
    private static SecurityCenterActivity securityCentre() {
        // Opens the launcher intent of the app package, taps the side menu's security entry and
        // builds the started SecurityCenterActivity from the queued intent.
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(R.id.ll_safe_center).performClick();
        return open(SecurityCenterActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * The id must name an EditText inside the dialog, or the cast throws.
     */
    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Sets a pay password, changes it after an SMS check, and checks that bank cards require
     * certification while binding to Alipay does not.
     */
    @Test
    public void securityCentreSetsAndChangesThePayPasswordAndGatesBankCards() throws Exception {
        Store.User u = user("13900000031", false);
        SecurityCenterActivity a = securityCentre();
        a.findViewById(R.id.ll_pay_psw).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        // Two different entries must raise the mismatch toast and leave the dialog open; repeating
        // the first entry then closes it.
        type(set, R.id.loginCodeEdit, "123123");
        type(set, R.id.sureCodeEdit, "123124");
        set.findViewById(R.id.loginBtn).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.sureCodeEdit, "123123");
        set.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> !set.isShowing());
        // The new password is read from the server's Store record, not from the screen.
        assertEquals("123123", u.payPassword);
        // Once a pay password exists, the entry for setting one is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_pay_psw).getVisibility());

        a.findViewById(R.id.ll_modify_pay_psw).performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        TextView getCode = sms.findViewById(R.id.getCodeText);
        getCode.performClick();
        getCode.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Two taps before the answer still count down one second a second: 60 to about 56 in 3 s.
        settle(3000);
        // Strips everything but digits, so a label of "56s" reads as 56; at least 55 shows that
        // the two taps started a single countdown.
        assertTrue(getCode.getText().toString(), Integer.parseInt(getCode.getText().toString().replaceAll("\\D", "")) >= 55);
        // The code typed is the last SMS code the server sent to this phone.
        type(sms, R.id.loginCodeEdit, server.lastSmsCode("13900000031"));
        sms.findViewById(R.id.loginBtn).performClick();
        // Confirming the code opens a new dialog in place of the SMS dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != sms);
        Dialog change = ShadowDialog.getLatestDialog();
        assertEquals("修改支付密码", ((TextView) change.findViewById(R.id.topTextView)).getText().toString());
        type(change, R.id.loginCodeEdit, "456456");
        type(change, R.id.sureCodeEdit, "456456");
        change.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "456456".equals(u.payPassword));

        // Uncertified, the bank card entry only shows the toast asking for real-name certification
        // first.
        a.findViewById(R.id.ll_bank_num).performClick();
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_banding_zifubao).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindingZhiFuBaoDialog);

        // After certification a fresh security centre lets the bank card entry start the bank
        // list.
        user("13900000031", true);
        SecurityCenterActivity b = securityCentre();
        b.findViewById(R.id.ll_bank_num).performClick();
        assertEquals(MyBankListActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Adds and unbinds a card for user 3, fills a certified user up to the limit of three cards,
     * then picks a card in pick mode.
     */
    @Test
    public void bankCardsAreAddedUnboundLimitedAndPicked() throws Exception {
        login("13800000003");
        MyBankListActivity a = open(MyBankListActivity.class, new Intent());
        settle(500);
        a.findViewById(R.id.ll_add_new_bank).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // For user 3 the account type row is shown; for the certified user below it is gone.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_account_type).getVisibility());
        type(add, R.id.tv_banknum, "6217000010001234567");
        type(add, R.id.tv_bankname, "建设银行");
        View submit = add.findViewById(R.id.loginBtn);
        add.findViewById(R.id.rb_public).performClick();
        add.findViewById(R.id.rb_persion).performClick();
        // With the personal type chosen and no sub-branch, submit stays disabled; filling the
        // sub-branch enables it, and choosing the public type disables it again.
        assertFalse(submit.isEnabled());
        type(add, R.id.tv_subBranch, "人民路支行");
        assertTrue(submit.isEnabled());
        add.findViewById(R.id.rb_public).performClick();
        assertFalse(submit.isEnabled());
        add.findViewById(R.id.rb_persion).performClick();
        submit.performClick();
        waitFor(() -> rows(a) == 1);
        assertFalse(add.isShowing());
        ListView list = a.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("建设银行", ((TextView) row.findViewById(R.id.tv_bankname)).getText().toString());
        // The row shows the bank name and only the last four digits of the number, here "4567".
        assertEquals("4567", ((TextView) row.findViewById(R.id.shopAddressText)).getText().toString());

        // Tapping a row opens an action sheet whose first entry unbinds the card.
        list.performItemClick(row, 0, 0);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        assertEquals("解绑", ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(0).performClick();
        waitFor(() -> rows(a) == 0);

        user("13900000032", true);
        MyBankListActivity b = open(MyBankListActivity.class, new Intent());
        settle(500);
        b.findViewById(R.id.ll_add_new_bank).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_account_type).getVisibility());
        final int[] added = {0};
        for (int i = 0; i < 3; i++) {
            // Adds three cards straight through the HTTP manager, with numbers ending in 0, 1 and
            // 2, rather than through the dialog.
            BranetorHttpManager.getInstance().requestAddbank("621700001000000000" + i, "农业银行", "2", "", "", (s, m, r) -> added[0]++);
        }
        waitFor(() -> added[0] == 3);
        MyBankListActivity c = open(MyBankListActivity.class, new Intent());
        waitFor(() -> rows(c) == 3);
        c.findViewById(R.id.ll_add_new_bank).performClick();
        // With three cards the add entry refuses with the limit toast.
        assertEquals("银行卡绑定已达上限", ShadowToast.getTextOfLatestToast());

        // Passing a bankcardListBean extra opens the list in pick mode: tapping a card finishes
        // with RESULT_OK and returns that card under "bank".
        BankcardListBean none = new BankcardListBean();
        none.setBankList(new ArrayList<>());
        MyBankListActivity picker = open(MyBankListActivity.class, new Intent().putExtra("bankcardListBean", none));
        waitFor(() -> rows(picker) == 3);
        ListView pl = picker.findViewById(R.id.listView);
        pl.performItemClick(pl.getAdapter().getView(1, null, pl), 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        BankcardListBean.BankcardList picked = (BankcardListBean.BankcardList) shadowOf(picker).getResultIntent().getSerializableExtra("bank");
        assertEquals(((BankcardListBean.BankcardList) pl.getAdapter().getItem(1)).getBankNum(), picked.getBankNum());
    }

    /**
     * Fills the real-name form, fails with Alipay and WeChat, then lets Alipay succeed and checks
     * that the user is certified and the cached user info refreshed.
     */
    @Test
    public void realNameIsPaidThenCheckedAndTheCachedUserRefreshed() throws Exception {
        Store.User u = user("13900000033", false);
        RealNameActivity form = open(RealNameActivity.class, new Intent());
        TextView fee = form.findViewById(R.id.tv_money);
        // The fee comes from the server and must read 30.00.
        waitFor(() -> fee.getText().toString().equals("认证费用：30.00元"));
        ((EditText) form.findViewById(R.id.et_true_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_id_card)).setText("11010119900101123X");
        ((EditText) form.findViewById(R.id.et_address)).setText("北京市朝阳区");
        form.findViewById(R.id.bt_submit).performClick();
        // Submitting starts the pay screen with the form's id card number.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals("11010119900101123X", next.getStringExtra("userIdCard"));
        PayActivity pay = open(PayActivity.class, next);
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        // With sPaid false the default Alipay payment ends in the failure alert.
        pay.findViewById(R.id.bt_pay).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pay.findViewById(R.id.weicat).performClick();
        pay.findViewById(R.id.bt_pay).performClick();
        // WeChat is refused with the not-installed toast, and neither failure certifies the user.
        waitFor(() -> "未安装微信客户端，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(u.certified);

        // sPaid is flipped through reflection so the next Alipay call reports success; the finally
        // block resets it for later tests.
        Field paid = PayTask.class.getDeclaredField("sPaid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            int before = server.store().orders.size();
            pay.findViewById(R.id.zhifubao).performClick();
            pay.findViewById(R.id.bt_pay).performClick();
            // Waits until the payment has created a new order on the server.
            while (server.store().orders.size() == before) {
                Thread.sleep(10);
            }
            synchronized (server.store()) {
                for (Store.Order o : server.store().orders.values()) {
                    // Marks every order of this user paid and leaves orders already paid as they
                    // are, so the app's later check finds the payment.
                    o.paid |= o.userId == u.userId;
                }
            }
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog);
        } finally {
            paid.set(null, false);
        }
        assertTrue(u.certified);
        Dialog result = ShadowDialog.getLatestDialog();
        // The result dialog hides its second button, leaving only the confirming one.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.bt_no).getVisibility());
        result.findViewById(R.id.bt_real).performClick();
        // Confirming must refresh the cached user info to certified with the submitted true name.
        waitFor(() -> MutiApplication.getInstance().getBjUserInfo().getUserIscertification());
        assertEquals("张三", MutiApplication.getInstance().getBjUserInfo().getUserTrueName());
    }
}
