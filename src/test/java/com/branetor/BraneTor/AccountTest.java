/*
 * Robolectric tests of the me tab's account screens against a local server: detail pages by period
 * and BJ type, the custom date range, paging with refresh and load-more, point transfers both
 * ways, and setting and recovering the pay password. Each test logs in through the app's own
 * requests and opens screens by clicking rows as a user would. It then polls the main looper until
 * the server's answers have changed the UI. The helpers read the details pager's private lists by
 * reflection and change server-side user records while holding the store's monitor.
 */
package com.branetor.BraneTor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.BraneTor.Dialog.PoingTransferDialog;
import com.branetor.BraneTor.activity.AccountDetailsActivity;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.stubserver.Store;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /** The launcher activity with the me tab shown. */
    private static MainActivity meTab() throws Exception {
        // Building with the package's launch intent gives the activity the same intent a launcher
        // would send.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        a.findViewById(R.id.tab_my).performClick();
        // Lets the tab's own requests finish before the caller reads its views.
        settle(300);
        return a;
    }

    /** Taps a row of the me tab and opens the details screen it asks for. */
    private static AccountDetailsActivity details(MainActivity me, int row) {
        me.findViewById(row).performClick();
        // Robolectric only records the intent the click asked for; the activity is built from that
        // intent, so its extras decide which kind of details opens.
        return Robolectric.buildActivity(AccountDetailsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    private static PoingTransferDialog transfer(MainActivity me) {
        me.findViewById(R.id.ll_transfer).performClick();
        // The dialog is taken as the latest one shown, so nothing else may open a dialog between
        // the click and this lookup.
        return (PoingTransferDialog) ShadowDialog.getLatestDialog();
    }

    /** The list of a pager page; the pages are built once the BJ types have arrived. */
    @SuppressWarnings("unchecked")
    private static ListView list(AccountDetailsActivity a, int page) throws Exception {
        // viewList is private. Returning null before the pages exist lets rows() report -1 instead
        // of throwing, so waitFor keeps polling.
        Field f = AccountDetailsActivity.class.getDeclaredField("viewList");
        f.setAccessible(true);
        List<ListView> lists = (List<ListView>) f.get(a);
        return lists.size() > page ? lists.get(page) : null;
    }

    private static int rows(AccountDetailsActivity a, int page) throws Exception {
        ListView l = list(a, page);
        // -1 marks a page that is not built yet, as distinct from an empty page's 0.
        return l == null ? -1 : l.getAdapter().getCount();
    }

    private static void pickDate(View field, int daysAgo) {
        field.performClick();
        Calendar c = Calendar.getInstance();
        // Calendar's day arithmetic handles crossing a month or year boundary.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the date-set callback; idling the looper then runs whatever
        // the screen posted in response.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, for the refresh layout's animations. */
    private static boolean advance(long millis) {
        // idleFor moves the looper clock forward, which plain idle() does not, so delayed
        // animation steps run. Returning true lets it be chained with && inside a waitFor
        // condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    /** A new certified user with the given points on the platform and on SSEX (and pay password, if any). */
    private static Store.User certifiedUser(String phone, String payPassword) throws Exception {
        // The first login creates the server record found by phone. The second, after the changes,
        // makes the app's stored user info carry the certified state and balances.
        login(phone);
        Store.User u = server.store().userByTel(phone);
        // Changed while holding the store's monitor, the same lock tap() holds to keep answers
        // back.
        synchronized (server.store()) {
            u.certified = true;
            u.payPassword = payPassword;
            u.userIntegral = new BigDecimal("100");
            u.ssex = new BigDecimal("10");
        }
        login(phone);
        return u;
    }

    @Test
    public void detailsListEachKindByPeriodAndBjType() throws Exception {
        login("13800000001");
        MainActivity me = meTab();
        AccountDetailsActivity balance = details(me, R.id.fl_balance);
        // The default period is page 0. The year tab then fills page 3, so its rows are read
        // there.
        waitFor(() -> rows(balance, 0) == 1);
        balance.findViewById(R.id.tv_tab_year).performClick();
        waitFor(() -> rows(balance, 3) == 2);
        AccountDetailsActivity advert = details(me, R.id.fl_advertising_point);
        waitFor(() -> rows(advert, 0) == 1);
        assertEquals("广告积分明细", ((TextView) advert.findViewById(R.id.topTextView)).getText().toString());

        AccountDetailsActivity bj = details(me, R.id.fl_bj_Point);
        waitFor(() -> rows(bj, 0) == 2);
        // The totals sit in the page around the list, so they are found through the list's parent.
        View page = (View) list(bj, 0).getParent();
        assertEquals("收入总数：2.00个", ((TextView) page.findViewById(R.id.tv_in_text)).getText().toString());
        assertEquals("支出总数：50.00个", ((TextView) page.findViewById(R.id.tv_out_text)).getText().toString());
        page.findViewById(R.id.et_select_type).performClick();
        // Picking item 2 of the type dialog narrows the list to one row and writes the type name
        // into the field.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        waitFor(() -> rows(bj, 0) == 1);
        assertEquals("兑换能量包", ((EditText) page.findViewById(R.id.et_select_type)).getText().toString());
    }

    @Test
    public void customRangeRefusesAStartAfterTheEnd() throws Exception {
        login("13800000001");
        AccountDetailsActivity a = details(meTab(), R.id.fl_balance);
        waitFor(() -> rows(a, 0) == 1);
        a.findViewById(R.id.tv_tab_custom).performClick();
        // The custom tab is page 4; with no dates chosen it shows both records.
        waitFor(() -> rows(a, 4) == 2);
        View page = (View) list(a, 4).getParent();
        // An end date 30 days back narrows the list to one row. A start 10 days back then lies
        // after the end, so the screen shows a toast and leaves the start field empty.
        pickDate(page.findViewById(R.id.et_lastTime), 30);
        waitFor(() -> rows(a, 4) == 1);
        pickDate(page.findViewById(R.id.et_firstTime), 10);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) page.findViewById(R.id.et_firstTime)).getText().toString());
        // Clearing the range brings back both rows.
        page.findViewById(R.id.iv_clear).performClick();
        waitFor(() -> rows(a, 4) == 2);
    }

    @Test
    public void detailsPageThroughTheServerRecords() throws Exception {
        certifiedUser("13900000021", "");
        final int[] done = {0};
        // All 25 answers must arrive before the screen opens. The first page then shows 20 rows,
        // and a load-more brings the rest to 25.
        for (int i = 0; i < 25; i++) {
            BranetorHttpManager.getInstance().requestPlattossex("1", (s, m, r) -> done[0]++);
        }
        waitFor(() -> done[0] == 25);
        AccountDetailsActivity a = details(meTab(), R.id.fl_bj_Point);
        waitFor(() -> rows(a, 0) == 20);
        // To another period and back before its answer arrives: the late answer moves no page on.
        tap(a, R.id.tv_tab_money_list, R.id.tv_tab_week_list);
        settle(500);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Load-more and refresh are enabled by hand so they can be started without a gesture; a
        // delay of 0 starts them at once.
        refresh.setEnableLoadMore(true);
        assertTrue(refresh.autoLoadMore(0));
        // The refresh layout's animation runs on the looper clock, so each poll advances it by 100
        // ms.
        waitFor(() -> advance(100) && rows(a, 0) == 25);
        // Lets the load-more finish animating before the refresh starts.
        advance(2000);
        refresh.setEnableRefresh(true);
        assertTrue(refresh.autoRefresh(0));
        // A refresh reloads the first page only, so 25 rows drop back to 20.
        waitFor(() -> advance(100) && rows(a, 0) == 20);
    }

    @Test
    public void transferMovesPointsBothWaysBehindThePayPassword() throws Exception {
        // The user starts with 100 points, 10 SSEX and the pay password 135790.
        Store.User u = certifiedUser("13900000022", "135790");
        MainActivity me = meTab();
        TextView points = me.findViewById(R.id.userIntegral);
        waitFor(() -> points.getText().toString().equals("100.00"));
        PoingTransferDialog d = transfer(me);
        TextView hint = d.findViewById(R.id.tv_transfer_text);
        assertEquals("可转积分：100.00", hint.getText().toString());
        EditText amount = d.findViewById(R.id.et_input_money);
        // The appends exercise the amount field's input handling: "2.5" then "5" gives "2.55", and
        // the further "5" is refused, so at most two decimals remain.
        amount.append("2.5");
        amount.append("5");
        amount.append("5");
        assertEquals("2.55", amount.getText().toString());

        d.findViewById(R.id.yes).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_pay_password)).setText("000000");
        // A wrong password shows a toast, keeps both dialogs open and leaves the server balance
        // unchanged.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle(300);
        assertTrue(verify.isShowing() && d.isShowing());
        assertEquals(new BigDecimal("100"), u.userIntegral);
        ((EditText) verify.findViewById(R.id.et_pay_password)).setText("135790");
        // 100 - 2.55 = 97.45; the correct password closes both dialogs.
        waitFor(() -> points.getText().toString().equals("97.45"));
        assertFalse(verify.isShowing() || d.isShowing());

        d = transfer(me);
        TextView hint2 = d.findViewById(R.id.tv_transfer_text);
        // The swap button reverses the direction. The hint becomes 12.55, the original 10 SSEX
        // plus the 2.55 just moved.
        d.findViewById(R.id.iv_transfer).performClick();
        waitFor(() -> hint2.getText().toString().equals("可转积分：12.55"));
        d.findViewById(R.id.bt_all).performClick();
        d.findViewById(R.id.yes).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("135790");
        // Transferring all of it back gives 97.45 + 12.55 = 110.00 and empties the SSEX balance.
        waitFor(() -> points.getText().toString().equals("110.00"));
        // compareTo ignores scale, so 0 and 0.00 both count as zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(u.ssex));
    }

    @Test
    public void payPasswordIsSetThenRecoveredBySmsCode() throws Exception {
        // With no pay password set, confirming opens the set-password dialog instead of the verify
        // one.
        Store.User u = certifiedUser("13900000023", "");
        PoingTransferDialog d = transfer(meTab());
        ((EditText) d.findViewById(R.id.et_input_money)).setText("1");
        d.findViewById(R.id.yes).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        assertEquals("设置支付密码", ((TextView) set.findViewById(R.id.topTextView)).getText().toString());
        ((EditText) set.findViewById(R.id.loginCodeEdit)).setText("246810");
        ((EditText) set.findViewById(R.id.sureCodeEdit)).setText("246810");
        set.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> !set.isShowing());
        assertEquals("246810", u.payPassword);

        d.findViewById(R.id.yes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget_password).performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.getCodeText).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.loginCodeEdit)).setText("0000".equals(server.lastSmsCode("13900000023")) ? "1111" : "0000");
        sms.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.loginCodeEdit)).setText(server.lastSmsCode("13900000023"));
        sms.findViewById(R.id.loginBtn).performClick();
        // The correct code opens a new dialog for choosing the new password.
        waitFor(() -> ShadowDialog.getLatestDialog() != sms);
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.loginCodeEdit)).setText("112233");
        ((EditText) reset.findViewById(R.id.sureCodeEdit)).setText("112233");
        reset.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "112233".equals(u.payPassword));
    }
}
