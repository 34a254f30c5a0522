/*
 * Robolectric tests drive the video feed in MainActivity, and also VideoPlayActivity and
 * AliyunPlayerSkinActivity, against the in-process server whose Store they read back. Most tests
 * log in or stay logged out, call startFeed, then click views on feed pages found through
 * page(position). Network callbacks and player preparation arrive later, so results are polled
 * with waitFor. unloadList fetches the server's list through BranetorHttpManager to give expected
 * counts and titles. Store values are compared while holding the store's lock.
 */
package com.branetor.BraneTor;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.branetor.BraneTor.activity.LoginActivity;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.OtherMyActivity;
import com.branetor.BraneTor.activity.VideoPlayActivity;
import com.branetor.BraneTor.adapter.MyPagerAdapter;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.branetor.stubserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoFeedTest extends AppTestBase {

    /**
     * Both are set by startFeed; tests that build another activity leave them null and never touch
     * them.
     */
    private MainActivity activity;
    private ViewPager pager;

    /** Starts the app's MainActivity, whose first tab is the feed, and waits for the feed's first page. */
    private void startFeed() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pager is reassigned on every poll because the view may not exist yet; the && keeps
        // page(0) from running while pager is still null.
        waitFor(() -> (pager = activity.findViewById(R.id.home_viewPager)) != null && page(0) != null);
    }

    /**
     * Matches a child's view id against the position, so it relies on the adapter giving each page
     * view its position as id; a page the ViewPager has not instantiated gives null.
     */
    private View page(int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getId() == position) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException if that page is not attached yet, so callers wait for
     * page(position) first where needed.
     */
    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }

    private String countdown() {
        return ((TextView) activity.findViewById(R.id.bt_count_down)).getText().toString();
    }

    /**
     * The result is collected in a list because the anonymous callback can only capture
     * effectively final locals; waitFor spins until onResponse has added page 1's data.
     */
    private List<ShortVideoListBean.ShortVideoList> unloadList() throws Exception {
        final List<List<ShortVideoListBean.ShortVideoList>> result = new ArrayList<>();
        BranetorHttpManager.getInstance().requestListUnloadShortVideo(1, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.ShortVideoListResponse response) {
                result.add(response.data.getShortVideoList());
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void loggedOutFeedShowsTheServersVideosAndPlaysTheFirst() throws Exception {
        startFeed();
        List<ShortVideoListBean.ShortVideoList> videos = unloadList();
        // The feed should show exactly the first page of the server's list, one pager page per
        // video.
        assertEquals(videos.size(), pager.getAdapter().getCount());
        assertEquals("@小明", text(0, R.id.tv_video_user_name));
        assertEquals(videos.get(0).getShortVideoName(), text(0, R.id.tv_video_title));
        // With no login the watch countdown stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.bt_count_down).getVisibility());
        MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
        // Playing is confirmed through the adapter's player for page 0 reaching IPlayer.started.
        waitFor(() -> adapter.findPlayerInfo(0).getState() == IPlayer.started);
    }

    @Test
    public void loggedInFeedShowsVideosAndTheCountdown() throws Exception {
        login("13800000002");
        startFeed();
        assertEquals(unloadList().size(), pager.getAdapter().getCount());
        // Logged in, the countdown label must appear and read 60s.
        waitFor(() -> "60s".equals(countdown()));
    }

    @Test
    public void followedTabShowsOnlyFollowedUsersVideos() throws Exception {
        login("13800000001");
        startFeed();
        activity.findViewById(R.id.ll_focus).performClick();
        // For this seeded user the followed tab is expected to hold two videos, both by one
        // author.
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("@小红", text(0, R.id.tv_video_user_name));
        assertEquals("@小红", text(1, R.id.tv_video_user_name));
    }

    @Test
    public void likeThenUnlikeChangesTheCountBothWays() throws Exception {
        login("13800000098");
        startFeed();
        // The label is parsed as an int, so one like takes it from n to n+1 and the second click
        // must bring back n.
        int before = Integer.parseInt(text(0, R.id.text_like));
        page(0).findViewById(R.id.iv_like).performClick();
        waitFor(() -> text(0, R.id.text_like).equals(String.valueOf(before + 1)));
        assertTrue(page(0).findViewById(R.id.iv_like).isActivated());
        page(0).findViewById(R.id.iv_like).performClick();
        waitFor(() -> text(0, R.id.text_like).equals(String.valueOf(before)));
    }

    @Test
    public void rewardRaisesTheTotalAndLowersThePoints() throws Exception {
        login("13800000003");
        // points keeps the old BigDecimal; the server replaces user.userIntegral on the same User
        // object, so the two can be compared afterwards.
        Store.User user = server.store().userByTel("13800000003");
        BigDecimal points = user.userIntegral;
        startFeed();
        page(0).findViewById(R.id.iv_money).performClick();
        waitFor(() -> Float.parseFloat(text(0, R.id.text_money)) == 1f);
        synchronized (server.store()) {
            // compareTo is used instead of equals because BigDecimal.equals also compares scale,
            // so a value such as 9.00 would not equal 9.
            assertEquals(0, points.subtract(BigDecimal.ONE).compareTo(user.userIntegral));
        }
    }

    @Test
    public void followHidesTheButtonOnEveryPageOfTheAuthor() throws Exception {
        login("13800000099");
        startFeed();
        // Page 1 is created after page 0, so the test waits for it before checking its button.
        waitFor(() -> page(1) != null);
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.btn_money).getVisibility());
        page(0).findViewById(R.id.btn_money).performClick();
        // Clicking on page 0 must also hide the button on page 1, so both pages are expected to
        // share an author.
        waitFor(() -> page(1).findViewById(R.id.btn_money).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, page(0).findViewById(R.id.btn_money).getVisibility());
    }

    @Test
    public void loggedOutLikeOpensLogin() throws Exception {
        startFeed();
        page(0).findViewById(R.id.iv_like).performClick();
        // Robolectric records the started intent; logged out, the like leads to LoginActivity
        // instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headOpensTheAuthorsProfile() throws Exception {
        login("13800000002");
        startFeed();
        page(0).findViewById(R.id.iv_head).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherMyActivity.class.getName(), next.getComponent().getClassName());
        // The first video's author is expected to have user id 1; 0 is the default when the extra
        // is missing.
        assertEquals(1, next.getIntExtra("userid", 0));
    }

    @Test
    public void shareOpensTheDialogWithoutMoments() throws Exception {
        login("13800000002");
        startFeed();
        page(0).findViewById(R.id.iv_share).performClick();
        // Idling the main looper runs the pending fragment transaction so the dialog can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog dialog = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("MATERIAL");
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.ll_share_friend).getVisibility());
        dialog.getView().findViewById(R.id.ll_share_weibo).performClick();
        // With no Weibo client installed, the option only shows this toast.
        assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownReachingZeroAddsPoints() throws Exception {
        login("13800000001");
        Store.User user = server.store().userByTel("13800000001");
        BigDecimal points = user.userIntegral;
        startFeed();
        waitFor(() -> "60s".equals(countdown()));
        MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
        waitFor(() -> adapter.findPlayerInfo(0).getState() == IPlayer.started);
        // Advancing Robolectric's clock 61 seconds runs the delayed tasks, including player ticks
        // and the countdown, past the 60 s mark.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        waitFor(() -> "恭喜获得2.00BJ".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // Reaching zero must credit exactly 2 points, matching the toast's 2.00.
            assertEquals(0, points.add(new BigDecimal(2)).compareTo(user.userIntegral));
        }
    }

    @Test
    public void otherTabPausesTheFeedAndStopsTheCountdown() throws Exception {
        login("13800000002");
        startFeed();
        MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
        waitFor(() -> adapter.findPlayerInfo(0).getState() == IPlayer.started);
        waitFor(() -> "60s".equals(countdown()));
        activity.findViewById(R.id.tab_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the shop tab must pause the feed's current player.
        assertEquals(IPlayer.paused, adapter.findPlayerInfo(0).getState());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five more simulated seconds leave the label at 60s, showing the countdown no longer
        // runs.
        assertEquals("60s", countdown());
    }

    @Test
    public void videoPlayActivityPlaysTheGivenListFromTheGivenVideo() throws Exception {
        // subList returns a view, so it is copied into an ArrayList that can be passed as a
        // Serializable extra.
        ArrayList<ShortVideoListBean.ShortVideoList> videos = new ArrayList<>(unloadList().subList(0, 3));
        // The id of the third video makes the pager open at item 2.
        Intent intent = new Intent().putExtra("ShortVideoId", videos.get(2).getShortVideoId()).putExtra("userid", 1)
                .putExtra("poingtflag", 0).putExtra("videoList", videos);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ViewPager viewPager = play.findViewById(R.id.video_viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(2, viewPager.getCurrentItem());
        MyPagerAdapter adapter = (MyPagerAdapter) viewPager.getAdapter();
        // The player for item 2 may not exist until that page is built, hence the null check.
        waitFor(() -> adapter.findPlayerInfo(2) != null && adapter.findPlayerInfo(2).getState() == IPlayer.started);
    }

    @Test
    public void aliyunPlayerSkinActivityPlaysTheVid() throws Exception {
        Intent intent = new Intent().putExtra("vid", unloadList().get(0).getShortVideoFileUrl());
        AliyunPlayerSkinActivity player = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, intent).setup().get();
        ProgressBar progress = player.findViewById(R.id.pb_player_progress);
        // Each poll advances the clock one second so the player's ticks can move the progress; the
        // bar's max is expected to be 15000, the first video's duration in milliseconds.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return progress.getMax() == 15000 && progress.getProgress() > 0;
        });
    }
}
