/*
 * Shows a user's reward lists in a two-page ViewPager, each page a ListView with its own
 * ExceptionalListAdapter, under a SmartRefreshLayout that supplies pull-to-refresh and load-more.
 * Page changes, refreshes and load-more all go through setImageBackground. It picks the reward
 * type for the current page, toggles the two indicator images and calls setDatas to request one
 * page from the server. setDatas fills or appends to the matching adapter. It also updates the
 * paging flags mIsLoading, mCanLoading and basePage, which the refresh, load-more and scroll
 * listeners read. onCreate must bind views before iniViews and initBottom use them.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.ExceptionalListAdapter;
import com.branetor.BraneTor.adapter.FocusAndFansListAdapter;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.bean.ListrewarddataBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The title text comes from the "tvUserNickName" extra, and the top-left image closes the
 * activity.
 */
public class ExceptionalActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_tab_focus_list)
    TextView tvTabFocusList;
    @BindView(R.id.tv_tab_fans_list)
    TextView tvTabFansList;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.iv_video_list)
    ImageView ivVideoList;
    @BindView(R.id.iv_download_video)
    ImageView ivDownloadVideo;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private ImageView topLeftImage;


    /**
     * ViewPager page index (0 or 1) of the list last requested; refresh and load-more reuse it.
     */
    private int mSelectItem;
    private String userNickName;


    private int currentPage;
    /**
     * Number of pages and adapters built in initBottom; setDatas indexes adapters as 2 -
     * rewardType, which fits exactly two pages.
     */
    private int totalPage = 2;
    private int mPageSize = 6;
    private List<View> viewPagerList;

    private ImageView[] ivPoints;
    private ViewGroup points;

    private List<ListrewarddataBean.Listrewarddata> arrayBeans = new ArrayList<>();


    private int[] modules = new int[]{
            R.string.solution_player, R.string.solution_player, R.string.solution_player,
            R.string.solution_player, R.string.solution_player, R.string.solution_player,
            R.string.solution_player
    };

    private static final int PERMISSION_REQUEST_CODE = 1001;
    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * One adapter per page, in page order, so index 0 serves reward type 2 and index 1 serves
     * reward type 1.
     */
    private List<ExceptionalListAdapter> adapters = new ArrayList<>();
    private FocusAndFansListAdapter shopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exceptional_layout);
        // Without extras userNickName stays null and the title gets null text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userNickName = bundle.getString("tvUserNickName");
        }
        // Binding must come before iniViews and initBottom, which dereference the bound views.
        ButterKnife.bind(this);
        iniViews();
        initBottom();
    }

    private void iniViews() {

        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText(userNickName);
    }

    /**
     * Requests one page of the rewardType list; pageNumber 1 replaces the adapter's rows, higher
     * pages append to them.
     */
    private void setDatas(int rewardType, final int pageNumber) {
        mIsLoading = true;
        // Each call takes a new sequence number so that only the newest request's response is
        // applied.
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestListrewarddata(rewardType, pageNumber, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListrewarddataResponse>() {
            @Override
            public void onResponse(boolean success, String error, BranetorHttpResponse.ListrewarddataResponse rsp) {
                // A response to an older request is dropped, so after switching pages mid-load the
                // old list's rows don't land in the new one; the newer request resets the loading
                // state when it completes.
                if (request != mLatestRequest) {
                    return;
                }

                if (success && rsp.status == 0) {
                    if (rsp.data.getMapList().size() > 0) {
                    if (pageNumber == 1){
                        // Type 2 maps to index 0 and type 1 to index 1, matching the page that
                        // setImageBackground chose.
                        adapters.get(2 - rewardType).setDataList(rsp.data.getMapList());
                    }else {
                        adapters.get(2-rewardType).addDataList(rsp.data.getMapList());
                    }
                    // basePage advances only when rows arrived, so the next load-more asks for the
                    // following page; after page 1 succeeds, basePage is 2.
                    basePage++;
                    adapters.get(2 - rewardType).notifyDataSetChanged();
                    }else if (pageNumber == 1){
                        adapters.get(2 - rewardType).setDataList(rsp.data.getMapList());
                        adapters.get(2 - rewardType).notifyDataSetChanged();
                    }

                    // A full page means more may follow; a shorter page marks the end and blocks
                    // further load-more.
                    if (rsp.data.getMapList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE){
                        mCanLoading  = true;
                    }else {
                        mCanLoading  = false;
                    }
                } else {
                    PublicFunction.showMsg(ExceptionalActivity.this, error);
                }

                // Both indicators are finished on success and failure alike, and loading is
                // cleared last.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsLoading = false;

            }
        });
    }


    /**
     * Builds one ListView and adapter per page, wires the paging listeners, then loads page 1 of
     * the first list.
     */
    private void initBottom() {
        viewPagerList = new ArrayList<>();

        for (int i = 0; i < totalPage; i++) {
            ListView bookItem = new ListView(this);
            ExceptionalListAdapter mAdapter = new ExceptionalListAdapter(ExceptionalActivity.this, arrayBeans);
            bookItem.setAdapter(mAdapter);
            adapters.add(mAdapter);
            viewPagerList.add(bookItem);
        }
        homeViewPager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int arg0) {
                // Switching pages restarts paging at 1, so the shown list is replaced rather than
                // appended to.
                basePage = 1;
                setImageBackground(arg0, basePage);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh during a running load is closed after one second instead of starting a
                // second request.
                if (mIsLoading){
                    refreshLayout.finishRefresh(1000);
                    return;
                }
                basePage = 1;
                setImageBackground(mSelectItem, basePage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is ignored while a request runs or after a short page ended the list.
                if (mIsLoading ||  ! mCanLoading){
                    refreshLayout.finishLoadMore(1000);
                    return;
                }
                // basePage already points past the last loaded page, so this fetches the next one.
                setImageBackground(mSelectItem, basePage);
            }
        });


        for (int i = 0; i < viewPagerList.size(); i++) {
            ListView mlistView = (ListView) viewPagerList.get(i);
            mlistView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    Log.i("onScroll", "" + view.getLastVisiblePosition() + " " + firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount  );

                    // Load-more is enabled only when the last row is on screen, the list is
                    // non-empty and more pages may exist; for example, 6 rows with the first at 2
                    // and 4 visible gives 2 + 4 = 6.
                    if (mCanLoading  && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // At position 0 the first visible row is child 0; a null child, meaning
                    // nothing is laid out, counts as being at the top.
                    View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                    // Refresh is enabled only when the list sits exactly at its top, so pulling
                    // down inside a scrolled list scrolls it instead.
                    if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                        refreshLayout.setEnableRefresh(true);
                    }else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }

            });
        }
        // Initial load is page 0, which is reward type 2, page 1.
        setImageBackground(0, basePage);

    }

    /**
     * Page 0 maps to reward type 2 and any other page to type 1. The matching indicator is marked
     * activated, and the page is recorded for later refresh and load-more.
     */
    private void setImageBackground(int selectItems, int page) {
        if (selectItems == 0) {
            ivVideoList.setActivated(false);
            ivDownloadVideo.setActivated(true);
            setDatas(2, page);
        } else {
            ivVideoList.setActivated(true);
            ivDownloadVideo.setActivated(false);
            setDatas(1, page);
        }
        mSelectItem = selectItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.topLeftImage:
                finish();
                break;
            // Shows an AddDownloadView inside an AlivcShowMoreDialog in small screen mode.
            case R.id.btn_pay:
                AddDownloadView addView = new AddDownloadView(ExceptionalActivity.this, AliyunScreenMode.Small);
                AlivcShowMoreDialog alivcShowMoreDialog = new AlivcShowMoreDialog(ExceptionalActivity.this, AliyunScreenMode.Small);
                alivcShowMoreDialog.setContentView(addView);
                alivcShowMoreDialog.show();
                break;

        }
    }


    /**
     * The focus tab opens page 1 (type 1) and the fans tab opens page 0 (type 2); when the page
     * changes, the page listener loads it.
     */
    @OnClick({R.id.tv_tab_focus_list, R.id.tv_tab_fans_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_focus_list:
                homeViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_fans_list:
                homeViewPager.setCurrentItem(0);
                break;
        }
    }


}
