/*
 * Backs a ViewPager of short-video pages: each page is a recycled item view bound to one entry of
 * the shared video list, with its own player that loops the video from its URL onto the page's
 * TextureView. instantiateItem wires the page's reward, like, follow, profile and share taps to
 * HTTP requests, and successful results are sent as local "MONEY", "LIKE" and "FOCUS" broadcasts.
 * refreshMoney, refreshLike and refreshFocus take the same values and apply them to the visible
 * pages and the list. Players are kept in playerInfoList keyed by position; destroyItem releases
 * them and mOnDestroy releases all of them.
 */
package com.branetor.BraneTor.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.activity.LoginActivity;
import com.branetor.BraneTor.activity.OtherMyActivity;
import com.branetor.BraneTor.activity.VideoPlayActivity;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.model.PlayerInfo;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.ScreenUtils;
import com.branetor.BraneTor.view.VideoInfoView;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A PagerAdapter whose page objects are the item Views themselves. Each page's position is stored
 * as that View's id.
 */
public class MyPagerAdapter extends PagerAdapter{

    /**
     * The caller's list, held by reference. refreshData clears and refills this same object, and
     * the reward, like and follow handlers write their results into its entries.
     */
    private List<ShortVideoListBean.ShortVideoList> videoListBeans;
    /**
     * Every use goes through context.get(). Some handlers cast the result to FragmentActivity or
     * VideoPlayActivity, so the context must be one of those for those taps to work.
     */
    private WeakReference<Context> context;
    /**
     * Views removed in destroyItem are appended here. instantiateItem takes the first one before
     * it inflates a new layout.
     */
    private LinkedList<View> mViewCache = new LinkedList<View>();
    /**
     * The play icon of the page that was tapped most recently. onSingleTapConfirmed sets it and
     * getM_play_icon exposes it.
     */
    private ImageView m_play_icon;
    /**
     * Created on the first share tap and reused for every later one, across all pages.
     */
    private ShareDialog mShareDialog;

    /**
     * Gate for reward requests. It goes false when a request is sent and returns to true only when
     * the gold badge has hidden again or the request has failed.
     */
    private Boolean canClick = true;
    /**
     * This starting copy of canClick is always replaced by the constructor's canPush argument.
     */
    private Boolean canPushToOtherActivity = canClick;


    /**
     * 缓存的播放控制信息
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

    /**
     * canPush decides what a tap on the avatar does. When true it opens the user's profile; when
     * false it finishes the hosting VideoPlayActivity.
     */
    public MyPagerAdapter(Context context, List<ShortVideoListBean.ShortVideoList> mVideolist,Boolean canPush){
        this.videoListBeans = mVideolist;
        this.context = new WeakReference<>(context);
        this.canPushToOtherActivity = canPush;
    }

    /**
     * 实例化一个播放信息
     * @param position
     * @return
     */
    protected PlayerInfo instantiatePlayerInfo(int position){
        //创建播放器
        AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(context.get());
        // Each call creates a new player and appends a new entry. Nothing here prevents two
        // entries for the same position, which is why destroyPlayerInfo loops.
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setPlayURL(videoListBeans.get(position).getShortVideoFileUrl());
        playerInfo.setAliPlayer(aliPlayer);
        playerInfo.setPosition(position);
        //将数据添加到集合中
        playerInfoList.add(playerInfo);
        return playerInfo;
    }

