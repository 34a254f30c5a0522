/*
 * Runs the home feed of short videos in a ViewPager, one page per video, for either the
 * recommended or the followed list. Pull-to-refresh reloads page 1, and nearing the end fetches
 * the next page. getVideoList's callback either rebuilds the adapter or appends to it. The
 * adapter's setPrimaryItem then starts the current page's player through playCurrent and pauses
 * the rest. A one-second Handler tick counts down server-given seconds only while the current
 * player is started, and at zero records the view and claims the BJ reward. Lifecycle and
 * hidden-state callbacks pair startVideo with stopVideo, and local broadcasts push like, money and
 * follow changes into the pages.
 */
package com.branetor.BraneTor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.player.IPlayer;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.activity.LoginActivity;
import com.branetor.BraneTor.adapter.MyPagerAdapter;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.model.PlayerInfo;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.widget.AlivcSwipeRefreshLayout;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视频：推荐/关注两个列表，全屏翻页播放，下拉刷新，看视频倒计时领BJ。
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.bt_count_down)
    Button btCountDown;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    @BindView(R.id.line_recomm)
    ImageView lineRecomm;
    @BindView(R.id.ll_recommended)
    LinearLayout llRecommended;
    @BindView(R.id.line_focus)
    ImageView lineFocus;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.alivc_swip_refresh)
    AlivcSwipeRefreshLayout alivcSwipRefresh;

    Unbinder unbinder;

    private MyPagerAdapter pagerAdapter;
    /**
     * The list the current adapter was built with. setAdapter replaces it, and paging and the loop
     * callback read its size and items.
     */
    private List<ShortVideoListBean.ShortVideoList> videoList = new ArrayList<>();
    /**
     * The last page that loaded successfully. Paging asks for nowPage + 1.
     */
    private int nowPage = 1;
    /**
     * Set while a request is out. onPageSelected checks it so a swipe does not send a second
     * next-page request.
     */
    private boolean isLoading = false;
    /**
     * Becomes false once a page returns fewer than DEFAULT_PAGE_SIZE items, which stops paging
     * until a page 1 load sets it again.
     */
    private boolean canLoading = true;
    //当前是否为关注列表
    private boolean isFocus = false;
    //剩余秒数，-1为未获取
    private int countDown = -1;
    /**
     * The login state at the last full load. startVideo compares against it to reload after a
     * login or logout elsewhere.
     */
    private boolean loadedLogin;
    //正在播放的页
    private int primary = -1;
    /**
     * Created on the main thread, so the ticks run there and can touch views.
     */
    private Handler handler = new Handler();

    /**
     * Reposts itself every second. startVideo removes any earlier post first so only one chain
     * runs, and stopVideo and onDestroyView stop it.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * LIKE carries videoID, state and fabulousTotal. MONEY carries videoID and a state string.
     * FOCUS carries userID and a visibility that defaults to VISIBLE.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive between onDestroyView and onDestroy, when no adapter exists.
            if (pagerAdapter == null) {
                return;
            }
            String action = intent.getAction();
            if ("LIKE".equals(action)) {
                pagerAdapter.refreshLike(intent.getStringExtra("videoID"), intent.getBooleanExtra("state", false), intent.getIntExtra("fabulousTotal", 0));
            } else if ("MONEY".equals(action)) {
                pagerAdapter.refreshMoney(intent.getStringExtra("videoID"), intent.getStringExtra("state"));
            } else if ("FOCUS".equals(action)) {
                pagerAdapter.refreshFocus(intent.getIntExtra("userID", 0), intent.getIntExtra("state", View.VISIBLE));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("LIKE");
        filter.addAction("MONEY");
        filter.addAction("FOCUS");
        // Registered here and unregistered in onDestroy, so the receiver outlives the view; hence
        // the adapter null check.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        llRecommended.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        alivcSwipRefresh.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
        alivcSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Always reloads page 1 of whichever tab is selected.
                getVideoList(1);
            }
        });
        homeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //快到底时加载下一页
                if (canLoading && !isLoading && position >= videoList.size() - 3) {
                    getVideoList(nowPage + 1);
                }
            }
        });
        // Starts with an empty adapter so the pager has one before the first response arrives.
        setAdapter(new ArrayList<ShortVideoListBean.ShortVideoList>());
        loadedLogin = isLogin();
        getVideoList(1);
        getCountDown();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recommended:
                selectTab(false);
                break;
            case R.id.ll_focus:
                // The followed tab needs a login. Without one the login screen opens and the
                // selected tab stays unchanged.
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                selectTab(true);
                break;
        }
    }

    private void selectTab(boolean focus) {
        isFocus = focus;
        lineRecomm.setVisibility(focus ? View.INVISIBLE : View.VISIBLE);
        lineFocus.setVisibility(focus ? View.VISIBLE : View.INVISIBLE);
        getVideoList(1);
    }

    private boolean isLogin() {
        // Logged in means only that the app holds a user object.
        return MutiApplication.getInstance().getBjUserInfo() != null;
    }

    private void setAdapter(List<ShortVideoListBean.ShortVideoList> list) {
        if (pagerAdapter != null) {
            // Releases the old adapter's players before the adapter is dropped.
            pagerAdapter.mOnDestroy();
        }
        videoList = list;
        // Reset so the new adapter's first setPrimaryItem counts as a page change and starts
        // playback.
        primary = -1;
        pagerAdapter = new MyPagerAdapter(getActivity(), videoList, true) {
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                //页面创建后才有播放器，换页时播放
                if (position != primary) {
                    primary = position;
                    playCurrent();
                }
            }
        };
        homeViewPager.setAdapter(pagerAdapter);
    }

    private void getVideoList(final int page) {
        // Cleared in the callback whatever the outcome.
        isLoading = true;
        HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse> callback = new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse>() {
            @Override
            public void onResponse(boolean success, String msg, BranetorHttpResponse.ShortVideoListResponse response) {
                isLoading = false;
                // unbinder is null after onDestroyView, so a response arriving once the view is
                // gone is dropped before it touches views.
                if (unbinder == null) {
                    return;
                }
                alivcSwipRefresh.setRefreshing(false);
                // Status 0 is the only success. Any other status, or a failed call, shows the
                // message instead.
                if (success && response.status == 0) {
                    List<ShortVideoListBean.ShortVideoList> list = response.data.getShortVideoList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Example: if DEFAULT_PAGE_SIZE were 10, a page of 7 videos would end paging.
                    canLoading = list.size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE;
                    nowPage = page;
                    // Page 1 rebuilds the adapter, restarting from the first video. Later pages
                    // append through refreshData and keep the current page.
                    if (page == 1) {
                        setAdapter(list);
                    } else {
                        List<ShortVideoListBean.ShortVideoList> all = new ArrayList<>(videoList);
                        all.addAll(list);
                        pagerAdapter.refreshData(all);
                    }
                } else {
                    PublicFunction.showMsg(getActivity(), msg);
                }
            }
        };
        // Uses the followed list when that tab is on, otherwise the logged-in or logged-out
        // recommended list.
        if (isFocus) {
            BranetorHttpManager.getInstance().requestListFocusShortVideo(page, callback);
        } else if (isLogin()) {
            BranetorHttpManager.getInstance().requestListShortVideo(page, callback);
        } else {
            BranetorHttpManager.getInstance().requestListUnloadShortVideo(page, callback);
        }
    }

    /**
     * 播放当前页，暂停其它页；当前页播完一遍时记录观看
     */
    private void playCurrent() {
        // Does nothing while the view is gone or the fragment is paused or hidden. startVideo
        // calls this again on return.
        if (homeViewPager == null || !isResumed() || isHidden()) {
            return;
        }
        final int position = homeViewPager.getCurrentItem();
        // Null when that page has no player yet; then nothing starts.
        PlayerInfo current = pagerAdapter.findPlayerInfo(position);
        if (current == null) {
            return;
        }
        pauseOthers(position);
        // Set anew each time a page becomes current. It captures position, so each loop back to
        // the start reports that video as watched when logged in, and the reply is ignored.
        current.getAliPlayer().setOnLoopingStartListener(new IPlayer.OnLoopingStartListener() {
            @Override
            public void onLoopingStart() {
                // The bounds check guards against the list having been replaced by a reload since
                // the listener was set.
                if (isLogin() && position < videoList.size()) {
                    BranetorHttpManager.getInstance().requestPeopleRecordVideo(videoList.get(position).getShortVideoId(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                        @Override
                        public void onResponse(boolean success, String msg, BranetorHttpResponse.NoneDateResponse response) {
                        }
                    });
                }
            }
        });
        current.getAliPlayer().start();
        if (pagerAdapter.getM_play_icon() != null) {
            pagerAdapter.getM_play_icon().setVisibility(View.INVISIBLE);
        }
    }

    private void pauseOthers(int except) {
        // Walks every index and pauses each page that has a player except the given one.
        for (int i = 0; i < videoList.size(); i++) {
            PlayerInfo info = pagerAdapter.findPlayerInfo(i);
            if (i != except && info != null) {
                info.getAliPlayer().pause();
            }
        }
    }

    private void getCountDown() {
        // -1 marks no countdown, which also makes onTick return at once.
        if (!isLogin()) {
            countDown = -1;
            btCountDown.setVisibility(View.GONE);
            return;
        }
        BranetorHttpManager.getInstance().requestCountDownVideo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.countDownVideoResponse>() {
            @Override
            public void onResponse(boolean success, String msg, BranetorHttpResponse.countDownVideoResponse response) {
                // The button may be unbound by the time the answer arrives.
                if (success && response.status == 0 && btCountDown != null) {
                    countDown = response.data.getCountDown();
                    btCountDown.setVisibility(View.VISIBLE);
                    btCountDown.setText(countDown + "s");
                }
            }
        });
    }

    /**
     * 每秒一次：当前视频在播放时倒计时减一，到0时领取BJ
     */
    private void onTick() {
        // Returns at 0 or -1, so the reward claim fires only once per countdown.
        if (countDown <= 0 || pagerAdapter == null || btCountDown == null) {
            return;
        }
        PlayerInfo current = pagerAdapter.findPlayerInfo(homeViewPager.getCurrentItem());
        // Counts only while the current player's stored state is started, so paused or buffering
        // time does not count.
        if (current == null || current.getState() != IPlayer.started) {
            return;
        }
        countDown--;
        btCountDown.setText(countDown + "s");
        // Example: from 30, thirty seconds of playback reach 0 and record a finished view.
        if (countDown == 0) {
            recordView(true);
        }
    }

    /**
     * 记录剩余观看时间，看完时再领取BJ
     */
    private void recordView(final boolean finished) {
        // Sends the remaining seconds. With finished false, as from stopVideo, it only saves
        // progress.
        BranetorHttpManager.getInstance().requestViewRecordVideo(countDown, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String msg, BranetorHttpResponse.NoneDateResponse response) {
                if (finished && success && response.status == 0) {
                    addPackageIntegral();
                }
            }
        });
    }

    private void addPackageIntegral() {
        BranetorHttpManager.getInstance().requestAddPackageIntegralVideo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.addPackageIntegralVideoResponse>() {
            @Override
            public void onResponse(boolean success, String msg, BranetorHttpResponse.addPackageIntegralVideoResponse response) {
                if (success && response.status == 0) {
                    PublicFunction.showMsg(getActivity(), "恭喜获得" + response.data.getbJNum() + "BJ");
                    // A new countdown is fetched for the next round only while the view exists.
                    if (btCountDown != null) {
                        getCountDown();
                    }
                } else {
                    PublicFunction.showMsg(getActivity(), msg);
                }
            }
        });
    }

    private void startVideo() {
        //登录状态变化后重新加载
        if (loadedLogin != isLogin()) {
            loadedLogin = isLogin();
            isFocus = false;
            lineRecomm.setVisibility(View.VISIBLE);
            lineFocus.setVisibility(View.INVISIBLE);
            getVideoList(1);
            getCountDown();
        }
        playCurrent();
        // Removing before posting keeps repeated resumes from starting parallel tick chains.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);
    }

    private void stopVideo() {
        handler.removeCallbacks(tickRunnable);
        if (pagerAdapter != null) {
            // -1 matches no index, so every page is paused.
            pauseOthers(-1);
        }
        // Saves the progress of an unfinished countdown when playback stops.
        if (isLogin() && countDown > 0) {
            recordView(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is left to onHiddenChanged, so playback does not start while hidden.
        if (!isHidden()) {
            startVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment was already stopped when it was hidden.
        if (!isHidden()) {
            stopVideo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopVideo();
        } else if (isResumed()) {
            startVideo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the tick chain and any pending posts so they cannot reach unbound views.
        handler.removeCallbacksAndMessages(null);
        if (pagerAdapter != null) {
            pagerAdapter.mOnDestroy();
            pagerAdapter = null;
        }
        unbinder.unbind();
        // A null unbinder tells getVideoList's callback that the view is gone.
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
