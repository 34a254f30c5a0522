/*
 * Shows another user's profile: header details, a follow button, account entries, and two
 * swipeable grids holding that user's works and liked videos. onCreate reads the target user id
 * and binds the views. init then wires the listeners, builds both grid pages, requests the profile
 * and loads the works list. Switching pages reloads the matching list, and pull-to-refresh reloads
 * the profile. Following goes through a server request that also sends a local "FOCUS" broadcast.
 * onResume fetches the app user's info into preferences and the application object, and the
 * transfer flow in onClick reads it back from there.
 */
package com.branetor.BraneTor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branetor.BraneTor.Dialog.PayPasswordVerifyDialog;
import com.branetor.BraneTor.Dialog.PoingTransferDialog;
import com.branetor.BraneTor.Dialog.SettingPayPsw1Dialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.adapter.VideoGridAdapter;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PreferenceUtil;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.view.CircleImageView;
import com.branetor.BraneTor.view.MyGridView;
import com.branetor.BraneTor.view.MyViewPage;
import com.branetor.BraneTor.view.TitleNestedScrollView;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the header and account views registered in init share the
 * single onClick switch below.
 */
public class OtherMyActivity extends BaseActivity implements View.OnClickListener {

    public static boolean isLoginOk;
    public onShowMenuClickListener onShowMenuClickListener;
    @BindView(R.id.alivc_swip_refresh)
    SwipeRefreshLayout alivcSwipRefresh;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.iv_video_list)
    ImageView ivVideoList;
    @BindView(R.id.tv_tab_video_list)
    TextView tvTabVideoList;
    @BindView(R.id.iv_download_video)
    ImageView ivDownloadVideo;
    @BindView(R.id.tv_tab_download_video)
    TextView tvTabDownloadVideo;
    @BindView(R.id.home_viewPager)
    MyViewPage homeViewPager;
    @BindView(R.id.nsv_scroll)
    TitleNestedScrollView nsvScroll;
    @BindView(R.id.head_image)
    CircleImageView headImage;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_userRole)
    TextView tvUserRole;
    @BindView(R.id.tv_userSign)
    TextView tvUserSign;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_exceptional)
    LinearLayout llExceptional;
    @BindView(R.id.tv_rewardNum)
    TextView tvRewardNum;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_zanNum)
    TextView tvZanNum;
    @BindView(R.id.myFoucusNum)
    TextView myFoucusNum;
    @BindView(R.id.foucusMeNum)
    TextView foucusMeNum;
    @BindView(R.id.ll_transfer)
    LinearLayout llTransfer;
    @BindView(R.id.userbalance)
    TextView userbalance;
    @BindView(R.id.userIntegral)
    TextView userIntegral;
    @BindView(R.id.userAdvertIntegral)
    TextView userAdvertIntegral;
    @BindView(R.id.iv_tab_line)
    ImageView ivTabLine;
    @BindView(R.id.bt_focus_state)
    Button btFocusState;
    @BindView(R.id.ll_product_list)
    LinearLayout llProductList;
    @BindView(R.id.fl_balance)
    FrameLayout flBalance;
    @BindView(R.id.fl_bj_Point)
    FrameLayout flBjPoint;
    @BindView(R.id.fl_advertising_point)
    FrameLayout flAdvertisingPoint;
    @BindView(R.id.fl_setting)
    FrameLayout flSetting;
    private View rootView;
    private LinearLayout changeNewLayout, dataLayout;
    private LinearLayout aboutUsLayout;
    private Button loginBtn;
    private TextView loginAccountText;
    private TextView directPersonText;
    private TextView orderPersonText;
    private TextView intrPhoneText;
    private TextView queuePersonText;
    private TextView topTextView;
    private String loginAccout;
    Unbinder unbinder;
    /**
     * Backing lists for the works page (index 0) and the likes page (index 1). loadWorks and
     * loadLikes clear and refill them, then hand them to the matching adapter.
     */
    private List<ShortVideoListBean.ShortVideoList> workVideos = new ArrayList<>();
    private List<ShortVideoListBean.ShortVideoList> likedVideos = new ArrayList<>();
    private VideoGridAdapter videoGridAdapter;
    private Boolean isHidden = false;
    private List<View> viewPagerList = new ArrayList<>();
    private List<VideoGridAdapter> videoGridAdapters = new ArrayList<>();
    /**
     * Id of the profile being shown, read from the "userid" extra in onCreate and left at 0 when
     * there are no extras. Every profile, list and follow request uses it, and so does the FOCUS
     * broadcast.
     */
    private int userid;
    private int[] levelIcons = new int[]{R.mipmap.l_1, R.mipmap.l_2, R.mipmap.l_3,
            R.mipmap.l_4, R.mipmap.l_5, R.mipmap.l_6};
    /**
     * Only the length of this array and of urlImage1 is read. They give the starting tab labels,
     * counts 8 and 5, which getMyinfoData later replaces with the server totals.
     */
    private String[] urlImage = {"http://media.example/pic/11.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",
            "http://media.example/pic/55.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg"};

    private String[] urlImage1 = {"http://media.example/pic/11.jpeg",
            "http://media.example/pic/55.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg"};

    /**
     * Created without a Looper while the activity is being built, so messages are handled on the
     * main thread. Message 0 comes after a follow succeeds, and message 1 comes after an unfollow.
     */
    private Handler focusHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches send the same "FOCUS" local broadcast with this profile's userID. Only
            // the state extra differs: 4 for message 0, and 0 for any other message.
            if (msg.what == 0) {
                Intent intent = new Intent("FOCUS");
                intent.putExtra("userID", userid);
                intent.putExtra("state", 4);
                LocalBroadcastManager.getInstance(OtherMyActivity.this).sendBroadcast(intent);
            } else {
                Intent intent = new Intent("FOCUS");
                intent.putExtra("userID", userid);
                intent.putExtra("state", 0);
                LocalBroadcastManager.getInstance(OtherMyActivity.this).sendBroadcast(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_my);
        // getExtras returns null when the intent carries no extras, so the check keeps onCreate
        // from failing and userid stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            userid = bundle.getInt("userid");
        // Binding must come before init, because init reads every @BindView field at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * The order matters. Listeners and pages are set up before the first requests go out, so the
     * callbacks find the adapters and views ready.
     */
    private void init() {
        //返回
        flSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivVideoList.setActivated(true);//选中状态
        ivDownloadVideo.setActivated(false);

        // Labels read "作品" (works) and "喜欢" (likes) followed by a count. Tapping a label pages to
        // 0 or 1, which fires onPageSelected and so reloads that list.
        tvTabVideoList.setText("作品 " + (urlImage.length));
        tvTabVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewPager.setCurrentItem(0);
            }
        });

        tvTabDownloadVideo.setText("喜欢 " + (urlImage1.length));
        tvTabDownloadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewPager.setCurrentItem(1);
            }
        });


        // These views all report to this activity's onClick. Only the ids with a case in its
        // switch lead to an action.
        headImage.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llExceptional.setOnClickListener(this);
        llPraise.setOnClickListener(this);
        llTransfer.setOnClickListener(this);
        flBalance.setOnClickListener(this);
        flBjPoint.setOnClickListener(this);
        flAdvertisingPoint.setOnClickListener(this);
        btFocusState.setOnClickListener(this);


        LayoutInflater layoutInflater = LayoutInflater.from(OtherMyActivity.this);
        // Builds two grid pages. Index 0 holds this user's works and index 1 the videos they like.
        // videoGridAdapters keeps the same order, which loadWorks and loadLikes rely on through
        // get(0) and get(1).
        for (int i = 0; i < 2; i++) {

            MyGridView myGridView = (MyGridView) layoutInflater.inflate(R.layout.view_my_girdview, homeViewPager, false);
            // Both adapters start on workVideos. loadLikes later points adapter 1 at likedVideos
            // through setDataList.
            VideoGridAdapter videoGridAdapter = new VideoGridAdapter(OtherMyActivity.this, workVideos);
            myGridView.setAdapter(videoGridAdapter);
            // Copied into a final local so each anonymous listener keeps its own page index; the
            // loop variable i cannot be captured.
            final int pageIndex = i;
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the grid's own adapter, so the tapped position matches
                    // whichever list that page currently shows.
                    ShortVideoListBean.ShortVideoList bean = (ShortVideoListBean.ShortVideoList) parent.getAdapter().getItem(position);
                    Intent intent = new Intent(OtherMyActivity.this, VideoPlayActivity.class);
                    intent.putExtra("ShortVideoId", bean.getShortVideoId());
                    intent.putExtra("userid", bean.getUserId());
                    // poingtflag tells VideoPlayActivity which list the video came from: 0 for
                    // works and 1 for likes. The whole current list of that page goes along as a
                    // Serializable extra.
                    intent.putExtra("poingtflag", pageIndex);
                    intent.putExtra("videoList", (Serializable) videoGridAdapters.get(pageIndex).getListData());
                    startActivity(intent);
                    Log.i("TAG", "position的值为：" + position);
                }
            });
            videoGridAdapters.add(videoGridAdapter);
            viewPagerList.add(myGridView);
        }
        // The pages are handed over in list order, so ViewPager position 0 is the works grid and
        // position 1 is the likes grid.
        homeViewPager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change reloads that page's list from the server, not only the tab
                // icons.
                setImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pull-to-refresh reloads only the profile header and counts. getMyinfoData stops the
        // spinner when its response arrives.
        alivcSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyinfoData();
            }
        });
        getMyinfoData();
        // ViewPager does not call onPageSelected for the page shown first, so this call selects
        // the works tab and starts loadWorks for the first time.
        setImageBackground(0);
    }

    /**
     * 设置头部标题背景颜色
     */
    private void setImageBackground(int position) {
        // Position 0 activates the works icon and loads works. Any other position, which here can
        // only be 1, activates the likes icon and loads likes.
        switch (position) {
            case 0:
                ivVideoList.setActivated(true);//选中状态
                ivDownloadVideo.setActivated(false);
                loadWorks();
                break;
            default:
                ivVideoList.setActivated(false);//选中状态
                ivDownloadVideo.setActivated(true);
                loadLikes();
                break;
        }
    }


    //列表数据
    private void loadWorks() {
        // Clearing before the request means the list holds only the latest response. Adapter 1
        // also starts on workVideos, so it is emptied too until loadLikes points it at
        // likedVideos.
        workVideos.clear();
        BranetorHttpManager.getInstance().
                requestListshortvideobyuserid(String.valueOf(userid), 1,
                        new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse>() {
                            @Override
                            public void onResponse(boolean success, String result, BranetorHttpResponse.ShortVideoListResponse response) {
                                // Success needs both a transport success and status 0. Anything
                                // else shows the result text and leaves the list empty after the
                                // clear above.
                                if (success && response.status == 0) {
                                    // The whole response is appended to the just-cleared list,
                                    // then passed to adapter 0 and redrawn with
                                    // notifyDataSetChanged.
                                    workVideos.addAll(response.data.getShortVideoList());
                                    homeViewPager.setCurChild(0);
                                    videoGridAdapters.get(0).setDataList(workVideos);
                                    videoGridAdapters.get(0).notifyDataSetChanged();
                                } else {
                                    PublicFunction.showMsg(OtherMyActivity.this, result);
                                }
                            }
                        });
    }

    //列表数据1
    private void loadLikes() {
        // Same clearing rule as loadWorks, for the liked list on page 1.
        likedVideos.clear();
        BranetorHttpManager.getInstance().
                requestListlikeshortvideobyuserid(String.valueOf(userid), 1,
                        new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse>() {
                            @Override
                            public void onResponse(boolean success, String result, BranetorHttpResponse.ShortVideoListResponse response) {
                                if (success && response.status == 0) {
                                    likedVideos.addAll(response.data.getShortVideoList());
                                    homeViewPager.setCurChild(1);
                                    videoGridAdapters.get(1).setDataList(likedVideos);
                                    videoGridAdapters.get(1).notifyDataSetChanged();
                                } else {
                                    PublicFunction.showMsg(OtherMyActivity.this, result);
                                }
                            }
                        });
    }


    /**
     * Fetches this profile by userid and fills the header views, the tab totals, the follow button
     * and the avatar. It runs from init, from pull-to-refresh and after each follow toggle.
     */
    private void getMyinfoData() {
        BranetorHttpManager.getInstance().requestGetmyinfobyuserid(
                userid,
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetmyinfobyuseridResponse>() {

                    @Override
                    public void onResponse(boolean sucess, String result, BranetorHttpResponse.GetmyinfobyuseridResponse response) {
                        // The response can arrive after the activity has closed, so the callback
                        // returns before touching any view.
                        if (isDestroyed()) {
                            return;
                        }
                        if (sucess && response.status == 0) {
                            tvTabVideoList.setText("作品 " + response.data.getWorksTotalNum());
                            tvTabDownloadVideo.setText("喜欢 " + response.data.getLikeTotalNum());
                            tvUserNickName.setText(response.data.getMyInfo().getUserNickName());
                            tvUserRole.setText(response.data.getMyInfo().getUserRole());
                            tvUserSign.setText(response.data.getMyInfo().getUserSign());
                            tvRewardNum.setText(response.data.getMyInfo().getRewardNum());
                            // The int counts are turned into Strings, because
                            // TextView.setText(int) would treat the number as a string resource
                            // id.
                            tvZanNum.setText(response.data.getMyInfo().getZanNum() + "");
                            myFoucusNum.setText(response.data.getMyInfo().getMyFoucusNum() + "");
                            foucusMeNum.setText(response.data.getMyInfo().getFoucusMeNum() + "");
                            userbalance.setText(response.data.getMyInfo().getUserbalance());
                            userIntegral.setText(response.data.getMyInfo().getUserIntegral());
                            userAdvertIntegral.setText(response.data.getMyInfo().getUserAdvertIntegral());
                            // getFoucus true means the profile is already followed. The button is
                            // then shown inactive with "取消关注" (unfollow); otherwise it is active
                            // with "关注" (follow).
                            if (response.data.getMyInfo().getFoucus()) {
                                btFocusState.setActivated(false);
                                btFocusState.setText("取消关注");
                            } else {
                                btFocusState.setActivated(true);
                                btFocusState.setText("关注");
                            }
                            // Level n takes levelIcons[n - 1], so only levels 1 to 6 have an icon;
                            // level 3 shows R.mipmap.l_3. Level 0 leaves whatever icon the layout
                            // already has.
                            if (response.data.getMyInfo().getUserLevel() != 0) {
                                ivLevel.setImageDrawable(getResources().getDrawable(levelIcons[response.data.getMyInfo().getUserLevel() - 1]));
                            }
                            // Glide shows R.mipmap.myhead_nomal in headImage until the portrait
                            // loads.
                            Glide.with(OtherMyActivity.this).load(response.data.getMyInfo().getUserPortrait()).placeholder(R.mipmap.myhead_nomal).into(headImage);

                        } else {
                            PublicFunction.showMsg(OtherMyActivity.this, result);
                        }
                        // Runs on both success and failure, so a pull-to-refresh spinner always
                        // stops once this request answers.
                        if (alivcSwipRefresh != null && alivcSwipRefresh.isRefreshing()) {
                            alivcSwipRefresh.setRefreshing(false);
                        }
                    }
                });
    }


    public interface onShowMenuClickListener {
        void onShowMenu();
    }


    /**
     * Takes no user id, unlike getMyinfoData. On success it stores the returned user info twice:
     * as JSON in preferences and in the application object.
     */
    private void getDatas() {
        BranetorHttpManager.getInstance().requestGetappuserinfo(
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetappuserinfoResponse>() {

                    @Override
                    public void onResponse(boolean success, String result, BranetorHttpResponse.GetappuserinfoResponse
                            response) {
                        if (success && response.status == 0) {
                            // Gson turns the response data into JSON, which is saved under the key
                            // named by R.string.user_info.
                            String json = new Gson().toJson(response.data);
                            PreferenceUtil.savePreferenceStr(OtherMyActivity.this, getString(R.string.user_info), json);
                            // onClick's transfer case reads getUserIscertification and
                            // getUserPayPassword from this stored object.
                            MutiApplication.getInstance().setBjUserInfo(response.data);
                        } else

                            PublicFunction.showMsg(OtherMyActivity.this, result);
                    }
                });
    }


    /**
     * 关注用户
     */
    public void onFocusUser(View v) {
        // Status 0 means the user is now followed and status 1 means the follow was removed, so
        // one request toggles the state. The button, the "FOCUS" broadcast and the numbers (reloaded)
        // are updated to match. Any other result shows the server message.
        BranetorHttpManager.getInstance().requestFocusVideo(String.valueOf(userid),
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                    @Override
                    public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse response) {
                        if (success && response.status == 0) {
                            if (v != null) {
                                btFocusState.setActivated(false);
                                btFocusState.setText("取消关注");
                                focusHandler.sendEmptyMessage(0);
                            }
                            getMyinfoData();
                        } else if (success && response.status == 1) {
                            btFocusState.setActivated(true);
                            btFocusState.setText("关注");
                            focusHandler.sendEmptyMessage(1);
                            getMyinfoData();
                        } else
                            PublicFunction.showMsg(OtherMyActivity.this, message);
                    }
                });
    }


    /**
     * Dispatches by view id. The account cases open AccountDetailsActivity, the focus button
     * toggles following, and the transfer entry runs the dialog flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.bt_focus_state:
                // Passes the button so the v != null check in onFocusUser holds and the follow
                // branch updates the button and sends the broadcast.
                onFocusUser(btFocusState);
                break;
            // The three account entries open the same screen and differ only in poingtflag: 2 for
            // the advertising point, 0 for balance and 1 for the bj point.
            case R.id.fl_advertising_point:
                Intent intent1 = new Intent(this, AccountDetailsActivity.class);
                intent1.putExtra("poingtflag", 2);
                startActivity(intent1);
                break;
            case R.id.fl_balance:
                Intent intent2 = new Intent(this, AccountDetailsActivity.class);
                intent2.putExtra("poingtflag", 0);
                startActivity(intent2);
                break;
            case R.id.fl_bj_Point:
                Intent intent3 = new Intent(this, AccountDetailsActivity.class);
                intent3.putExtra("poingtflag", 1);
                startActivity(intent3);
                break;
            // The transfer dialog opens only when the stored app user info reports certification;
            // otherwise the R.string.real_name message is shown.
            case R.id.ll_transfer:
                if (MutiApplication.getInstance().getBjUserInfo().getUserIscertification()) {
                    PoingTransferDialog ptDialog = new PoingTransferDialog(OtherMyActivity.this);
                    ptDialog.show();
                    ptDialog.setOnCancelOnclickListener(new PoingTransferDialog.onCancelOnclickListener() {
                        @Override
                        public void onCancel() {
                            ptDialog.dismiss();
                        }
                    });
                    ptDialog.setOnConfirmclickListener(new PoingTransferDialog.onConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            // When the user has a pay password, a verify dialog opens with the
                            // action "划转数量" (transfer amount). Otherwise a dialog titled "设置支付密码"
                            // (set pay password) opens instead.
                            if (MutiApplication.getInstance().getBjUserInfo().getUserPayPassword()) {
                                PayPasswordVerifyDialog payPasswordVerifyDialog = new PayPasswordVerifyDialog(OtherMyActivity.this);
                                payPasswordVerifyDialog.setAction("划转数量");
                                payPasswordVerifyDialog.setOnInputFinishListener(new PayPasswordVerifyDialog.OnInputFinishListener() {
                                    @Override
                                    public void onInputFinish(String psw) {
                                    }

                                    @Override
                                    public void onFindPassWord() {
                                    }
                                });
                                payPasswordVerifyDialog.show();
                            } else {
                                SettingPayPsw1Dialog dialog = new SettingPayPsw1Dialog(OtherMyActivity.this, "设置支付密码");
                                dialog.show();
                                dialog.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                                    @Override
                                    public void onConfirm() {

                                        dialog.dismiss();
                                    }
                                });

                            }
                        }
                    });
                } else {
                    PublicFunction.showMsg(OtherMyActivity.this, getString(R.string.real_name));
                }

                break;
        }
    }


    /**
     * Stores one listener in the public field of the same name. A later call replaces an earlier
     * one.
     */
    public void setOnConfirmclickListener(OtherMyActivity.onShowMenuClickListener onConfirmListener) {
        onShowMenuClickListener = onConfirmListener;
    }


    private String getUserPhone(String phone) {
        return phone.substring(0, 3) + "*****" + phone.substring(8, (phone.length()));
    }

    @Override
    public void onResume() {

        super.onResume();
        // isHidden starts false, so each resume calls getDatas and refreshes the stored app user
        // info before the transfer flow reads it.
        if (!isHidden) {
            getDatas();
        }
    }
}