    /**
     * 获取当前指定PlayInfo
     * @return
     */
    public PlayerInfo findPlayerInfo(int position) {
        // Linear search that returns the first entry whose position matches, or null if none does.
        PlayerInfo findPlayerInfo = null;
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            int p = playerInfo.getPosition();
            if (p == position) {
                findPlayerInfo = playerInfo;
                break;
            }
        }
        return findPlayerInfo;
    }


    /**
     * 释放播放器资源
     */
    public void mOnDestroy(){
        // Releases every player and empties the list. After this, findPlayerInfo returns null for
        // every position until instantiateItem creates new entries.
        for (PlayerInfo playerInfo:playerInfoList) {
            if (playerInfo.getAliPlayer()!=null){
                playerInfo.getAliPlayer().release();
            }
        }
        playerInfoList.clear();
    }

    protected void destroyPlayerInfo(int position){
        PlayerInfo playerInfo = findPlayerInfo(position);
        // Releases and removes entries for this position until none is left. The loop also stops
        // at an entry whose player is null, and that entry stays in the list.
        while (playerInfo!=null&&playerInfo.getAliPlayer()!=null){
            playerInfo.getAliPlayer().release();
            playerInfoList.remove(playerInfo);
            playerInfo = findPlayerInfo(position);
        }
    }

    public void onRewardVideo(final int clickPosition, final ImageView clickPositionReward, final TextView textMoney, final LinearLayout ll_gold){

        // A tap that arrives while an earlier reward is still in progress is ignored.
        if (!canClick)
            return;
        canClick = false;

        BranetorHttpManager.getInstance().requestRewardVideo(videoListBeans.get(clickPosition).getShortVideoId(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse responseData) {
                // Only a success with status 0 counts as rewarded. Any other result shows the
                // server message and re-opens the gate.
                if (success && responseData.status == 0){
                    if (clickPositionReward != null) {
                        clickPositionReward.setActivated(true);
                        clickPositionReward.setTag(videoListBeans.get(clickPosition).getShortVideoId());

                    }
                    // The reward total is stored as a String. It is parsed as a float, the reward
                    // amount is added, and the sum is stored back as text, so "3" plus 1 becomes
                    // "4.0".
                    videoListBeans.get(clickPosition).setRewardTotal(""+(Float.valueOf(videoListBeans.get(clickPosition).getRewardTotal())+videoListBeans.get(clickPosition).getShortVideoRewardAmount()));

                    textMoney.setText(String.valueOf(videoListBeans.get(clickPosition).getRewardTotal()));

                    // The extras match refreshMoney's parameters: "videoID" is the video id and
                    // "state" is the new total string.
                    Intent moneyIntent = new Intent("MONEY");
                    moneyIntent.putExtra("videoID",videoListBeans.get(clickPosition).getShortVideoId());
                    moneyIntent.putExtra("state",videoListBeans.get(clickPosition).getRewardTotal());
                    LocalBroadcastManager.getInstance(context.get()).sendBroadcast(moneyIntent);


                    // The circular reveal exists only from Lollipop up. Older devices take the
                    // else branch, which has no animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //获取控件的中心点(作为显示和隐藏的圆心)
                        final int cx = ll_gold.getWidth() / 2;
                        final int cy = ll_gold.getHeight() / 2;

                        //获取控件显示的最大半径(决定了显示完整度)
                        final int finalRadius = (int) Math.hypot(cx,cy);

                        final Animator animator = ViewAnimationUtils.createCircularReveal(ll_gold, cx, cy, 0, finalRadius);
                        ll_gold.setVisibility(View.VISIBLE);

                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // After the reveal ends, the badge waits 500 ms and then collapses
                                // with the reverse reveal. canClick turns true only when that
                                // collapse has finished.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Animator animator = ViewAnimationUtils.createCircularReveal(ll_gold,cx,cy,finalRadius,0);

                                        animator.addListener(new AnimatorListenerAdapter(){
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                ll_gold.setVisibility(View.INVISIBLE);
                                                canClick = true;
                                            }
                                        });

                                        animator.start();
                                    }
                                },500);

                            }
                        });
                        animator.start();
                    }else {
                        // Without the reveal animation the badge shows for 500 ms, then hides.
                        ll_gold.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_gold.setVisibility(View.INVISIBLE);
                                canClick = true;
                            }
                        }, 500);
                    }

                }else{
                    // The gate is re-opened here, because no animation runs to reset it.
                    PublicFunction.showMsg(context.get(),message);
                    canClick = true;
                }
            }
        });
    }

    public void onFocusVideo(final int clickPosition, final View clickPositionFocus, final ViewGroup container){

        // The id is read before the request so the callback broadcasts the user it asked about.
        final int userID = videoListBeans.get(clickPosition).getUserId();

        BranetorHttpManager.getInstance().requestFocusVideo(String.valueOf(userID), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse responseData) {
                // Status 0 hides the follow button and status 1 shows it. The "state" extra is the
                // View visibility constant that refreshFocus expects, and it is broadcast only
                // when the tapped view is non-null.
                if (success && responseData.status == 0){
                    if (clickPositionFocus != null) {
                        clickPositionFocus.setVisibility(View.INVISIBLE);
                        Intent focusIntent = new Intent("FOCUS");
                        focusIntent.putExtra("userID",userID);
                        focusIntent.putExtra("state", View.INVISIBLE);
                        LocalBroadcastManager.getInstance(context.get()).sendBroadcast(focusIntent);
                    }
                }else if (success && responseData.status == 1){
                    if (clickPositionFocus != null) {
                        clickPositionFocus.setVisibility(View.VISIBLE);
                        Intent focusIntent = new Intent("FOCUS");
                        focusIntent.putExtra("userID",userID);
                        focusIntent.putExtra("state", View.VISIBLE);
                        LocalBroadcastManager.getInstance(context.get()).sendBroadcast(focusIntent);
                    }
                }else {
                    PublicFunction.showMsg(context.get(),message);
                }
            }
        });
    }

    /**
     * Updates the first visible page showing this video, then the matching list entry. Each
     * child's id is the position instantiateItem gave it, and it is used as an index into the
     * list.
     */
    public void refreshLike(String videoID,Boolean likeState,int fabulousTotal){

        // container stays null until instantiateItem has run at least once. Until then only the
        // list is updated.
        if (container != null) {
            for (int a = 0; a < container.getChildCount(); a++) {
                View view = container.getChildAt(a);
                int position = view.getId(); // 这里可以拿到position
                ImageView pos_like = view.findViewById(R.id.iv_like);
                TextView text_like = view.findViewById(R.id.text_like);
                if (videoListBeans.get(position).getShortVideoId().equals(videoID)) {
                    pos_like.setActivated(likeState);
                    text_like.setText(String.valueOf(fabulousTotal));
                    break;
                }
            }
        }

        for (int i = 0;i < videoListBeans.size();i++){
            if (videoListBeans.get(i).getShortVideoId().equals(videoID)){
                videoListBeans.get(i).setClickFabulous(likeState);
                // The total is written only when it differs from the stored one. Only the first
                // list entry with this id is changed.
                if (videoListBeans.get(i).getClickFabulousTotal() != fabulousTotal){
                    videoListBeans.get(i).setClickFabulousTotal(fabulousTotal);
                }
                break;
            }
        }

    }

    /**
     * Works the same way as refreshLike, but the reward icon and the entry's reward flag are
     * always set to true, whatever total arrives.
     */
    public void refreshMoney(String videoID,String rewardTotal){

        if (container != null) {
            for (int a = 0; a < container.getChildCount(); a++) {
                View view = container.getChildAt(a);
                int position = view.getId(); // 这里可以拿到position
                ImageView pos_money = view.findViewById(R.id.iv_money);
                TextView text_money = view.findViewById(R.id.text_money);
                if (videoListBeans.get(position).getShortVideoId().equals(videoID)) {
                    pos_money.setActivated(true);
                    text_money.setText(rewardTotal);
                    break;
                }
            }
        }

        for (int i = 0;i < videoListBeans.size();i++){
            if (videoListBeans.get(i).getShortVideoId().equals(videoID)){
                videoListBeans.get(i).setReward(true);
                if (!videoListBeans.get(i).getRewardTotal().equals(rewardTotal)){
                    videoListBeans.get(i).setRewardTotal(rewardTotal);
                }
                break;
            }
        }

    }

    /**
     * This method does not stop at the first match. Every visible page and every list entry by
     * this user is updated, so several videos from one author stay in step.
     */
    public void refreshFocus(int userID,int state){

        if (container != null) {
            for (int a = 0; a < container.getChildCount(); a++) {
                View view = container.getChildAt(a);
                int position = view.getId(); // 这里可以拿到position
                Button pos_focus = view.findViewById(R.id.btn_money);
                if (videoListBeans.get(position).getUserId() == userID) {
                    pos_focus.setVisibility(state);
                }
            }
        }

        for (int i = 0;i < videoListBeans.size();i++){
            if (videoListBeans.get(i).getUserId() == userID){
                // An INVISIBLE state means the user is followed. This matches instantiateItem,
                // which hides the button when getFoucs is true.
                videoListBeans.get(i).setFoucs(state == View.INVISIBLE);
            }
        }
    }

    /**
     * When no user info is present, this starts LoginActivity and returns false. The click
     * handlers then stop without acting.
     */
    private Boolean isLogin() {

        if (MutiApplication.getInstance().getBjUserInfo() == null) {
            Intent login = new Intent(context.get(), LoginActivity.class);
            context.get().startActivity(login);
            return false;
        }
        return true;
    }

    /**
     * Replaces the contents in place and asks the pager to rebind. Players already in
     * playerInfoList are not touched here.
     */
    public void refreshData(List<ShortVideoListBean.ShortVideoList> mList){
        videoListBeans.clear();
        videoListBeans.addAll(mList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return videoListBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are the Views returned by instantiateItem, so identity comparison is enough.
        return view == object;
    }

    /**
     * The container passed to the most recent instantiateItem call. The refresh methods walk its
     * children.
     */
    private ViewGroup container;

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, final int position) {
        this.container = container;

        View view;
        // Reuses a view discarded by destroyItem when one is available, and inflates a new one
        // only when the cache is empty.
        if (mViewCache.size() == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_main_viewpage, null);
        } else {
            view = mViewCache.removeFirst();
        }

        // Read back as an index by refreshLike, refreshMoney and refreshFocus.
        view.setId(position); //通过这个记录item


        // The handler is empty. Setting a listener makes the page view clickable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        final TextView text_mtitle = view.findViewById(R.id.item_main_video_title);
        final TextView text_money = view.findViewById(R.id.text_money);
        final TextView text_like = view.findViewById(R.id.text_like);
        final ImageView iv_like = view.findViewById(R.id.iv_like);
        final ImageView iv_money = view.findViewById(R.id.iv_money);
        final ImageView img_head = view.findViewById(R.id.iv_head);
        final Button btn_focus = view.findViewById(R.id.btn_money);
        final LinearLayout ll_gold = view.findViewById(R.id.ll_gold);
        final ImageView iv_share = view.findViewById(R.id.iv_share);
        final ImageView iv_play_icon = view.findViewById(R.id.iv_play_icon);
        final ProgressBar pb_progressbar = view.findViewById(R.id.pb_progressbar);
        final ImageView coverView = view.findViewById(R.id.CoverView);

        VideoInfoView content_view = view.findViewById(R.id.content_view);
        TextureView textureView = view.findViewById(R.id.item_main_surface_view);

        int width = ScreenUtils.getWidth(container.getContext());
        int height = ScreenUtils.getHeight(container.getContext());


        content_view.setVideoInfo(videoListBeans.get(position));
        text_money.setText(String.valueOf(videoListBeans.get(position).getRewardTotal()));
        text_like.setText(String.valueOf(videoListBeans.get(position).getClickFabulousTotal()));
        iv_like.setActivated(videoListBeans.get(position).getClickFabulous());
        iv_money.setActivated(videoListBeans.get(position).getReward());

        // A followed author has the follow button hidden. Otherwise the button is shown.
        int focusVisible = videoListBeans.get(position).getFoucs() ? View.INVISIBLE:View.VISIBLE;

        btn_focus.setVisibility(focusVisible);
        // The author id is stored as a String tag on the follow button.
        btn_focus.setTag(""+videoListBeans.get(position).getUserId());

        if (!TextUtils.isEmpty(videoListBeans.get(position).getUserPortrait())) {
            Glide.with(context.get())
                    .load(videoListBeans.get(position).getUserPortrait())
                    .placeholder(R.mipmap.myhead_nomal)
                    .into(img_head);
        }

        if (!TextUtils.isEmpty(videoListBeans.get(position).getShortvideoScreenshot())){
            // Portrait and square covers (width ≤ height) are center-cropped to fill the page.
            // Landscape covers keep the layout's scale type.
            if (videoListBeans.get(position).getShortVideoWidth() <= videoListBeans.get(position).getShortVideoHeight()) {
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Glide.with(context.get())
                    .load(videoListBeans.get(position).getShortvideoScreenshot())
                    .into(coverView);
        }

        iv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin())
                    return;

                // The tapped view is passed in as the reward icon so it can be marked activated on
                // success.
                onRewardVideo(position,(ImageView) v,text_money,ll_gold);
            }
        });


        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin())
                    return;

                // Status 0 activates the icon and raises the count by one. Status 1 deactivates it
                // and lowers the count only when the count is at least 1, so a count of 0 stays 0
                // and sends no broadcast. The LIKE extras match refreshLike's parameters.
                BranetorHttpManager.getInstance().requestFabulousVideo(videoListBeans.get(position).getShortVideoId(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                    @Override
                    public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse responseData) {
                        if (success && responseData.status == 0){
                            if (iv_like != null) {
                                iv_like.setActivated(true);
                                int total = videoListBeans.get(position).getClickFabulousTotal();
                                videoListBeans.get(position).setClickFabulousTotal(total+1);
                                text_like.setText(String.valueOf(videoListBeans.get(position).getClickFabulousTotal()));
                                Intent like = new Intent("LIKE");
                                like.putExtra("videoID",videoListBeans.get(position).getShortVideoId());
                                like.putExtra("state",true);
                                like.putExtra("fabulousTotal",total+1);
                                LocalBroadcastManager.getInstance(context.get()).sendBroadcast(like);
                            }
                        }else if (success && responseData.status == 1){
                            if (iv_like != null) {
                                iv_like.setActivated(false);
                                int total = videoListBeans.get(position).getClickFabulousTotal();
                                if (total >= 1) {
                                    videoListBeans.get(position).setClickFabulousTotal(total-1);
                                    text_like.setText(String.valueOf(videoListBeans.get(position).getClickFabulousTotal()));
                                    Intent like = new Intent("LIKE");
                                    like.putExtra("videoID",videoListBeans.get(position).getShortVideoId());
                                    like.putExtra("state",false);
                                    like.putExtra("fabulousTotal",total-1);
                                    LocalBroadcastManager.getInstance(context.get()).sendBroadcast(like);
                                }
                            }
                        }else {
                            PublicFunction.showMsg(context.get(),message);
                        }
                    }
                });
            }
        });

        btn_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin())
                    return;

                // Follow and unfollow both use one request. The server's status decides whether
                // the button is hidden or shown.
                onFocusVideo(position,v,container);
            }
        });

        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin())
                    return;

                // When false, the host context is cast to VideoPlayActivity and finished, so this
                // branch needs that activity as host.
                if (canPushToOtherActivity) {
                    Intent gotoOther = new Intent(context.get(), OtherMyActivity.class);
                    gotoOther.putExtra("userid", videoListBeans.get(position).getUserId());
                    context.get().startActivity(gotoOther);
                }else {
                    ((VideoPlayActivity)context.get()).finish();
                }

            }
        });

        text_mtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the title releases every cached player through mOnDestroy.
                mOnDestroy();

            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin())
                    return;

                // Requires the context to be a FragmentActivity.
                FragmentManager fm = ((FragmentActivity)context.get()).getSupportFragmentManager();

                if(mShareDialog == null)
                {
                    mShareDialog = new ShareDialog();
                }
                // The single dialog is shown first and then configured. Its listener is replaced
                // on each tap, so the share callbacks use this page's video.
                mShareDialog.show(fm, "MATERIAL");

                mShareDialog.setFriendVisible(false);
                mShareDialog.setItemSelectedListener(new ShareDialog.OnItemSelectedListener() {
                    @Override
                    public void onWechatShareClick(boolean shareMoments) {
                        PublicFunction.weicatshareVideo(container.getContext(), videoListBeans.get(position), shareMoments);

                    }

                    @Override
                    public void onWeiboShareClick() {
                        PublicFunction.weiboshareVideo(container.getContext(), videoListBeans.get(position));

                    }
                });
            }
        });


        // One new player per instantiated page. destroyItem releases it when the page leaves.
        final PlayerInfo playerInfo = instantiatePlayerInfo(position);

        //设置单击listener
        GestureDetector gestureDetector = new GestureDetector(context.get(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {

                // Returning true from onDown lets the detector follow the whole gesture. Without
                // it, onSingleTapConfirmed would never fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                // Toggles on the state cached by the state listener. In any state other than
                // paused or started the tap changes nothing, but the icon is still recorded.
                if (playerInfo.getState() == IPlayer.paused){
                    playerInfo.getAliPlayer().start();
                    iv_play_icon.setVisibility(View.INVISIBLE);
                }else if (playerInfo.getState() == IPlayer.started){
                    playerInfo.getAliPlayer().pause();
                    iv_play_icon.setVisibility(View.VISIBLE);
                }

                setM_play_icon(iv_play_icon);

                return true;
            }
        });

        //设置触摸回调
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides whether the page consumes the touch. Because
                // onDown returns true, touches on the page are consumed.
                return gestureDetector.onTouchEvent(event);
            }
        });

        //视频状态监听
        playerInfo.getAliPlayer().setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            // Keeps PlayerInfo's state in step with the player. The single-tap handler reads that
            // state.
            @Override
            public void onStateChanged(int i) {
                //获取当前state状态值
                playerInfo.setState(i);
            }
        });

        playerInfo.getAliPlayer().setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // On each current-position report, the bar's maximum is reset to the media
                // duration and its progress is set to the extra value, cast to int.
                if (infoBean.getCode() == InfoCode.CurrentPosition){
                    //得到视频总时长
                    pb_progressbar.setMax(playerInfo.getAliPlayer().getMediaInfo().getDuration());
                    long value = infoBean.getExtraValue();
                    pb_progressbar.setProgress((int) value);
                }
            }
        });

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Kept so onSurfaceTextureDestroyed can release the Surface that was created here.
            private Surface surface1;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                //设置surface
                surface1 = new Surface(surface);
                // Video reaches the TextureView only after its SurfaceTexture becomes available.
                playerInfo.getAliPlayer().setSurface(surface1);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                //尺寸变化时重绘
                playerInfo.getAliPlayer().redraw();
            }

            // Returning true lets TextureView release the SurfaceTexture. The player's display is
            // cleared and the Surface made for it released first.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                //清除surface
                playerInfo.getAliPlayer().setDisplay(null);
                if (surface1 != null) {
                    surface1.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        //指定视频源地址
        UrlSource urlSource = new UrlSource();
        // The same URL that instantiatePlayerInfo stored in PlayerInfo.
        urlSource.setUri(videoListBeans.get(position).getShortVideoFileUrl());
        playerInfo.getAliPlayer().setDataSource(urlSource);

        // Caching is configured before prepare, so it applies to this load.
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长
        cacheConfig.mMaxDurationS = 600L;
        //缓存目录的地址
        File saveFilePath = context.get().getExternalFilesDir(null);
        //目录可用时作为缓存目录
        if (saveFilePath != null) {
            // When the external files directory is null, no cache directory is set and the config
            // is applied without one.
            if (!saveFilePath.exists()) {
                //创建目录
                saveFilePath.mkdirs();
            }
            cacheConfig.mDir = saveFilePath.getAbsolutePath();
        }
        //缓存文件的最大限制
        cacheConfig.mMaxSizeMB = 2048;
        // Caps each cached file at 600 by duration and the cache at 2048 by size, as the fields
        // are named.
        playerInfo.getAliPlayer().setCacheConfig(cacheConfig);
        //准备(加载)
        playerInfo.getAliPlayer().prepare();

        // Looping means the video restarts by itself, so no completion handling is needed.
        playerInfo.getAliPlayer().setLoop(true);

        playerInfo.getAliPlayer().setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

                float videoWidth = playerInfo.getAliPlayer().getVideoWidth();
                float videoHeight = playerInfo.getAliPlayer().getVideoHeight();

                // Narrow videos fill the view and others fit inside it. 720×1280 gives 0.5625 and
                // fills; 1080×1080 gives 1.0 and fits. A zero height makes the ratio Infinity or
                // NaN, and both take the fit branch.
                if (videoWidth / videoHeight < 0.6F) {
                    playerInfo.getAliPlayer().setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                }else{
                    playerInfo.getAliPlayer().setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                }
            }
        });

        // The View is added to the pager and returned as the page's key object, which
        // isViewFromObject compares against.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page's player is released before the View is detached and queued for reuse by the
        // next instantiateItem.
        destroyPlayerInfo(position);
        View view = (View)object;
        container.removeView(view);
        mViewCache.add(view);
    }

    /**
     * Called on each confirmed single tap with that page's play icon.
     */
    public void setM_play_icon(ImageView m_play_icon) {
        this.m_play_icon = m_play_icon;
    }

    /**
     * Returns the icon from the last single tap, or null if no page has been tapped yet.
     */
    public ImageView getM_play_icon() {
        return m_play_icon;
    }
}
