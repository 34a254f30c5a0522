/*
 * Shows the signed-in user's profile screen: a header of counts, balances and level badge, and a
 * two-tab grid of the user's own and liked short videos with paged loading. onCreateView keeps one
 * inflated rootView, binds views with ButterKnife and runs init, which builds both grids, wires
 * clicks, paging and pull-to-refresh, and fetches the header. onResume and onHiddenChanged refresh
 * the header and reload the stored user info that the list loads and the transfer check read from
 * MutiApplication. They then restart the current tab at page 1. The paging state (basePage,
 * mIsLoading, mCanLoading, mLatestRequest) is shared by both tabs, and callbacks null-check bound
 * views because onDestroyView unbinds them.
 */
package com.branetor.BraneTor.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branetor.BraneTor.Dialog.PoingTransferDialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.activity.AccountDetailsActivity;
import com.branetor.BraneTor.activity.EditMyDataActivity;
import com.branetor.BraneTor.activity.ExceptionalActivity;
import com.branetor.BraneTor.activity.FocusFansActivity;
import com.branetor.BraneTor.activity.PraiseActivity;
import com.branetor.BraneTor.activity.VideoPlayActivity;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.adapter.VideoGridAdapter;
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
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
 * Acts as the click listener for the header and account views registered in init; the settings
 * frame and the two tab labels use their own anonymous listeners.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * 是否是用户登录操作
     */
    public static boolean isLoginOk = false;


    /**
     * Inflated once and kept across view recreation, so the same widgets, with the listeners
     * already on them, come back each time onCreateView runs.
     */
    private View rootView;

    Unbinder unbinder;

    private LinearLayout changeNewLayout;

    private TextView topTextView;

    private TextView loginAccountText;

    private Button loginBtn;

    private String loginAccout; // 账号名


    private TextView intrPhoneText;


    private TextView directPersonText;


    private TextView orderPersonText;

    private TextView queuePersonText;

    //资料
    private LinearLayout dataLayout;
    //关于我们
    private LinearLayout aboutUsLayout;

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_rewardNum)
    TextView tvRewardNum;
    @BindView(R.id.tv_zanNum)
    TextView tvZanNum;
    @BindView(R.id.myFoucusNum)
    TextView myFoucusNum;
    @BindView(R.id.foucusMeNum)
    TextView foucusMeNum;
    @BindView(R.id.iv_tab_line)
    ImageView ivTabLine;
    @BindView(R.id.head_image)
    CircleImageView headImage;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_userRole)
    TextView tvUserRole;
    @BindView(R.id.tv_userSign)
    TextView tvUserSign;

    @BindView(R.id.tv_tab_video_list)
    TextView tvTabVideoList;
    @BindView(R.id.iv_download_video)
    ImageView ivDownloadVideo;
    @BindView(R.id.tv_tab_download_video)
    TextView tvTabDownloadVideo;

    @BindView(R.id.iv_video_list)
    ImageView ivVideoList;

    // 顶部导航栏布局
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.alivc_swip_refresh)
    SwipeRefreshLayout alivcSwipRefresh;
    @BindView(R.id.nsv_scroll)
    TitleNestedScrollView nsvScroll;
    @BindView(R.id.fl_setting)
    FrameLayout flSetting;
    @BindView(R.id.fl_advertising_point)
    FrameLayout flAdvertisingPoint;
    @BindView(R.id.userIntegral)
    TextView userIntegral;
    @BindView(R.id.fl_bj_Point)
    FrameLayout flBjPoint;
    @BindView(R.id.userbalance)
    TextView userbalance;
    @BindView(R.id.fl_balance)
    FrameLayout flBalance;
    @BindView(R.id.userAdvertIntegral)
    TextView userAdvertIntegral;


    @BindView(R.id.home_viewPager)
    MyViewPage homeViewPager;

    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_exceptional)
    LinearLayout llExceptional;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;

    @BindView(R.id.ll_transfer)
    LinearLayout llTransfer;
    @BindView(R.id.ll_product_list)
    LinearLayout llProductList;

    // 当前选中的页
    private int mSelectItem;

    /**
     * mIsLoading is true while a list request is running. mCanLoading turns false once a list request
     * gets back a page shorter than 20 items.
     */
    private Boolean mIsLoading = false;
    private Boolean mCanLoading = true;
    /**
     * The next page number to request for the tab in mSelectItem. It starts at 1, becomes the page after
     * each non-empty response, and goes back to 1 on tab change, reshow and resume. Both tabs
     * share this one counter.
     */
    private int basePage = 1;
    /**
     * Number of the latest list request. The answer to an older one (the other tab) is dropped, so
     * it moves neither basePage nor the loading flags.
     */
    private int mLatestRequest;

    /**
     * Accumulated items of the works tab (grid index 0): page 1 clears it and later pages append.
     * Both grid adapters are created on this list, and adapter 1 is moved to likedVideos by the
     * first successful likes load.
     */
    private List<ShortVideoListBean.ShortVideoList> workVideos = new ArrayList<>();
    private List<ShortVideoListBean.ShortVideoList> likedVideos = new ArrayList<>();
    private VideoGridAdapter videoGridAdapter;

    /**
     * Last value passed to onHiddenChanged; onResume skips its refresh while it is true.
     */
    private Boolean isHidden = false;

    public MyFragment() {
    }

    /**
     * viewPagerList and videoGridAdapters are filled together by init, so the same index names the
     * same tab in both: 0 for works and 1 for likes.
     */
    private List<View> viewPagerList = new ArrayList<>();
    private List<VideoGridAdapter> videoGridAdapters = new ArrayList<>();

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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView survives onDestroyView, so a later call reuses it rather than inflating a fresh
        // layout.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_my,
                    null);
        }
        // A view can have only one parent, and the kept rootView may still sit in the container of
        // the previous view; returning it attached would make the framework's addView throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, including with a reused rootView, because onDestroyView
        // cleared the bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        init(rootView);

        return rootView;

    }

    /**
     * Badge icons for levels 1 to 6. getMyinfoData picks index level - 1, so level 1 shows l_1 and
     * level 6 shows l_6; a level above 6 or below 0 falls outside this six-entry array.
     */
    private int[] levelIcons = {R.mipmap.l_1, R.mipmap.l_2,
            R.mipmap.l_3, R.mipmap.l_4, R.mipmap.l_5, R.mipmap.l_6};

    /**
     * Wires the settings frame, tab labels and click targets, then builds the two grid pages with
     * their item clicks and scroll paging. It also hooks pull-to-refresh and requests the header
     * data. It requests no list page directly; page changes, scrolling, onResume and
     * onHiddenChanged do.
     */
    private void init(View v) {
        flSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host sets this through setOnConfirmclickListener; while none is set, a tap
                // does nothing.
                if (onShowMenuClickListener != null) {
                    onShowMenuClickListener.onShowMenu();
                }
            }
        });
        // The activated state marks the selected tab icon; works starts selected to match the
        // ViewPager's first page.
        ivVideoList.setActivated(true);
        ivDownloadVideo.setActivated(false);

        tvTabVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page fires onPageSelected below, which loads page 1 of the chosen
                // tab.
                homeViewPager.setCurrentItem(0);
            }
        });

        tvTabDownloadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewPager.setCurrentItem(1);
            }
        });

        headImage.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llExceptional.setOnClickListener(this);
        llPraise.setOnClickListener(this);
        llTransfer.setOnClickListener(this);
        flBalance.setOnClickListener(this);
        flBjPoint.setOnClickListener(this);
        flAdvertisingPoint.setOnClickListener(this);
        //初始化viewPager
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Builds exactly two grid pages. Index 0 lists the user's own videos (作品) and index 1 the
        // liked ones (喜欢). viewPagerList and videoGridAdapters stay parallel, and loadWorks and
        // loadLikes rely on adapters 0 and 1, so a reused rootView drops the grids built before.
        viewPagerList.clear();
        videoGridAdapters.clear();
        // With a reused rootView, homeViewPager is the same object, so the old page listener is
        // removed. Otherwise each view recreation would add one more, and a page change would send
        // one load per listener.
        homeViewPager.clearOnPageChangeListeners();
        for (int i = 0; i < 2; i++) {
            MyGridView gridView = (MyGridView) inflater.inflate(R.layout.view_my_girdview, homeViewPager, false);
            // Every adapter starts on workVideos; loadLikes later points adapter 1 at likedVideos
            // through setDataList.
            VideoGridAdapter videoGridAdapter = new VideoGridAdapter(getActivity(), workVideos);
            gridView.setAdapter(videoGridAdapter);

            // Copy of the loop index so the anonymous listener can capture it; it tells the item
            // click which tab its grid belongs to.
            final int finalI = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The item comes from the clicked grid's own adapter, so position indexes that
                    // tab's current list.
                    ShortVideoListBean.ShortVideoList videoList = (ShortVideoListBean.ShortVideoList) parent.getAdapter().getItem(position);
                    //播放视频
                    Intent mIntent = new Intent(getActivity(), VideoPlayActivity.class);
                    mIntent.putExtra("ShortVideoId", videoList.getShortVideoId());
                    mIntent.putExtra("userid", videoList.getUserId());
                    // poingtflag carries the tab index, 0 for works and 1 for likes. The next
                    // extra carries that tab's whole list, so the player receives the list that
                    // holds the tapped video.
                    mIntent.putExtra("poingtflag", finalI);
                    mIntent.putExtra("videoList", (Serializable) videoGridAdapters.get(finalI).getListData());
                    startActivity(mIntent);
                    Log.i("TAG","position的值为："+position+"  i=="+ finalI);
                }
            });

            videoGridAdapters.add(videoGridAdapter);
            viewPagerList.add(gridView);
        }

        HomeViewPagerAdapter viewPagerAdapter = new HomeViewPagerAdapter(viewPagerList);

        homeViewPager.setAdapter(viewPagerAdapter);
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // basePage is shared, so keeping the old tab's value would ask the new tab for a
                // later page instead of its first.
                basePage = 1;

                // Also stores position in mSelectItem, which the scroll listener uses to pick the
                // tab for the next page.
                setImageBackground(position, basePage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < viewPagerList.size(); i++) {

            ((MyGridView) viewPagerList.get(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int lastItem = view.getLastVisiblePosition();
                    Log.i("onScroll", lastItem + " " + firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);

                    // Loads the next page only when the very last item is visible. With
                    // 20 items, this happens when the last visible position is 19. onScroll fires
                    // many times while scrolling, so mIsLoading keeps a second request from
                    // starting while one is running. mCanLoading stops further requests after a
                    // short page.
                    if (!mIsLoading && mCanLoading && lastItem == totalItemCount - 1) {
                        setImageBackground(mSelectItem, basePage);
                    }
                    // getChildAt takes a child index, not an adapter position; the two match only
                    // when firstVisibleItem is 0, which is the only case in which the test below
                    // reads firstItem.
                    View firstItem = view.getChildAt(firstVisibleItem);
                    // Pull-to-refresh is enabled only while the grid sits at its very top, so a
                    // downward drag inside a scrolled grid scrolls it instead of starting a
                    // refresh. A missing first child, as in an empty grid, counts as the top.
                    if (firstVisibleItem == 0 && (firstItem == null || firstItem.getTop() == 0)) {
                        alivcSwipRefresh.setEnabled(true);
                    } else {
                        alivcSwipRefresh.setEnabled(false);
                    }
                }
            });

        }

        alivcSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the header. The spinner is stopped by getMyinfoData's
                // callback, or by loadWorks if one of its answers arrives first.
                getMyinfoData();
            }
        });
        getMyinfoData();
    }

    /**
     * Highlights the icon of the chosen tab and requests the given page of it. Index 0 means
     * works, and any other value means likes. mSelectItem is written after the request is sent,
     * and it names the tab whose answer is now expected.
     */
    private void setImageBackground(int selectItem, int page) {
        if (selectItem == 0) {

            ivVideoList.setActivated(true);
            ivDownloadVideo.setActivated(false);

            loadWorks(page);
        } else {
            ivVideoList.setActivated(false);
            ivDownloadVideo.setActivated(true);

            loadLikes(page);
        }
        mSelectItem = selectItem;
    }

    /**
     * Callback the settings frame invokes on each tap; the host supplies it through
     * setOnConfirmclickListener.
     */
    public interface onShowMenuClickListener {
        void onShowMenu();
    }

    public onShowMenuClickListener onShowMenuClickListener;

    /**
     * Requests one page of the signed-in user's own videos. Without user info in MutiApplication
     * it returns before touching mIsLoading or mLatestRequest, so nothing is sent. Example with
     * full pages of 20: page 2 answering 20 items grows workVideos from 20 to 40 and sets basePage
     * to 3 with paging still on. Answering 7 instead gives 27 items and basePage 3 and turns
     * paging off. Answering 0 keeps basePage at 2.
     */
    private void loadWorks(int page) {
        if (MutiApplication.getInstance().getBjUserInfo() == null){
            return;
        }
        mIsLoading = true;
        // Taking the next number makes this the latest request, so a pending answer to an earlier
        // one, such as the other tab's, is then ignored.
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestListshortvideobyuserid(
                MutiApplication.getInstance().getBjUserInfo().getUserId(),
                page,
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse>() {

                    @Override
                    public void onResponse(boolean success,
                                           String msg,
                                           BranetorHttpResponse.ShortVideoListResponse response) {
                        // A dropped answer leaves mIsLoading as it is; the newer request set it,
                        // and that request's own answer clears it.
                        if (request != mLatestRequest) {
                            return;
                        }
                        // On failure or a non-zero status, workVideos, basePage and mCanLoading
                        // keep their values. While paging is allowed, the next scroll to the end
                        // asks for the same page again.
                        if (success && response.status == 0) {

                            // Page 1 replaces the list and later pages append. basePage only
                            // moves past a page that held at least one item, so an empty page is
                            // asked for again on the next trigger.
                            if (page == 1) {
                                workVideos.clear();
                            }
                            if (response.data.getShortVideoList().size() > 0) {
                                workVideos.addAll(response.data.getShortVideoList());
                                basePage = page + 1;
                            }
                            videoGridAdapters.get(0).setDataList(workVideos);
                            videoGridAdapters.get(0).notifyDataSetChanged();
                            // A page holding at least DEFAULT_PAGE_SIZE items may be followed by
                            // more, so paging stays on; any smaller page is taken as the last one.
                            if (response.data.getShortVideoList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                                mCanLoading = true;
                            } else {
                                mCanLoading = false;
                            }

                            // homeViewPager is null once the view has been unbound; otherwise the
                            // tab index 0 is passed to MyViewPage.setCurChild.
                            if (homeViewPager != null) {
                                homeViewPager.setCurChild(0);
                            }

                        } else {
                            // Shows the message that came with the answer, which also covers a
                            // successful call with a non-zero status.
                            PublicFunction.showMsg(getActivity(), msg);
                        }
                        // Ends a pull-to-refresh spinner, which can be showing while this page
                        // loads.
                        if (alivcSwipRefresh != null) {
                            if (alivcSwipRefresh.isRefreshing()) {
                                alivcSwipRefresh.setRefreshing(false);
                            }
                        }
                        // Cleared after success and failure alike, so a failed request does not
                        // block the next scroll trigger.
                        mIsLoading = false;
                    }
                }
        );

    }

    /**
     * Follows the same flow as loadWorks, filling likedVideos and adapter 1 and passing index 1 to
     * setCurChild. Example: page 1 answering 5 items clears likedVideos, leaves 5 items, sets
     * basePage to 2 and turns paging off. Unlike loadWorks, it leaves the refresh spinner alone.
     */
    private void loadLikes(int page) {
        if (MutiApplication.getInstance().getBjUserInfo() == null) {
            return;
        }
        mIsLoading = true;
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestListlikeshortvideobyuserid(
                MutiApplication.getInstance().getBjUserInfo().getUserId(),
                page,
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse>() {

                    @Override
                    public void onResponse(boolean success,
                                           String msg,
                                           BranetorHttpResponse.ShortVideoListResponse response) {
                        // An answer to an older request, such as a works page, is ignored here so
                        // that it cannot move basePage for this tab.
                        if (request != mLatestRequest) {
                            return;
                        }
                        if (success && response.status == 0) {
                            if (page == 1) {
                                likedVideos.clear();
                            }
                            if (response.data.getShortVideoList().size() > 0) {
                                likedVideos.addAll(response.data.getShortVideoList());
                                basePage = page + 1;
                            }
                            videoGridAdapters.get(1).setDataList(likedVideos);
                            videoGridAdapters.get(1).notifyDataSetChanged();
                            mCanLoading = response.data.getShortVideoList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE;

                            if (homeViewPager != null) {
                                homeViewPager.setCurChild(1);
                            }

                        } else {
                            PublicFunction.showMsg(getActivity(), msg);
                        }
                        // Cleared even after a failure so that scrolling can try again.
                        mIsLoading = false;
                    }
                }
        );

    }

    /**
     * 我的信息
     */
    private void getMyinfoData() {

        // Fetches the header data: tab totals, name, role, sign, reward and like counts, follow
        // counts, balances, level and portrait. It fills the bound views. It is called from init,
        // pull-to-refresh, onResume, onHiddenChanged and after a confirmed transfer.
        BranetorHttpManager.getInstance().requestMyinfo(
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetmyinfobyuseridResponse>() {

                    @Override
                    public void onResponse(boolean success,
                                           String msg,
                                           BranetorHttpResponse.GetmyinfobyuseridResponse response) {

                        if (success && response.status == 0) {
                            // tvTabVideoList stands in for all bound views: if it is null, the
                            // view was unbound and every field set below is null as well.
                            if (tvTabVideoList != null) {
                                // The tab labels carry the totals, for example 作品 12 and 喜欢 3.
                                tvTabVideoList.setText("作品 " + response.data.getWorksTotalNum());
                                tvTabDownloadVideo.setText("喜欢 " + response.data.getLikeTotalNum());

                                tvUserNickName.setText(response.data.getMyInfo().getUserNickName());
                                tvUserRole.setText(response.data.getMyInfo().getUserRole());
                                tvUserSign.setText(response.data.getMyInfo().getUserSign());

                                tvRewardNum.setText(response.data.getMyInfo().getRewardNum());
                                // Appending "" turns the count into a String, so setText shows it
                                // as text rather than reading it as a string resource id through
                                // setText(int).
                                tvZanNum.setText(response.data.getMyInfo().getZanNum() + "");
                                myFoucusNum.setText(response.data.getMyInfo().getMyFoucusNum() + "");
                                foucusMeNum.setText(response.data.getMyInfo().getFoucusMeNum() + "");

                                userbalance.setText(response.data.getMyInfo().getUserbalance());
                                userIntegral.setText(response.data.getMyInfo().getUserIntegral());
                                userAdvertIntegral.setText(response.data.getMyInfo().getUserAdvertIntegral());

                                // Level 0 leaves the badge unchanged. Any other level picks
                                // levelIcons[level - 1].
                                if (response.data.getMyInfo().getUserLevel() != 0) {
                                    ivLevel.setImageDrawable(getResources().getDrawable(levelIcons[response.data.getMyInfo().getUserLevel() - 1]));
                                }

                                // Shows the placeholder image until the portrait from the answer
                                // has loaded.
                                Glide.with(getActivity())
                                        .load(response.data.getMyInfo().getUserPortrait())
                                        .placeholder(R.mipmap.myhead_nomal)
                                        .into(headImage);

                            }

                        } else {
                            PublicFunction.showMsg(getActivity(), msg);
                        }
                        // Runs after success and failure alike, because pull-to-refresh calls only
                        // this method and relies on it to end the spinner.
                        if (alivcSwipRefresh != null) {
                            if (alivcSwipRefresh.isRefreshing()) {
                                alivcSwipRefresh.setRefreshing(false);
                            }
                        }

                    }
                }
        );
    }

    /**
     * 获取个人信息
     */
    private void getDatas() {

        // Loads the user's account record and stores it as JSON in preferences under the user_info
        // key and in MutiApplication, where loadWorks, loadLikes and the transfer check read it.
        // It then shows the advertising point frame only for merchants.
        BranetorHttpManager.getInstance().requestGetappuserinfo(
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetappuserinfoResponse>() {

                    @Override
                    public void onResponse(boolean success,
                                           String msg,
                                           BranetorHttpResponse.GetappuserinfoResponse response) {

                        if (success && response.status == 0) {
                            Gson gson = new Gson();
                            String userInfoJson = gson.toJson(response.data);
                            // The preference write needs a Context, so it is skipped while the
                            // fragment is detached, yet MutiApplication is still updated.
                            if (getActivity() != null) {
                                PreferenceUtil.savePreferenceStr(getActivity(), getString(R.string.user_info), userInfoJson);
                            }
                            MutiApplication.getInstance().setBjUserInfo(response.data);
                            // The views are unbound when the answer comes after onDestroyView.
                            if (flAdvertisingPoint == null) {
                                return;
                            }
                            /**
                             * 判断是否为广告主
                             */
                            if (response.data.getUserIsmerchant()) {
                                flAdvertisingPoint.setVisibility(View.VISIBLE);
                            } else {
                                flAdvertisingPoint.setVisibility(View.GONE);
                            }

                        } else {
                            PublicFunction.showMsg(getActivity(), msg);
                        }

                    }
                }
        );
    }

    /**
     * Stores the callback that the settings frame calls on each tap; passing null turns those taps
     * into no-ops.
     */
    public void setOnConfirmclickListener(onShowMenuClickListener onShowMenuClickListener) {
        this.onShowMenuClickListener = onShowMenuClickListener;
    }


    /**
     * 用户手机号码中间部分以*号隐藏
     */
    private String getUserPhone(String number) {
        // Keeps the first three characters and everything from index 8, replacing indices 3 to 7
        // with five asterisks. For example, 12345678901 becomes 123*****901, with the same length.
        // number must have at least 8 characters, or substring throws.
        return number.substring(0, 3) + "*****" + number.substring(8, number.length());
    }

    @Override
    public void onClick(View v) {
        // Routes taps from the views registered in init. The header nick name is passed as a
        // CharSequence extra. poingtflag tells the target which entry was tapped: 0 for follows
        // and 1 for fans in FocusFansActivity; 0 for balance, 1 for bj point and 2 for advertising
        // point in AccountDetailsActivity.
        Intent mIntent;
        switch (v.getId()) {
            case R.id.head_image:
                //个人信息
                startActivity(new Intent(getActivity(), EditMyDataActivity.class));

                break;
            case R.id.ll_focus:

                mIntent = new Intent(getActivity(), FocusFansActivity.class);
                mIntent.putExtra("tvUserNickName", tvUserNickName.getText());
                mIntent.putExtra("poingtflag", 0);
                startActivity(mIntent);
                break;
            case R.id.ll_fans:

                mIntent = new Intent(getActivity(), FocusFansActivity.class);
                mIntent.putExtra("tvUserNickName", tvUserNickName.getText());
                mIntent.putExtra("poingtflag", 1);
                startActivity(mIntent);
                break;
            case R.id.ll_exceptional:
                mIntent = new Intent(getActivity(), ExceptionalActivity.class);
                mIntent.putExtra("tvUserNickName", tvUserNickName.getText());
                startActivity(mIntent);
                break;
            case R.id.ll_praise:
                mIntent = new Intent(getActivity(), PraiseActivity.class);
                mIntent.putExtra("tvUserNickName", tvUserNickName.getText());
                startActivity(mIntent);
                break;
            case R.id.fl_bj_Point:
                mIntent = new Intent(getActivity(), AccountDetailsActivity.class);
                mIntent.putExtra("poingtflag", 1);
                startActivity(mIntent);
                break;
            case R.id.fl_balance:
                mIntent = new Intent(getActivity(), AccountDetailsActivity.class);
                mIntent.putExtra("poingtflag", 0);
                startActivity(mIntent);
                break;
            case R.id.fl_advertising_point:
                mIntent = new Intent(getActivity(), AccountDetailsActivity.class);
                mIntent.putExtra("poingtflag", 2);
                startActivity(mIntent);
                break;
            case R.id.ll_transfer:
                // Point transfer opens only when stored user info exists and is marked certified;
                // otherwise the real_name string is shown instead.
                if (MutiApplication.getInstance().getBjUserInfo() != null
                        && MutiApplication.getInstance().getBjUserInfo().getUserIscertification()) {
                    final PoingTransferDialog ptDialog = new PoingTransferDialog(getActivity());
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
                            // After a confirmed transfer, the header is reloaded so the balance
                            // and point fields show the server's new values. A success dialog
                            // follows, and its button only closes it.
                            ptDialog.dismiss();
                            getMyinfoData();
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("恭喜您")
                                    .setMessage("积分划转成功")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();


                        }
                    });
                } else {
                    PublicFunction.showMsg(getActivity(), getString(R.string.real_name));
                }


                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not run onResume, so becoming visible repeats its refresh:
        // header, user info and page 1 of the current tab.
        super.onHiddenChanged(hidden);

        // Recorded so that onResume skips its refresh while the fragment is hidden.
        isHidden = hidden;
        if (!hidden) {
            getMyinfoData();
            getDatas();

            basePage = 1;
            // Uses the page the ViewPager shows rather than mSelectItem, so the icons and the list
            // follow the visible tab.
            setImageBackground(homeViewPager.getCurrentItem(), basePage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to the foreground, but only while the fragment
        // is not hidden. The list load here reads whatever user info MutiApplication holds at that
        // moment.
        if (!isHidden) {
            getMyinfoData();
            getDatas();
            basePage = 1;
            setImageBackground(homeViewPager.getCurrentItem(), basePage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every @BindView field to null while rootView itself is kept for the next
        // onCreateView; callbacks still in flight then find those fields null.
        unbinder.unbind();
    }
}
