/*
 * Shows two swipeable lists of records fetched by page for the user whose nickname arrives in the
 * intent extras. Each page has its own list adapter. Page changes, tab clicks, pull-to-refresh and
 * load-more all go through setImageBackground, which toggles the two header icons and calls
 * setDatas with a type derived from the page. setDatas sends a paged request and writes the result
 * into that page's adapter. It uses the inherited fields basePage, mIsLoading, mCanLoading and
 * mLatestRequest to track the next page number, a request in flight, whether more data exists and
 * which response is current. Scroll listeners on each list decide when the refresh layout may
 * refresh or load more.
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
import com.branetor.BraneTor.adapter.FocusAndFansListAdapter;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.adapter.PraiseListAdapter;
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

public class PraiseActivity extends BaseActivity implements View.OnClickListener{

    private static final int PERMISSION_REQUEST_CODE = 1001;

    private ImageView topLeftImage;
    @BindView(R.id.tv_tab_focus_list)
    TextView tvTabFocusList;
    @BindView(R.id.tv_tab_fans_list)
    TextView tvTabFansList;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    private ViewGroup points;
    private ImageView[] ivPoints;
    private List<View> viewPagerList;
    private FocusAndFansListAdapter shopAdapter;

    /**
     * Sets how many ListViews and adapters initBottom creates; setDatas reaches adapters 0 and 1
     * through 2 - rewardType, so it must stay at least 2.
     */
    private int totalPage = 2; //总的页数
    private int mPageSize = 6;
    private int currentPage;
    /**
     * Written by setImageBackground after each request starts; refresh and load-more read it so
     * they reload the page currently shown.
     */
    private int mSelectItem;  //当前页的位置，从0开始
    private List<ListrewarddataBean.Listrewarddata> arrayBeans = new ArrayList<>();
    /**
     * The index matches the ViewPager page: index 0 serves rewardType 2 and index 1 serves
     * rewardType 1.
     */
    private List<PraiseListAdapter> adapters = new ArrayList<>();

    @BindView(R.id.topTextView)
    TextView topTextView;
    private String userNickName;
    @BindView(R.id.iv_video_list)
    ImageView ivVideoList;
    @BindView(R.id.iv_download_video)
    ImageView ivDownloadVideo;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int[] modules = {
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player
    };
    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_layout);
        // The nickname must be read before iniViews puts it in the title; with no extras bundle it
        // stays null and the title shows empty text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userNickName = bundle.getString("tvUserNickName");
        }
        // Binding must come before iniViews and initBottom, which use the bound icons,
        // homeViewPager and refreshLayout.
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

        // Initial icon state; the first load in initBottom flips it, because page 0 activates the
        // other icon.
        ivVideoList.setActivated(true);
        ivDownloadVideo.setActivated(false);
    }

    private void initBottom() {
        viewPagerList=new ArrayList<>();
        // Views and adapters are added in the same order, so adapters.get(i) drives
        // viewPagerList.get(i).
        for (int i = 0; i < totalPage; i++) {
            ListView shopView =  new ListView(this);
            PraiseListAdapter shopAdapter =new PraiseListAdapter(this,arrayBeans);
            shopView.setAdapter(shopAdapter);
            adapters.add(shopAdapter);
            viewPagerList.add(shopView);
        }
        homeViewPager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page always starts again from page 1 of its data.
                basePage = 1;
                setImageBackground(position, basePage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While a request is in flight, a refresh is not sent and the spinner closes after
                // a 1000 ms delay.
                if(!mIsLoading) {
                    basePage = 1;
                    setImageBackground(mSelectItem, basePage);
                }else{
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // basePage was advanced by the last non-empty result, so this asks for the next
                // page; if a request is running or the last page came back short, the footer just
                // closes after 1000 ms.
                if(!mIsLoading && mCanLoading) {
                    setImageBackground(mSelectItem, basePage);
                }else{
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        for(int i=0;i<viewPagerList.size();i++) {
            ListView listView = (ListView)viewPagerList.get(i);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {


                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int lastItemPos = view.getLastVisiblePosition();
                    Log.i("onScroll", lastItemPos + " " + firstVisibleItem + "  "+ visibleItemCount+"  "+totalItemCount);
                    // Load-more is allowed only when the last row is visible and the previous
                    // response was a full page; for example, with totalItemCount 20 it needs
                    // lastItemPos 19.
                    if (mCanLoading && lastItemPos == (totalItemCount - 1)) {

                        // 加载更多...
                        refreshLayout.setEnableLoadMore(true);

                    } else  {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    View topView = view.getChildAt(firstVisibleItem);
                    // Pull-to-refresh is allowed only at the very top of the list; if no child is
                    // found at that index, the list counts as being at the top.
                    if (firstVisibleItem == 0 && (topView == null || topView.getTop() == 0)) {
                        refreshLayout.setEnableRefresh(true);
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }

                }
            });
        }

        // First load, for page 0, using basePage as it stands.
        setImageBackground(0, basePage);

    }

    /**
     * rewardType selects the adapter through 2 - rewardType, and nowPage is the server page: page
     * 1 replaces the list and later pages append to it.
     */
    private void setDatas(final int rewardType, final int nowPage){
        mIsLoading = true;
        // Each call takes a new sequence number, and only the response that matches the latest
        // number is applied, so a slow reply for a page the user has left cannot overwrite the
        // current one.
        final int request = ++mLatestRequest;

        // rewardType 2 belongs to page 0, rewardType 1 to page 1
        BranetorHttpManager.getInstance().requestListfabulousdata(rewardType, nowPage, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListrewarddataResponse>() {
            @Override
            public void onResponse(boolean isOK, String errorMsg, BranetorHttpResponse.ListrewarddataResponse response) {
                // A stale response returns without touching the spinners or mIsLoading; the newer
                // request clears them when it completes.
                if (request != mLatestRequest) {
                    return;
                }
                if (isOK && (response.status == 0)) {


                    if((response.data.getMapList().size() > 0) ) {

                        if(nowPage == 1){
                            // Worked example: rewardType 2 gives adapter 2 - 2 = 0, and rewardType
                            // 1 gives adapter 1.
                            adapters.get(2 - rewardType).setDataList(response.data.getMapList());
                        }else{
                            adapters.get(2 - rewardType).addDataList(response.data.getMapList());
                        }
                        // basePage moves on only when a page had items, so an empty page is
                        // requested again on the next load-more.
                        basePage++;
                        adapters.get(2 - rewardType).notifyDataSetChanged();

                    }else{
                        // An empty first page clears the list, while an empty later page leaves it
                        // unchanged.
                        if(nowPage == 1) {
                            adapters.get(2 - rewardType).setDataList(response.data.getMapList());
                            adapters.get(2 - rewardType).notifyDataSetChanged();
                        }
                    }

                    // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one, which turns
                    // off further load-more.
                    if((response.data.getMapList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) ){
                        mCanLoading = true;
                    }else{
                        mCanLoading = false;
                    }

                }else{
                    // Covers both a failed request and a nonzero status.
                    PublicFunction.showMsg(PraiseActivity.this, errorMsg);
                }
                // Both finish calls run after success and failure, so whichever gesture started
                // the request stops its spinner.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsLoading = false;

            }
        });
    }

    /**
     * 设置图片的选则效果
     * @param position 索引
     */
    private void setImageBackground(int position, int nowPage) {
        // Page 0 activates the download icon and loads rewardType 2; any other position activates
        // the video-list icon and loads rewardType 1.
        if(position == 0){
            ivVideoList.setActivated(false);
            ivDownloadVideo.setActivated(true);
            setDatas(2, nowPage);
        }else{
            ivVideoList.setActivated(true);
            ivDownloadVideo.setActivated(false);
            setDatas(1, nowPage);
        }
        mSelectItem = position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Shows an AddDownloadView inside an AlivcShowMoreDialog, both in small screen
                // mode.
                AddDownloadView addDownloadView = new AddDownloadView(this, AliyunScreenMode.Small);

                AlivcShowMoreDialog share = new AlivcShowMoreDialog(this,AliyunScreenMode.Small);
                share.setContentView(addDownloadView);
                share.show();

                break;

            case R.id.topLeftImage:
                // The back arrow closes the screen.
                finish();
                break;

        }
    }

    @OnClick({R.id.tv_tab_focus_list, R.id.tv_tab_fans_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fans tab goes to page 0 and the focus tab to page 1; when the page changes,
            // onPageSelected reloads it from page 1.
            case R.id.tv_tab_fans_list:
                homeViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_focus_list:
                homeViewPager.setCurrentItem(1);
                break;
        }
    }

}
