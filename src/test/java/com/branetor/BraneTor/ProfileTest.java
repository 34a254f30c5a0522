/*
 * Robolectric tests of the profile screens: the me tab of MainActivity, another user's profile,
 * profile editing, the fans list and the rewards and likes lists. Each test logs a phone number in
 * through AppTestBase, sometimes seeds the server Store under its lock through StoreAccess, then
 * builds activities and polls with waitFor until views filled by network answers reach the
 * expected state. The text and page helpers read views under an activity's decor view or under a
 * fragment's view. showMe hands its MainActivity back through an array so that started intents can
 * still be checked.
 */
package com.branetor.BraneTor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.BraneTor.Dialog.PoingTransferDialog;
import com.branetor.BraneTor.activity.EditMyDataActivity;
import com.branetor.BraneTor.activity.ExceptionalActivity;
import com.branetor.BraneTor.activity.FocusFansActivity;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.OtherMyActivity;
import com.branetor.BraneTor.activity.PraiseActivity;
import com.branetor.BraneTor.activity.VideoPlayActivity;
import com.branetor.BraneTor.bean.ListrewarddataBean;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.stubserver.Store;
import com.branetor.stubserver.StoreAccess;
import com.branetor.vodplayerview.net.HttpEngine;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /**
     * Delegates to the View overload with the window's decor view, so any view in the activity's
     * window can be found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The cast means the id must name a TextView or a subclass such as Button; an id that is
        // not found gives a null and throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of page i of two: pages lie side by side in page order. */
    private static AdapterView<?> page(Activity a, int i) {
        return page(a.getWindow().getDecorView(), i);
    }

    /**
     * Chooses by left edge rather than child index because the pager's child order need not match
     * page order: with child 0 at left 1080 and child 1 at left 0, inOrder is false and page 0 is
     * child 1. Both pages must be attached, and each child must itself be the AdapterView.
     */
    private static AdapterView<?> page(View root, int i) {
        ViewPager pager = root.findViewById(R.id.home_viewPager);
        View first = pager.getChildAt(0), second = pager.getChildAt(1);
        boolean inOrder = first.getLeft() < second.getLeft();
        // The choice by cases: in order with i 0 gives first, in order with i 1 gives second, out
        // of order with i 0 gives second, and out of order with i 1 gives first.
        return (AdapterView<?>) (inOrder == (i == 0) ? first : second);
    }

    /** Starts MainActivity and opens its me tab; returns the tab's view. */
    private static View showMe(MainActivity[] host) throws Exception {
        // host[0] keeps the activity for shadowOf checks of started intents, while the return
        // value is the tab's fragment view; a second call replaces the stored activity.
        host[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        host[0].findViewById(R.id.tab_my).performClick();
        // Lets the tab click's fragment switch take effect before the fragment is looked up by tag
        // "tab3"; a missing fragment would throw on getView.
        settle(100);
        return host[0].getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /**
     * Uses a user whose profile, works grid and likes are all seeded, then a second user who is
     * refused at the transfer gate.
     */
    @Test
    public void meShowsProfileGridsLinksAndTransferGate() throws Exception {
        login("13800000001");
        MainActivity[] main = {null};
        final View host = showMe(main);
        // Waits for both the nickname and the three works rows, because the asserts below read
        // profile fields and grid text together.
        waitFor(() -> text(host, R.id.tv_user_nick_name).equals("小明") && page(host, 0).getCount() == 3);
        assertEquals("代理商", text(host, R.id.tv_userRole));
        assertEquals("每天进步一点点", text(host, R.id.tv_userSign));
        assertEquals("3", text(host, R.id.tv_zanNum));
        assertEquals("500.00", text(host, R.id.userbalance));
        assertEquals("作品 3", text(host, R.id.tv_tab_video_list));

        host.findViewById(R.id.tv_tab_download_video).performClick();
        waitFor(() -> page(host, 1).getCount() == 2);
        AdapterView<?> likes = page(host, 1);
        // A null view and id 0 are passed, since only the position is checked by the asserts that
        // follow.
        likes.performItemClick(null, 0, 0);
        // getNextStartedActivity takes the oldest queued intent, so each later call returns the
        // next start: first the player, then fans, then praise.
        Intent play = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("poingtflag", -1));
        assertEquals(2, ((List<?>) play.getSerializableExtra("videoList")).size());
        // The player must receive the id of the tapped row, not just the list.
        assertEquals(((ShortVideoListBean.ShortVideoList) likes.getItemAtPosition(0)).getShortVideoId(), play.getStringExtra("ShortVideoId"));

        host.findViewById(R.id.ll_fans).performClick();
        Intent fans = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(FocusFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(1, fans.getIntExtra("poingtflag", -1));
        host.findViewById(R.id.ll_praise).performClick();
        assertEquals(PraiseActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.ll_transfer).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PoingTransferDialog);

        // A second login switches to an account that is refused at the transfer gate; showMe
        // builds a fresh MainActivity into main[0].
        login("13700000070");
        final View other = showMe(main);
        waitFor(() -> text(other, R.id.tv_user_nick_name).equals("用户0070"));
        other.findViewById(R.id.ll_transfer).performClick();
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds 22 videos to user 3, so the grid has to load more than one page and keep the rows of
     * earlier pages.
     */
    @Test
    public void meGridPagesOnAndKeepsEarlierPages() throws Exception {
        Store store = server.store();
        synchronized (store) {
            // Changes to the Store are made while holding its lock.
            StoreAccess.addVideos(store, 3, 22);
        }
        login("13800000003");
        final View host = showMe(new MainActivity[1]);
        // 24 rows are the user's earlier videos plus the 22 added.
        waitFor(() -> page(host, 0).getCount() == 24);
        // Waits again and re-checks the count, so a later reload that dropped or repeated rows
        // would fail the test.
        settle(300);
        assertEquals(24, page(host, 0).getCount());
    }

    /**
     * The logged-in liker has a short works grid of their own, while the likes grid must still
     * page on to 22 rows.
     */
    @Test
    public void likesGridPagesOnAfterAShortWorksGrid() throws Exception {
        // login returns the user info, whose string id is parsed to address the owner's videos.
        int owner = Integer.parseInt(login("13700000076").getUserId());
        synchronized (server.store()) {
            StoreAccess.addVideos(server.store(), owner, 22);
        }
        login("13700000075");
        final int[] done = {0};
        for (int i = 0; i < 22; i++) {
            // Video ids are the owner id, a 9 and the index; for an owner id of 40 and i = 12 that
            // is "40912". They must match the ids addVideos gives the owner's videos. The callback
            // counts answers whether or not they succeed.
            BranetorHttpManager.getInstance().requestFabulousVideo(owner + "9" + i, (ok, m, r) -> done[0]++);
        }
        waitFor(() -> done[0] == 22);
        final View host = showMe(new MainActivity[1]);
        host.findViewById(R.id.tv_tab_download_video).performClick();
        // 22 rows are more than one page of 20, so the likes list must have loaded its second
        // page.
        waitFor(() -> page(host, 1).getCount() == 22);
    }

    /**
     * Opens user 1's profile from the home feed's avatar, follows and unfollows that user, then
     * checks the likes grid.
     */
    @Test
    public void otherUserNumbersFollowAndGrids() throws Exception {
        login("13700000071");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager feed = main.findViewById(R.id.home_viewPager);
        waitFor(() -> feed.getChildCount() > 0);
        // Only children whose view id is 0 get the avatar click; the intent checked next must
        // carry user 1.
        for (int c = 0; c < feed.getChildCount(); c++) {
            if (feed.getChildAt(c).getId() == 0) {
                feed.getChildAt(c).findViewById(R.id.iv_head).performClick();
            }
        }
        Intent head = shadowOf(main).getNextStartedActivity();
        assertEquals(1, head.getIntExtra("userid", 0));
        final OtherMyActivity a = Robolectric.buildActivity(OtherMyActivity.class, head).setup().get();
        waitFor(() -> text(a, R.id.tv_user_nick_name).equals("小明") && page(a, 0).getCount() == 3);
        final Button follow = a.findViewById(R.id.bt_focus_state);
        // Keeps the fans count as text so the follow and the unfollow can be checked against it.
        final String fans = text(a, R.id.foucusMeNum);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // Following flips the button to unfollow and raises the count by one: "5" must become "6".
        waitFor(() -> follow.getText().toString().equals("取消关注")
                && text(a, R.id.foucusMeNum).equals(String.valueOf(Integer.parseInt(fans) + 1)));
        // The Store must hold the follow from the viewer's user id to user 1, not only the changed
        // button.
        assertTrue(StoreAccess.follows(server.store(), server.store().userByTel("13700000071").userId, 1));
        follow.performClick();
        // Unfollowing restores both the button label and the original count.
        waitFor(() -> follow.getText().toString().equals("关注") && text(a, R.id.foucusMeNum).equals(fans));

        a.findViewById(R.id.tv_tab_download_video).performClick();
        waitFor(() -> page(a, 1).getCount() == 2);
    }

    /**
     * Edits nickname, gender and signature through their dialogs, then uploads a new portrait
     * through the image picker.
     */
    @Test
    public void editProfileSavesFieldsAndPortrait() throws Exception {
        // Storage permission is granted so the image picker can list the pictures directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13700000072");
        final EditMyDataActivity a = Robolectric.buildActivity(EditMyDataActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_user_nick_name).equals("用户0072"));

        a.findViewById(R.id.ll_nike_name).performClick();
        EditText nick = ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_text);
        // The nickname dialog opens filled with the current nickname.
        assertEquals("用户0072", nick.getText().toString());
        nick.setText("新昵称");
        ShadowDialog.getLatestDialog().findViewById(R.id.topRightText).performClick();
        waitFor(() -> text(a, R.id.tv_user_nick_name).equals("新昵称"));

        a.findViewById(R.id.ll_gender).performClick();
        // Picks the female option; confirming must show "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.girl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.topRightText).performClick();
        waitFor(() -> text(a, R.id.tv_sex).equals("女"));

        a.findViewById(R.id.ll_signature).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_text)).setText("新签名");
        ShadowDialog.getLatestDialog().findViewById(R.id.topRightText).performClick();
        waitFor(() -> text(a, R.id.tv_userSign).equals("新签名"));

        // Writes one 8×8 PNG into the pictures directory, which the picker grid is expected to
        // list as its only item.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.fl_change_image).performClick();
        // The portrait tap starts the picker for a result; the picker is then built from that same
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, pick.intent).setup().get();
        AdapterView<?> grid = picker.findViewById(android.R.id.list);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is handed back by hand, because activities built separately with
        // Robolectric are not linked.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        final Store.User user = server.store().userByTel("13700000072");
        // The portrait is checked in the server's store: a path holding "/upload/" shows the
        // upload arrived.
        waitFor(() -> user.userPortrait.contains("/upload/"));
    }

    /**
     * Searches user 3's fans, follows one back, then searches a name that matches none.
     */
    @Test
    public void fansSearchAndFollowBack() throws Exception {
        login("13800000003");
        final FocusFansActivity a = Robolectric.buildActivity(FocusFansActivity.class,
                new Intent().putExtra("poingtflag", 1).putExtra("tvUserNickName", "阿强")).setup().get();
        // The second page holds the fans list; it is a ListView, so visible rows can be counted as
        // children.
        final ListView fans = (ListView) page(a, 1);
        EditText search = a.findViewById(R.id.serch_shopandgoodsedit);
        search.setText("红");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> fans.getChildCount() == 1);
        // Lets the single row finish binding before its button is read.
        settle(500);
        final Button back = fans.getChildAt(0).findViewById(R.id.bt_btn);
        assertEquals("回关", back.getText().toString());
        back.performClick();
        // After following back, the button shows "互相关注" and the Store has user 3 following user 2.
        waitFor(() -> back.getText().toString().equals("互相关注"));
        assertTrue(StoreAccess.follows(server.store(), 3, 2));

        search.setText("没有这个人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checks the adapter and not the visible children, so an empty result is read directly.
        waitFor(() -> fans.getAdapter().getCount() == 0);
    }

    /**
     * Seeds 23 fans so that the list has a first page of 20 and a second of 3.
     */
    @Test
    public void fansListPagesOnLoadMore() throws Exception {
        int me = Integer.parseInt(login("13700000073").getUserId());
        Store store = server.store();
        synchronized (store) {
            StoreAccess.addFans(store, me, 23);
        }
        final FocusFansActivity a = Robolectric.buildActivity(FocusFansActivity.class,
                new Intent().putExtra("poingtflag", 1)).setup().get();
        waitFor(() -> page(a, 1).getCount() == 20);
        // Scrolls to the last of the first 20 rows before asking for more, as a user reaching the
        // end would.
        page(a, 1).setSelection(19);
        settle(100);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // 23 rows are the 20 already shown plus the 3 of the second page.
        waitFor(() -> page(a, 1).getCount() == 23);
    }

    /**
     * User 2 rewards video 101; the rewards screen must show that row on its second tab, and user
     * 1's likes screen must fill both tabs from different adapters.
     */
    @Test
    public void rewardsAndLikesListsShowBothTabs() throws Exception {
        login("13800000002");
        final boolean[] done = {false};
        BranetorHttpManager.getInstance().requestRewardVideo("101", new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse response) {
                // done turns true only on success with status 0, so a failed reward leaves waitFor
                // waiting.
                done[0] = success && response.status == 0;
            }
        });
        waitFor(() -> done[0]);
        final ExceptionalActivity r = Robolectric.buildActivity(ExceptionalActivity.class).setup().get();
        settle(300);
        // The first tab stays empty for this user.
        assertEquals(0, page(r, 0).getCount());
        r.findViewById(R.id.tv_tab_focus_list).performClick();
        waitFor(() -> page(r, 1).getCount() == 1);
        assertEquals("小明", ((ListrewarddataBean.Listrewarddata) page(r, 1).getItemAtPosition(0)).getUserNickName());

        login("13800000001");
        final PraiseActivity p = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        waitFor(() -> page(p, 0).getCount() == 2);
        p.findViewById(R.id.tv_tab_focus_list).performClick();
        waitFor(() -> page(p, 1).getCount() == 2);
        // Separate adapters show that the two tabs do not share one list.
        assertFalse(((ListView) page(p, 0)).getAdapter() == ((ListView) page(p, 1)).getAdapter());
    }

    /**
     * Seeds 22 rewarders and 22 likers, so the first tab of each screen has two pages, and gives
     * the other tab one row by rewarding and liking video 101.
     */
    @Test
    public void rewardsAndLikesPageOnAfterAQuickTabChange() throws Exception {
        String phone = "13700000074";
        login(phone);
        Store store = server.store();
        Store.User u = store.userByTel(phone);
        synchronized (store) {
            // Sets the user's integral to 10 before the reward request below.
            u.userIntegral = new BigDecimal("10");
            StoreAccess.addRewarders(store, u.userId, 22);
            StoreAccess.addVideos(store, u.userId, 1);
            StoreAccess.addLikers(store, u.userId, 22);
        }
        final int[] done = {0};
        BranetorHttpManager.getInstance().requestRewardVideo("101", (ok, m, r) -> done[0]++);
        BranetorHttpManager.getInstance().requestFabulousVideo("101", (ok, m, r) -> done[0]++);
        waitFor(() -> done[0] == 2);
        // Runs the same check on the rewards screen and on the likes screen.
        pageOnAfterAQuickTabChange(Robolectric.buildActivity(ExceptionalActivity.class).setup().get());
        pageOnAfterAQuickTabChange(Robolectric.buildActivity(PraiseActivity.class).setup().get());
    }

    /** To the other tab and back before its one row arrives; the first tab still pages on to all 22 rows. */
    private static void pageOnAfterAQuickTabChange(final Activity a) throws Exception {
        // Leaves the first tab and returns at once, before the other tab's single row arrives.
        tap(a, R.id.tv_tab_focus_list, R.id.tv_tab_fans_list);
        settle(500);
        // 20 rows are one full first page.
        assertEquals(20, page(a, 0).getCount());
        loadMore(a);
        // 22 rows are the first page of 20 plus the remaining 2.
        waitFor(() -> page(a, 0).getCount() == 22);
    }
}
