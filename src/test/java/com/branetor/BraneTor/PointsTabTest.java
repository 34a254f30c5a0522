/*
 * Covers the points tab of MainActivity and the screens behind it: the message banner and bell,
 * the tile grid, exchanging energy packs with a pay password, the progress and history of owned
 * packs with date filters, frozen points with their detail tabs and paging, sharing materials, and
 * the read state of messages. Tests set up data either by editing user records directly or through
 * StoreAccess, always while holding the store's monitor. The watch time changed in one test is put
 * back to 60 in a finally block, so later tests see the usual value. The private helpers at the
 * end pick dates, buy packs, open share targets, read texts and list adapters, and find views by
 * their text.
 */
package com.branetor.BraneTor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.BraneTor.activity.BJPowerPacksActivity;
import com.branetor.BraneTor.activity.FreezePointActivity;
import com.branetor.BraneTor.activity.FreezePointDetailActivity;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.MaterialActivity;
import com.branetor.BraneTor.activity.MessageBoardActivity;
import com.branetor.BraneTor.activity.MessageDetailActivity;
import com.branetor.BraneTor.activity.MyPowerPacksActivity;
import com.branetor.BraneTor.activity.MyPowerPacksDetailActivity;
import com.branetor.BraneTor.activity.WebActivity;
import com.branetor.BraneTor.bean.DetailDataList;
import com.branetor.BraneTor.bean.MessageListBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.view.CircularProgressView;
import com.branetor.stubserver.Store;
import com.branetor.stubserver.StoreAccess;
import com.superluo.textbannerlibrary.TextBannerView;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric draw with real native graphics instead of doing nothing,
 * which the drawn widgets here rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTabTest extends AppTestBase {

    @Test
    public void tilesBannerAndBellOpenTheirScreens() throws Exception {
        login("13700000091");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.tab_fucan).performClick();
        // The tab's fragment is attached at once, so its views can be found in the next statement.
        host.getSupportFragmentManager().executePendingTransactions();
        host.findViewById(R.id.all_message).performClick();
        // The first bell click happens before any messages have loaded, so it only shows a toast;
        // after the banner fills, the same bell opens the board.
        assertEquals("暂无消息！", ShadowToast.getTextOfLatestToast());
        final TextBannerView banner = host.findViewById(R.id.tv_banner);
        // Three banner children are expected once the messages arrive, and the banner must be
        // flipping through them.
        waitFor(() -> banner.getChildCount() == 3);
        assertTrue(banner.isFlipping());
        assertEquals("能量包上新", ((TextView) banner.getChildAt(1)).getText().toString());
        banner.getChildAt(1).performClick();
        Intent message = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), message.getComponent().getClassName());
        // The second banner item opens the detail of message "2", passed as a string extra.
        assertEquals("2", message.getStringExtra("messageId"));
        host.findViewById(R.id.all_message).performClick();
        assertEquals(MessageBoardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        GridView grid = host.findViewById(R.id.bottGridView);
        Class<?>[] screens = {BJPowerPacksActivity.class, MyPowerPacksActivity.class, WebActivity.class, MaterialActivity.class, FreezePointActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The click is sent with a null view and with position and id both set to i, so the
            // grid's handler must work from the position alone.
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Tile 2 opens WebActivity and is the only one whose title extra is checked.
            if (i == 2) {
                assertEquals("新手教程", next.getStringExtra("titlename"));
            }
        }
    }

    @Test
    public void exchangeNeedsThePayPasswordAndEnoughPoints() throws Exception {
        String phone = "13700000092";
        login(phone);
        Store.User u = server.store().userByTel(phone);
        synchronized (server.store()) {
            u.payPassword = "123456";
            u.userIntegral = new BigDecimal("400");
        }
        // Logging in again after the edits, so the session starts from the changed record.
        login(phone);
        BJPowerPacksActivity bj = Robolectric.buildActivity(BJPowerPacksActivity.class).setup().get();
        final ViewPager pager = bj.findViewById(R.id.home_viewPager);
        // The pager adapter is set only after the packs arrive, so the poll first waits for an
        // adapter and then for the 300-point button anywhere inside the pager.
        waitFor(() -> pager.getAdapter() != null && withText(pager, "300 BJ积分兑换") != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(withText(pager, "每日赠送：11个BJ积分") != null);

        buy(pager, "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the integral untouched, still 400.
        assertEquals(0, new BigDecimal("400").compareTo(u.userIntegral));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText("123456");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // 400 minus the 300 the pack costs leaves 100.
        assertEquals(0, new BigDecimal("100").compareTo(u.userIntegral));

        // The toast history is reset so the next assertion cannot match an earlier toast.
        ShadowToast.reset();
        withText(pager, "300 BJ积分兑换").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // With 100 left the 300-point exchange is refused at once; the toast is checked without
        // waiting for a server reply.
        assertEquals("当前可用BJ积分不足", ShadowToast.getTextOfLatestToast());

        MyPowerPacksActivity mine = Robolectric.buildActivity(MyPowerPacksActivity.class).setup().get();
        final ListView list = mine.findViewById(R.id.listView);
        // The single purchase shows up as one owned pack.
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void myEnergyPacksShowProgressListAndFinishedDetails() throws Exception {
        String phone = "13700000093";
        login(phone);
        synchronized (server.store()) {
            server.store().userByTel(phone).userIntegral = new BigDecimal("1000");
        }
        for (int i = 0; i < 4; i++) {
            final boolean[] done = {false};
            // Four level-1 exchanges out of 1000 points, each awaited before the next is sent, so
            // the requests never overlap.
            BranetorHttpManager.getInstance().requestExchangePacket(1, (ok, msg, r) -> done[0] = true);
            waitFor(() -> done[0]);
        }
        final boolean[] watched = {false};
        // Records 30 seconds of watched video for today.
        BranetorHttpManager.getInstance().requestViewRecordVideo(30, (ok, msg, r) -> watched[0] = true);
        waitFor(() -> watched[0]);

        MyPowerPacksActivity mine = Robolectric.buildActivity(MyPowerPacksActivity.class).setup().get();
        final CircularProgressView ring = mine.findViewById(R.id.hpbwn);
        // 30 of 60 seconds fills the ring to 50, while the texts show 30s, the 60-second target
        // and no points earned yet.
        waitFor(() -> ring.getProgress() == 50);
        assertEquals("30s", text(mine, R.id.tv_seconds));
        assertEquals("/60秒", text(mine, R.id.tv_sec));
        assertEquals("0.00", text(mine, R.id.tv_getpoint));
        assertTrue(mine.findViewById(R.id.bt_gotofinish).isEnabled());
        ListView list = mine.findViewById(R.id.listView);
        // Only three packs show at first; look-more reveals all four and then hides itself.
        assertEquals(3, list.getAdapter().getCount());
        mine.findViewById(R.id.ll_look_more).performClick();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_look_more).getVisibility());
        mine.findViewById(R.id.topRightImage).performClick();
        assertEquals(MyPowerPacksDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Switching to another account, whose history is expected to hold three records.
        login("13800000001");
        MyPowerPacksDetailActivity detail = Robolectric.buildActivity(MyPowerPacksDetailActivity.class).setup().get();
        final ListView rows = detail.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        LocalDate today = LocalDate.now();
        // Setting the start to two days ago leaves two rows; an end of three days ago falls before
        // that start and is refused with a toast; an end of two days ago narrows the list to the
        // one record of that day.
        pick(detail, R.id.et_firstTime, today.minusDays(2));
        waitFor(() -> rows.getAdapter().getCount() == 2);
        pick(detail, R.id.et_lastTime, today.minusDays(3));
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        pick(detail, R.id.et_lastTime, today.minusDays(2));
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("1级能量包第2天收益", ((DetailDataList) rows.getAdapter().getItem(0)).getRecordNote());
        // Clearing the filter brings back all three rows.
        detail.findViewById(R.id.iv_clear).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 3);
    }

    @Test
    public void aZeroCountdownFillsTheRingAndQuickDatePicksStillPageOn() throws Exception {
        String phone = "13700000095";
        login(phone);
        Store store = server.store();
        synchronized (store) {
            // Adds 25 pack records, more than the first page of 20 rows, so paging can be tested
            // below.
            StoreAccess.addRecords(store, store.userByTel(phone), "pack", "", 25);
            // With the required watch time at 0, the ring is expected to show 100 and the button
            // to read as done.
            StoreAccess.setWatchSeconds(store, 0);
        }
        try {
            MyPowerPacksActivity mine = Robolectric.buildActivity(MyPowerPacksActivity.class).setup().get();
            final CircularProgressView ring = mine.findViewById(R.id.hpbwn);
            waitFor(() -> ring.getProgress() == 100);
            assertEquals("已完成", text(mine, R.id.bt_gotofinish));
        } finally {
            synchronized (store) {
                // The watch time is put back to 60 even if an assertion fails, so this change does
                // not leak into later tests.
                StoreAccess.setWatchSeconds(store, 60);
            }
        }

        MyPowerPacksDetailActivity detail = Robolectric.buildActivity(MyPowerPacksDetailActivity.class).setup().get();
        final ListView rows = detail.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 20);
        // Both date picks are made back to back while the store is locked, so neither request can
        // be answered before the second is sent; the list must still hold 20 rows and page on to
        // 25.
        synchronized (store) {
            pick(detail, R.id.et_firstTime, LocalDate.now().minusDays(1));
            pick(detail, R.id.et_lastTime, LocalDate.now());
        }
        settle(500);
        assertEquals(20, rows.getAdapter().getCount());
        loadMore(detail);
        waitFor(() -> rows.getAdapter().getCount() == 25);
    }

    @Test
    public void frozenDetailsPageOnAfterAQuickTabChange() throws Exception {
        String phone = "13700000096";
        login(phone);
        Store store = server.store();
        synchronized (store) {
            // 25 frozen records of type "1", more than one page, and 1 of type "2", giving the
            // overview its two cells.
            StoreAccess.addRecords(store, store.userByTel(phone), "frozen", "1", 25);
            StoreAccess.addRecords(store, store.userByTel(phone), "frozen", "2", 1);
        }
        FreezePointActivity frozen = Robolectric.buildActivity(FreezePointActivity.class).setup().get();
        final GridView grid = frozen.findViewById(R.id.bottGridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        FreezePointDetailActivity detail = Robolectric.buildActivity(FreezePointDetailActivity.class, shadowOf(frozen).getNextStartedActivity()).setup().get();
        // Page index 1 is the list that holds the 25 records here.
        waitFor(() -> page(detail, 1).getCount() == 20);
        // tap is an inherited helper that taps the two tabs one right after the other; paging on
        // page 1 must still reach 25 afterwards.
        tap(detail, R.id.tv_tab_shopping, R.id.tv_tab_commission);
        settle(500);
        loadMore(detail);
        waitFor(() -> page(detail, 1).getCount() == 25);
    }

    @Test
    public void frozenPointsOverviewAndDetailTabs() throws Exception {
        login("13800000001");
        FreezePointActivity frozen = Robolectric.buildActivity(FreezePointActivity.class).setup().get();
        final GridView grid = frozen.findViewById(R.id.bottGridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("150.00", text(frozen, R.id.tv_fzNum));
        // Cell 1 is built fresh through the adapter to read its release text without waiting for
        // the grid to lay it out.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("每日0.5%释放BJ积分", ((TextView) cell.findViewById(R.id.tv_realse)).getText().toString());
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(frozen).getNextStartedActivity();
        // The first cell passes 1 under the key poingtflag to the detail screen.
        assertEquals(1, next.getIntExtra("poingtflag", -1));

        FreezePointDetailActivity detail = Robolectric.buildActivity(FreezePointDetailActivity.class, next).setup().get();
        assertEquals("推广奖励", text(detail, R.id.tv_tab_commission));
        assertEquals("消费奖励", text(detail, R.id.tv_tab_shopping));
        // For this flag the third tab is hidden and only the commission and shopping tabs are
        // named.
        assertEquals(View.GONE, detail.findViewById(R.id.fl_tab3).getVisibility());
        // Pages are indexed in tab order: 0 holds all records, 1 the commission ones and 2 the
        // shopping ones.
        waitFor(() -> page(detail, 1).getCount() == 1);
        assertEquals("推广奖励冻结", ((DetailDataList) page(detail, 1).getItem(0)).getRecordNote());
        detail.findViewById(R.id.tv_tab_all).performClick();
        waitFor(() -> page(detail, 0).getCount() == 2);
        detail.findViewById(R.id.tv_tab_shopping).performClick();
        waitFor(() -> page(detail, 2).getCount() == 1);
    }

    @Test
    public void materialsListViewerAndShare() throws Exception {
        login("13800000001");
        MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        final ListView list = material.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("看视频赚积分", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Tapping a material's image opens a viewer dialog.
        row.findViewById(R.id.iv_Image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer is dismissed so it is no longer the dialog in front when sharing starts.
        viewer.dismiss();

        ShadowToast.reset();
        share(material, row, R.id.ll_share_wechat);
        // With no WeChat or Weibo client in the Robolectric environment, each share target is
        // expected to report that its client is missing.
        waitFor(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        share(material, row, R.id.ll_share_weibo);
        waitFor(() -> "未安装微博客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageBoardAndDetailMarkRead() throws Exception {
        login("13700000094");
        // The controller is kept so the board can later be taken through stop and restart.
        ActivityController<MessageBoardActivity> controller = Robolectric.buildActivity(MessageBoardActivity.class).setup();
        MessageBoardActivity board = controller.get();
        final ListView list = board.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // A visible image frame on row 0 marks the message as unread.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.fl_image).getVisibility());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("messageId"));

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        waitFor(() -> "欢迎使用".equals(text(detail, R.id.tv_title)));
        assertEquals("观看视频完成每日任务，即可获得能量包收益。", text(detail, R.id.tv_content));

        // Stopping and restarting the board is expected to reload its list, and message 1 now
        // shows as read because its detail was opened; message 2 stays unread.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> ((MessageListBean.MessageList) list.getAdapter().getItem(0)).getIsread());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.fl_image).getVisibility());
        assertFalse(((MessageListBean.MessageList) list.getAdapter().getItem(1)).getIsread());

        // A detail for the unknown id "99" must end in the not-found toast rather than an error.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("messageId", "99");
        Robolectric.buildActivity(MessageDetailActivity.class, missing).setup();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void buy(ViewPager pager, String password) {
        // Opens the 300-point exchange, confirms it, and types the given password into the dialog
        // that follows.
        withText(pager, "300 BJ积分兑换").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText(password);
    }

    private static void pick(Activity activity, int field, LocalDate date) {
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so LocalDate's month is lowered by one, making
        // March 5 into month 2, day 5.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the date change posted before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void share(FragmentActivity activity, View row, int item) throws Exception {
        row.findViewById(R.id.iv_share).performClick();
        // The share sheet is a dialog fragment that appears only after its transaction runs, so a
        // short settle comes before the lookup by its tag.
        settle(50);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MATERIAL");
        dialog.getView().findViewById(item).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list adapter of the detail page at index. */
    @SuppressWarnings("unchecked")
    private static ListAdapter page(FreezePointDetailActivity detail, int index) throws Exception {
        // adapters is a private field of the detail screen, read by reflection; its list order
        // matches the tab order used above.
        Field f = FreezePointDetailActivity.class.getDeclaredField("adapters");
        f.setAccessible(true);
        return ((List<ListAdapter>) f.get(detail)).get(index);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first exact text
     * match, or null if none is found.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
