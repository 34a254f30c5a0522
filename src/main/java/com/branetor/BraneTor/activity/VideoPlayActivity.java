/*
 * Plays a list of short videos in a ViewPager, starting at the one whose id matches the
 * "ShortVideoId" extra. Playback depends on two signals. The adapter's setPrimaryItem reports a
 * page change, and the resume/pause lifecycle sets isResume. play starts the current page's player
 * only while resumed, after pausing the players of every other page. onPause pauses them all, and
 * onDestroy hands cleanup to the adapter's mOnDestroy.
 */
package com.branetor.BraneTor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.MyPagerAdapter;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.model.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放个人主页选中的视频列表，从选中的视频开始。
 */
public class VideoPlayActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private List<ShortVideoListBean.ShortVideoList> videoList;
    /**
     * True only between onResume and onPause; play does nothing while it is false.
     */
    private boolean isResume = false;
    //正在播放的页
    private int primary = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        viewPager = findViewById(R.id.video_viewPager);
        Bundle bundle = getIntent().getExtras();
        videoList = new ArrayList<>();
        String shortVideoId = null;
        if (bundle != null) {
            // If the extras or the serialized list are missing, videoList stays empty and the
            // pager shows nothing.
            List<ShortVideoListBean.ShortVideoList> list = (List<ShortVideoListBean.ShortVideoList>) bundle.getSerializable("videoList");
            if (list != null) {
                videoList.addAll(list);
            }
            shortVideoId = bundle.getString("ShortVideoId");
        }
        // Stays 0 when no video matches, including when the id extra is null. For example, a match
        // at the third video gives start 2.
        int start = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getShortVideoId().equals(shortVideoId)) {
                start = i;
                break;
            }
        }
        pagerAdapter = new MyPagerAdapter(this, videoList, false) {
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                //页面创建后才有播放器，换页时播放
                if (position != primary) {
                    primary = position;
                    play();
                }
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(start, false);
    }

    //播放当前页，暂停其它页
    private void play() {
        int position = viewPager.getCurrentItem();
        PlayerInfo current = pagerAdapter.findPlayerInfo(position);
        // Returns without playing while the activity is paused or while no player exists for the
        // current page.
        if (!isResume || current == null) {
            return;
        }
        // Other pages are paused before this one starts, so only one video plays at a time.
        pause(position);
        current.getAliPlayer().start();
    }

    private void pause(int except) {
        // Every index is visited, and pages with no player are skipped. Passing -1 pauses all
        // players, because no index equals -1.
        for (int i = 0; i < videoList.size(); i++) {
            PlayerInfo info = pagerAdapter.findPlayerInfo(i);
            if (i != except && info != null) {
                info.getAliPlayer().pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        pause(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter.mOnDestroy();
    }
}
