/*
 * Shows two paged, searchable lists in a ViewPager, a focus list and a fans list, with
 * pull-to-refresh and load-more around them. onCreate reads the intent extras, binds the views,
 * sets up the title and the search box, then initBottom builds one ListView and adapter per page
 * and starts the first load. Every load goes through setImageBackground, which records the
 * selected page, switches the two indicator images and calls setDatas with type 1 or 2. setDatas
 * numbers each request so that only the newest response changes the lists. The callbacks share
 * basePage, selectItems, mIsLoading and mCanLoading, which decide which page is asked for next and
 * whether refresh or load-more may start.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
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

//关注粉丝
public class FocusFansActivity extends BaseActivity implements  View.OnClickListener{
    private ImageView topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.iv_video_list)
    ImageView ivVideoList;
    @BindView(R.id.iv_download_video)
    ImageView ivDownloadVideo;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.serch_shopandgoodsedit)
    EditText serchShopandgoodsedit;
    @BindView(R.id.shop_edit)
    LinearLayout shopEdit;

    @BindView(R.id.tv_tab_focus_list)
    TextView tvTabFocusList;
    @BindView(R.id.tv_tab_fans_list)
    TextView tvTabFansList;

    private ViewGroup points;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;

    private FocusAndFansListAdapter shopAdapter;
    private int currentPage;
    /**
     * Number of ViewPager pages; initBottom makes one list and adapter for each, and page index i
     * is requested as type i + 1.
     */
    private int totalPage = 2;
    private int mPageSize = 6;
    private List<View> viewPagerList;
    private int selectItems = 0;
    /**
     * Starting page taken from the extras: 0 opens the first list and any other value opens the
     * second.
     */
    private int poingtflag = 0;
    private String userNickName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<ListrewarddataBean.Listrewarddata> arrayBeans = new ArrayList<>();
    private List<FocusAndFansListAdapter> adapters = new ArrayList<>();
    private ImageView[] ivPoints;//小圆点图片的集合
    private int[] modules = {R.string.solution_player, R.string.solution_player, R.string.solution_player,
            R.string.solution_player, R.string.solution_player, R.string.solution_player,
            R.string.solution_player};
    private static final int PERMISSION_REQUEST_CODE = 1001;
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_fans_layout);

        // Without extras, poingtflag stays 0 and userNickName stays null, so the first list is
        // shown under an empty title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            poingtflag = bundle.getInt("poingtflag");
            userNickName = bundle.getString("tvUserNickName");
        }
        // Binding must come before iniViews and initBottom, which use the bound search box,
        // ViewPager, images and refresh layout.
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

        serchShopandgoodsedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts the current tab at page 1 with the typed keyword, and
                // returning true consumes the action; any other editor action returns false and
                // gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    basePage=1;
                    setImageBackground(selectItems, v.getText().toString(), basePage);
                    PublicFunction.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置数据
     *
     * @param type 1：关注列表，2：粉丝列表
     * @param keyword     搜索关键字
     * @param page        页面
     */
    private void setDatas(int type, String keyword, int page) {
        // mIsLoading stays true until the response comes back, and the refresh and load-more
        // listeners check it so they do not start a second request.
        mIsLoading = true;
        // Each call takes the next request number, so a response that arrives after a newer call
        // has started can be told apart and ignored.
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestListfocusdata(type, keyword, page,
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListrewarddataResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.ListrewarddataResponse httpResponse) {
                        // A stale response returns before touching the list, the spinners or
                        // mIsLoading; the newer request resets all of them when its own response
                        // arrives.
                        if (request != mLatestRequest) {
                            return;
                        }
                        // Only status 0 counts as success. Any other result shows the message, and
                        // the list is left as it was.
                        if (isSuccess && httpResponse.status == 0) {
                            //判断服务器返回数据,Size如果大于0就附上去

                                if (httpResponse.data.getMapList().size() > 0) {

                                    // Page 1 replaces the rows and later pages append.
                                    if (page == 1) {
                                        // type - 1 turns the request type back into the adapter
                                        // index: type 1 goes to adapters[0] and type 2 to
                                        // adapters[1].
                                        adapters.get(type - 1).setDataList(httpResponse.data.getMapList());

                                    } else {
                                        adapters.get(type - 1).addDataList(httpResponse.data.getMapList());

                                    }


                                    // basePage moves on only after a page that has rows. For
                                    // example, a search sets it to 1, a reply with rows raises it
                                    // to 2, and the next load-more asks for page 2.
                                    basePage++;


                                    adapters.get(type - 1).notifyDataSetChanged();


                                } else if (page == 1) {

                                    // An empty first page clears rows left by an earlier keyword.
                                    // An empty later page changes nothing and does not advance
                                    // basePage.
                                    adapters.get(type - 1).setDataList(httpResponse.data.getMapList());
                                    adapters.get(type - 1).notifyDataSetChanged();

                                }

                                //返回条数小于20,说明没有更多数据了，不能再继续加载
                                if (httpResponse.data.getMapList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                                    mCanLoading = true;
                                } else {
                                    mCanLoading = false;

                                }
                        } else {
                            PublicFunction.showMsg(FocusFansActivity.this, message);
                        }

                        // Both indicators are stopped whichever one started the request, so
                        // neither is left spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        mIsLoading = false;
                    }
                });


    }
    private void initBottom() {

        viewPagerList = new ArrayList<>();
        for (int i = 0; i < this.totalPage; i++) {
            ListView listView = new ListView(this);
            // The adapter is given its page index i along with the shared arrayBeans list.
            FocusAndFansListAdapter adapter = new FocusAndFansListAdapter(FocusFansActivity.this, arrayBeans, i);
            listView.setAdapter(adapter);
            adapters.add(adapter);
            viewPagerList.add(listView);
        }
        homeViewPager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs reloads the newly shown list from page 1 with the current search
                // text, so the list is never left at the other tab's paging position.
                basePage = 1;
                setImageBackground(position, serchShopandgoodsedit.getText().toString(), basePage);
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

                // While a request is in flight, a pull only stops the header after 1000 ms and
                // does not send a second request.
                if (!mIsLoading) {
                    basePage = 1;
                    setImageBackground(selectItems, serchShopandgoodsedit.getText().toString(), basePage);
                } else {
                    refreshLayout.finishRefresh(1000);
                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {


                // Load-more asks for basePage, which setDatas advanced after the last page that
                // had rows; it is refused while loading or after a short page.
                if (!mIsLoading && mCanLoading) {
                    setImageBackground(selectItems, serchShopandgoodsedit.getText().toString(), basePage);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }

            }
        });
        //监听listview滑动到底部和顶部
        for (int i = 0; i < viewPagerList.size(); i++) {
            ListView listView = (ListView) viewPagerList.get(i);

            // Each list turns the refresh layout's gestures on and off as it scrolls: load-more
            // only when the last row is visible and more pages remain, and refresh only when the
            // list is at its top.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int lastVisablePosition = view.getLastVisiblePosition();
                    Log.i("onScroll", lastVisablePosition + " " + firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);
                    if (mCanLoading && lastVisablePosition == totalItemCount - 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // This is only used when firstVisibleItem is 0. A null child means the list is
                    // empty, which still counts as being at the top.
                    View firstVisableItemView = view.getChildAt(firstVisibleItem);
                    if (firstVisibleItem == 0 && (firstVisableItemView == null || firstVisableItemView.getTop() == 0)) {
                        refreshLayout.setEnableRefresh(true);
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            });
        }
        // setCurrentItem(0) does not fire onPageSelected when page 0 is already selected, so the
        // first list is loaded here directly. Moving to page 1 fires onPageSelected, which does
        // the load.
        if (poingtflag == 0) {
            homeViewPager.setCurrentItem(0);
            setImageBackground(0, "", basePage);
        } else {
            homeViewPager.setCurrentItem(1);
        }

    }

    /**
     * The basePage parameter hides the field of the same name and is passed on unchanged. Page
     * index 0 requests type 1, and any other index requests type 2.
     */
    private void setImageBackground(int selectItems, String keyword, int basePage) {
        this.selectItems = selectItems;
        if (selectItems == 0) {
            ivVideoList.setActivated(true);
            ivDownloadVideo.setActivated(false);

            setDatas(1, keyword, basePage);
        } else {
            ivVideoList.setActivated(false);
            ivDownloadVideo.setActivated(true);

            setDatas(2, keyword, basePage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftImage:
                // The keyboard is hidden before finishing so that it is not left open over the
                // previous screen.
                PublicFunction.hideKeyboard(v);
                this.finish();
                break;
            case R.id.btn_pay:// 弹出下载视图
                AddDownloadView addDownloadView = new AddDownloadView(this, AliyunScreenMode.Small);
                AlivcShowMoreDialog alivcShowMoreDialog = new AlivcShowMoreDialog(this, AliyunScreenMode.Small);
                alivcShowMoreDialog.setContentView(addDownloadView);
                alivcShowMoreDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Tab clicks only move the ViewPager, and onPageSelected does the loading, so clicking the tab
     * already shown does not reload it.
     */
    @OnClick({R.id.tv_tab_focus_list, R.id.tv_tab_fans_list})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_tab_focus_list:
                this.homeViewPager.setCurrentItem(0);

                break;
            case R.id.tv_tab_fans_list:
                this.homeViewPager.setCurrentItem(1);

                break;
        }
    }

}
