/*
 * Exercises MainActivity and the screens reached from it: tab switching and the side drawer,
 * logout, the download version dialogs, entries that need a login, the team list with paging, an
 * agent application, withdrawals, and screens destroyed while their requests are still pending.
 * launch starts whichever activity the manifest names as launcher and casts it to MainActivity, so
 * the tests also pin which activity that is. shown reports the one visible fragment, and answer
 * fills in and confirms the newest AlertDialog. Accounts come from the inherited login, and when a
 * test edits user records in server.store() directly it holds the store's monitor.
 */
package com.branetor.BraneTor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.BraneTor.activity.EditMyDataActivity;
import com.branetor.BraneTor.activity.LoginActivity;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.MyBankListActivity;
import com.branetor.BraneTor.activity.MyPowerPacksActivity;
import com.branetor.BraneTor.activity.MyTeamGroupActivity;
import com.branetor.BraneTor.activity.OtherMyActivity;
import com.branetor.BraneTor.activity.PromoteActivity;
import com.branetor.BraneTor.activity.SecurityCenterActivity;
import com.branetor.BraneTor.activity.ShopDetailActivity;
import com.branetor.BraneTor.fragment.FuCanFragment;
import com.branetor.BraneTor.fragment.MainFragment;
import com.branetor.BraneTor.fragment.MyFragment;
import com.branetor.BraneTor.fragment.ShopFragment;
import com.branetor.BraneTor.utils.PreferenceUtil;
import com.branetor.stubserver.Store;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** Starts the activity the manifest names as launcher, as Android does. */
    @SuppressWarnings("unchecked")
    private static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then fail with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The cast throws ClassCastException if the launcher activity is anything other than
        // MainActivity.
        return (MainActivity) Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Class<?> shown(MainActivity a) {
        Class<?> shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Asserting that nothing has been found yet makes the helper fail when two
                // fragments are visible at once, so a tab switch that leaves the old fragment
                // showing is caught; with no visible fragment it returns null.
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** Types text into the latest dialog's field and confirms it. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Pressing the positive button runs the dialog's own confirm listener, just like a tap on
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void startsOnTheFeedAndEachTabShowsItsFragment() throws Exception {
        login("13800000101");
        MainActivity a = launch();
        assertEquals(MainFragment.class, shown(a));
        a.findViewById(R.id.tab_fucan).performClick();
        // Each tab click is followed by settle so the fragment change has been applied before
        // visibility is checked.
        settle(300);
        assertEquals(FuCanFragment.class, shown(a));
        a.findViewById(R.id.tab_shop).performClick();
        settle(300);
        assertEquals(ShopFragment.class, shown(a));
        a.findViewById(R.id.tab_my).performClick();
        settle(300);
        assertEquals(MyFragment.class, shown(a));
        a.findViewById(R.id.fl_setting).performClick();
        // the drawer slides in as frames are drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give the animation one simulated second of frames.
        for (int i = 0; i < 20; i++) {
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.getWindow().getDecorView().draw(canvas);
        }
        // The drawer opens from the END edge, so it is checked with GravityCompat.END.
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END));
        a.findViewById(R.id.tab_home).performClick();
        settle(300);
        assertEquals(MainFragment.class, shown(a));
    }

    @Test
    public void goingToFinishAnEnergyPackReturnsToTheFeed() throws Exception {
        login("13800000102");
        MainActivity a = launch();
        a.findViewById(R.id.tab_fucan).performClick();
        settle(300);
        // The packs screen is built on its own rather than from an intent of a; finishing the pack
        // is still expected to close it and switch the earlier MainActivity back to MainFragment.
        MyPowerPacksActivity packs = Robolectric.buildActivity(MyPowerPacksActivity.class).setup().get();
        packs.findViewById(R.id.bt_gotofinish).performClick();
        settle(300);
        assertTrue(packs.isFinishing());
        assertEquals(MainFragment.class, shown(a));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        login("13800000102");
        Context app = RuntimeEnvironment.getApplication();
        // The token is written to preferences first, so the test can check that logout clears the
        // stored copy as well as the one in memory.
        PreferenceUtil.savePreferenceStr(app, app.getString(R.string.user_token), MutiApplication.getInstance().getmToken());
        MainActivity a = launch();
        a.findViewById(R.id.tv_logout).performClick();
        // The activity finishes only after logout has been processed, so the test polls instead of
        // asserting straight away.
        waitFor(() -> a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MutiApplication.getInstance().getmToken());
        assertNull(MutiApplication.getInstance().getBjUserInfo());
        // The stored token is left as the empty string after logout.
        assertEquals("", PreferenceUtil.getPreferenceStr(app, app.getString(R.string.user_token)));
    }

    @Test
    public void showsTheAndroidAndAppleVersions() throws Exception {
        // No login here: the version dialogs are expected to work without a session.
        MainActivity a = launch();
        a.findViewById(R.id.ll_android).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("/download/app.apk"));
        a.findViewById(R.id.ll_apple).performClick();
        // Until the second reply arrives the latest dialog is still the Android one, so the poll
        // checks its message and not just that a dialog exists.
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("/download/ios"));
    }

    @Test
    public void loggedOutThePromotionCodeOpensAndSecurityCentreAndTeamAskForALogin() throws Exception {
        MainActivity a = launch();
        a.findViewById(R.id.mycode).performClick();
        assertEquals(PromoteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_safe_center).performClick();
        // While logged out, the security centre and team entries open LoginActivity instead, and
        // main stays open underneath.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_my_team).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tab_my).performClick();
        settle(100);
        // Switching to the My tab and its download sub-tab while logged out must not fail; the
        // test only needs these clicks to pass without error.
        a.findViewById(R.id.tv_tab_download_video).performClick();
        settle(100);
        // Logging in while the same activity stays open turns the security centre entry into a
        // real link, so the login state is read when the entry is clicked.
        login("13800000104");
        a.findViewById(R.id.ll_safe_center).performClick();
        assertEquals(SecurityCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTeamShowsTheHeaderAndPagesTheDirectReferrals() throws Exception {
        login("13900000040");
        Store.User leader = server.store().userByTel("13900000040");
        // Twenty-one referrals, one more than the 20 rows expected on the first page, so a single
        // load-more must add exactly one row; %02d turns i = 5 into the phone 13900000105.
        for (int i = 0; i < 21; i++) {
            String phone = String.format("139000001%02d", i);
            login(phone);
            // The inviter is set directly on the store record while holding the store's monitor,
            // so the change does not interleave with other code that locks the store.
            synchronized (server.store()) {
                server.store().userByTel(phone).inviterId = leader.userId;
            }
        }
        // Logging in again as the leader, because the loop left the session on the last referral.
        login("13900000040");
        MainActivity main = launch();
        main.findViewById(R.id.tab_my).performClick();
        settle(300);
        main.findViewById(R.id.fl_setting).performClick();
        main.findViewById(R.id.ll_my_team).performClick();
        Intent team = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTeamGroupActivity.class.getName(), team.getComponent().getClassName());
        MyTeamGroupActivity a = Robolectric.buildActivity(MyTeamGroupActivity.class, team).setup().get();
        TextView direct = a.findViewById(R.id.tv_direct);
        // The header can already show 21 while the list holds only the first page of 20 rows; rows
        // is an inherited helper.
        waitFor(() -> "21".equals(direct.getText().toString()) && rows(a) == 20);
        assertEquals("21", ((TextView) a.findViewById(R.id.tv_totalPeople)).getText().toString());
        assertEquals("普通用户", ((TextView) a.findViewById(R.id.bt_userRole)).getText().toString());
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // autoLoadMore(0) starts loading the next page with no delay and returns true only if
        // loading actually began.
        assertTrue(refresh.autoLoadMore(0));
        waitFor(() -> {
            // Idling the main looper inside the poll lets the refresh layout's posted callbacks
            // run while the test waits for the 21st row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(a) == 21;
        });
    }

    @Test
    public void leavingScreensBeforeTheirAnswersArriveCrashesNothing() throws Exception {
        login("13800000001");
        Context app = RuntimeEnvironment.getApplication();
        // The whole block holds the store's monitor, so any request handling that locks the store
        // has to wait until every screen below has already been destroyed.
        synchronized (server.store()) {
            Robolectric.buildActivity(EditMyDataActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(MyTeamGroupActivity.class).setup().pause().stop().destroy();
            // Each screen gets the extra it reads its target from: userid 2 for the other user's
            // page, BusinessId 1 for the shop.
            Robolectric.buildActivity(OtherMyActivity.class, new Intent(app, OtherMyActivity.class).putExtra("userid", 2)).setup().pause().stop().destroy();
            Robolectric.buildActivity(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("BusinessId", 1)).setup().pause().stop().destroy();
            for (int tab : new int[]{R.id.tab_fucan, R.id.tab_my}) {
                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
                main.get().findViewById(tab).performClick();
                // Running the pending transaction makes the tab's fragment attach and send its
                // requests before the activity is destroyed.
                main.get().getSupportFragmentManager().executePendingTransactions();
                main.pause().stop().destroy();
            }
        }
        // Once the lock is released, the replies land on destroyed screens; the test passes if a
        // second of settling throws nothing.
        settle(1000);
    }

    @Test
    public void anApplicationIsRecorded() throws Exception {
        login("13800000103");
        MainActivity a = launch();
        // The merchants entry asks for an address in a dialog, and answer then types and confirms
        // it.
        a.findViewById(R.id.merchants).performClick();
        answer("滨江路1号");
        waitFor(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // agentApply is private on Store.User, so it is read by reflection; the stored value is
        // expected to be "2:" followed by the typed address.
        Field f = Store.User.class.getDeclaredField("agentApply");
        f.setAccessible(true);
        assertEquals("2:滨江路1号", f.get(server.store().userByTel("13800000103")));
    }

    @Test
    public void aWithdrawalBeyondTheBalanceIsRefusedAndAnotherLowersIt() throws Exception {
        login("13800000001");
        MainActivity a = launch();
        a.findViewById(R.id.withdraw).performClick();
        // The withdrawal first opens a bank picker for a result, and the test polls for that
        // request.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        MyBankListActivity bank = Robolectric.buildActivity(MyBankListActivity.class, picker.intent).setup().get();
        ListView list = bank.findViewById(R.id.listView);
        // Clicking the first row, position 0 with id 0, with a freshly built row view, sets the
        // picker's result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The result is handed back by hand, because the picker was built on its own and not
        // launched through a.
        shadowOf(a).receiveResult(picker.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        // An amount of 1000 is above the balance and must be refused, which is checked by its
        // toast.
        answer("1000");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The same picker result is delivered again to open a second amount dialog.
        shadowOf(a).receiveResult(picker.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        answer("100");
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // compareTo is used instead of equals, so 400 and 400.00 count as the same balance.
        assertEquals(0, new BigDecimal("400").compareTo(server.store().userByTel("13800000001").userbalance));
    }
}
