/*
 * Shows paged, refreshable lists of detail records: one page for an all view, plus one page for
 * each entry in the list passed in the launch extras. Each page has its own ListView and adapter.
 * onCreate reads the extras and binds views, iniViews labels and hides tabs, then initBottom
 * builds the pages and wires the pager, pull-to-refresh and scroll listeners. Selecting a page,
 * refreshing and loading more all go through setImageBackground, which marks the indicator and
 * calls setDatas with the entry's type and the page number in basePage. setDatas tags each request
 * with a counter, so only the newest reply touches the adapters and the mIsLoading and mCanLoading
 * flags.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.AccountDetailsListAdapter;
import com.branetor.BraneTor.adapter.FocusAndFansListAdapter;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.bean.DetailDataList;
import com.branetor.BraneTor.bean.MyfrozenintegralBean;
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
 * 我的冻结积分
 */
public class FreezePointDetailActivity extends BaseActivity implements View.OnClickListener{
    //ViewPager
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;

    /**
     * One ListView per pager position, totalPage + 1 in all, with position 0 as the all page.
     */
    private List<View> viewPagerList;

    @BindView(R.id.topTextView)
    TextView topTextView;

    /**
     * Looked up by id rather than bound, and shown only after lookup because onClick finishes the
     * activity on it.
     */
    private ImageView topLeftImage;

    //底部导航栏
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;

    @BindView(R.id.iv_image1)
    ImageView ivImage1;

    @BindView(R.id.iv_image2)
    ImageView ivImage2;

    @BindView(R.id.iv_image3)
    ImageView ivImage3;

    @BindView(R.id.iv_image4)
    ImageView ivImage4;

    @BindView(R.id.iv_image5)
    ImageView ivImage5;

    @BindView(R.id.iv_image6)
    ImageView ivImage6;

    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;

    @BindView(R.id.tv_tab_commission)
    TextView tvTabCommission;

    @BindView(R.id.tv_tab_shopping)
    TextView tvTabShopping;

    @BindView(R.id.tv_tab_read)
    TextView tvTabRead;

    @BindView(R.id.tv_tab_promote)
    TextView tvTabPromote;

    @BindView(R.id.tv_tab_agent)
    TextView tvTabAgent;

    @BindView(R.id.fl_tab0)
    FrameLayout flTab0;

    @BindView(R.id.fl_tab1)
    FrameLayout flTab1;

    @BindView(R.id.fl_tab2)
    FrameLayout flTab2;

    @BindView(R.id.fl_tab3)
    FrameLayout flTab3;

    @BindView(R.id.fl_tab4)
    FrameLayout flTab4;

    @BindView(R.id.fl_tab5)
    FrameLayout flTab5;

    private ViewGroup points;

    /**
     * Number of entries in listDatas; it stays 0 when no extras were passed, which leaves only the
     * all page.
     */
    private int totalPage = 0;

    /**
     * Capacity of the six tab arrays below; it is unrelated to the network page size used in
     * setDatas.
     */
    private int mPageSize = 6;

    /**
     * Indicator images, indexed by pager position; setImageBackground keeps exactly one of them
     * activated.
     */
    private ImageView[] ivPoints = new ImageView[mPageSize];

    private FrameLayout[] frameLayouts = new FrameLayout[mPageSize];

    private TextView[] textViews = new TextView[mPageSize];

    private int currentPage;

    /**
     * Every adapter is constructed with this same list instance, before any data has loaded.
     */
    private List<DetailDataList> arrayBeans = new ArrayList<>();
    /**
     * Indexed by pager position, so adapters.get(tab) in setDatas is the adapter of the ListView
     * shown at that tab.
     */
    private List<AccountDetailsListAdapter> adapters = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Entries from the extras; entry k - 1 supplies the label and request type for tab k.
     */
    private List<MyfrozenintegralBean.MyfrozenintegralList> listDatas = new ArrayList<MyfrozenintegralBean.MyfrozenintegralList>();

    private int[] modules = {R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player};
    private FocusAndFansListAdapter shopAdapter;
    /**
     * Tab index to open first, read from the extras; it defaults to 0.
     */
    private int poingtflag = 0;
    /**
     * Tab that refresh and load-more act on; it is set in setImageBackground.
     */
    private int mItemSelect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freezetpoint_detail_layout);
        // The extras are read before binding so that totalPage is known when iniViews decides
        // which tabs to hide.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            poingtflag = bundle.getInt("poingtflag");
            listDatas = (List<MyfrozenintegralBean.MyfrozenintegralList>) bundle.getSerializable("MyfrozenintegralList");
            totalPage = listDatas.size();
        }
        //绑定ButterKnife
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it copies the bound fields into the arrays.
        iniViews();
        // Must run after iniViews, because it reads ivPoints to attach listeners and select the
        // first tab.
        initBottom();
    }

    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("\u8d4b\u80fd\u79ef\u5206\u660e\u7ec6");

        // The arrays let the rest of the class address tabs by pager position instead of by field.
        ivPoints[0] = ivImage1;
        ivPoints[1] = ivImage2;
        ivPoints[2] = ivImage3;
        ivPoints[3] = ivImage4;
        ivPoints[4] = ivImage5;
        ivPoints[5] = ivImage6;

        frameLayouts[0] = flTab0;
        frameLayouts[1] = flTab1;
        frameLayouts[2] = flTab2;
        frameLayouts[3] = flTab3;
        frameLayouts[4] = flTab4;
        frameLayouts[5] = flTab5;

        textViews[0] = tvTabAll;
        textViews[1] = tvTabCommission;
        textViews[2] = tvTabShopping;
        textViews[3] = tvTabRead;
        textViews[4] = tvTabPromote;
        textViews[5] = tvTabAgent;

        // Tabs 0 to totalPage stay visible. For example, with totalPage 2, tabs 3 to 5 are hidden,
        // leaving the all tab and two typed tabs.
        for (int i = totalPage + 1; i < mPageSize; i++) {
            frameLayouts[i].setVisibility(View.GONE);
        }
        // Slot 0 keeps its layout label. Entry i labels slot i + 1, so listDatas can hold at most
        // five entries here.
        for (int i = 0; i < totalPage; i++) {
            textViews[i + 1].setText(listDatas.get(i).getSubname());
        }
    }

    private void initBottom() {
        viewPagerList = new ArrayList<>();
        ListView pageListView;

        // One extra page is built for position 0, so the page count matches the visible tabs.
        for (int i = 0; i < totalPage + 1; i++) {
            pageListView = new ListView(this);
            AccountDetailsListAdapter listAdapter = new AccountDetailsListAdapter(this, arrayBeans);
            pageListView.setAdapter(listAdapter);
            adapters.add(listAdapter);
            viewPagerList.add(pageListView);
        }

        //绑定适配器
        homeViewPager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A newly selected page always starts again from the first page of results.
                basePage = 1;
                setImageBackground(i,basePage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Only the matching index changes the pager. For a nonzero index, setCurrentItem fires
        // onPageSelected, which loads data. Index 0 is already current, so no event fires and the
        // load is started directly.
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView view = ivPoints[i];
            view.setOnClickListener(this);
            if (i == poingtflag) {
                homeViewPager.setCurrentItem(i);
                if (i == 0) {
                    setImageBackground(poingtflag, basePage);
                }
            }
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While a request is in flight, a pull only closes the header after 1000 ms, so
                // requests never overlap from here.
                if (!mIsLoading) {
                    basePage = 1;
                    setImageBackground(mItemSelect, basePage);
                } else {
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads basePage, which setDatas raised after the last non-empty page. For
                // example, after page 1 succeeds, this requests page 2.
                if (!mIsLoading && mCanLoading) {
                    setImageBackground(mItemSelect, basePage);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        for (int i = 0; i < viewPagerList.size(); i++) {
            ListView list = (ListView) viewPagerList.get(i);
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // All pages share one refreshLayout, so each list's scroll position toggles
                    // the same load-more and refresh switches.
                    int position = view.getLastVisiblePosition();
                    Log.i("onScroll", position + " " + firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);
                    // Load-more is offered only when the last row is on screen and the last reply
                    // was a full page. For example, with 20 items, last visible position 19
                    // enables it.
                    if (mCanLoading && position == (totalItemCount - 1)) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // Checked only when firstVisibleItem is 0, so this is the first child. It is
                    // null for an empty list, which still counts as the top.
                    View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                    if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                        // 滚到顶部
                        refreshLayout.setEnableRefresh(true);
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            });
        }

    }

    /**
     * 选中ImageView 并加载对应类型的数据
     */
    private void setImageBackground(int tab, int page) {
        // Marks the chosen tab's indicator, so the indicators track the pager even when selection
        // comes from a tab label.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == tab) {
                ivPoints[i].setActivated(true);
            } else {
                ivPoints[i].setActivated(false);
            }
        }
        // Tab 0 requests type 0; tab k requests listDatas entry k - 1's type. For example, tab 2
        // uses listDatas.get(1).getType().
        if (tab == 0) {
            setDatas(tab, 0, page);
        } else {
            setDatas(tab, listDatas.get(tab - 1).getType(), page);
        }
        // This is recorded after the request starts. A reply for a page left before it arrived
        // is dropped; the page loads again when it is selected.
        mItemSelect = tab;
    }

    private void setDatas(int tab, int type, int page) {
        // Set before the call so refresh and load-more are refused until the reply arrives.
        mIsLoading = true;
        // Each call takes a new number, and the callback compares it with the latest.
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestFrozenintegraldetail(type, page, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.FrozenintegraldetailResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String strErrorMsg, BranetorHttpResponse.FrozenintegraldetailResponse response) {
                // A superseded reply returns before clearing mIsLoading or finishing the refresh
                // UI; the newer request's reply does both.
                if (request != mLatestRequest) {
                    return;
                }
                if (isSuccess && response.status == 0) {
                    if (response.data.getFrozenIntegralDetail().size() > 0) {
                        // Page 1 replaces the list and later pages append; basePage advances only
                        // when rows arrived.
                        if (page == 1) {
                            adapters.get(tab).setDataList(response.data.getFrozenIntegralDetail());
                        } else {
                            adapters.get(tab).addDataList(response.data.getFrozenIntegralDetail());
                        }
                        basePage = basePage + 1;
                        adapters.get(tab).notifyDataSetChanged();
                    } else {
                        // An empty first page still replaces the list, so a tab with no records
                        // shows none instead of stale rows.
                        if (page == 1) {
                            adapters.get(tab).setDataList(response.data.getFrozenIntegralDetail());
                            adapters.get(tab).notifyDataSetChanged();
                        }
                    }
                    // A full page suggests more may follow. A shorter page stops load-more until a
                    // later full page arrives.
                    if (response.data.getFrozenIntegralDetail().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                        mCanLoading = true;
                    } else {
                        mCanLoading = false;
                    }

                } else {
                    // On failure, mCanLoading and basePage keep their previous values.
                    PublicFunction.showMsg(FreezePointDetailActivity.this, strErrorMsg);
                }
                // Both indicators are closed on every newest reply, whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsLoading = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay: {
                AddDownloadView downloadView = new AddDownloadView(this, AliyunScreenMode.Small);
                AlivcShowMoreDialog dialog = new AlivcShowMoreDialog(this, AliyunScreenMode.Small);
                dialog.setContentView(downloadView);
                dialog.show();
                break;
            }
            // The back image closes the activity.
            case R.id.topLeftImage:
                finish();
                break;
            default:
        }
    }

    String[] permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Each label moves the pager to its index; the load then comes from onPageSelected. The index
     * must match the position order in iniViews.
     */
    @OnClick({R.id.tv_tab_all, R.id.tv_tab_commission, R.id.tv_tab_shopping, R.id.tv_tab_read, R.id.tv_tab_promote, R.id.tv_tab_agent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_all:
                homeViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_commission:
                homeViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_shopping:
                homeViewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab_read:
                homeViewPager.setCurrentItem(3);
                break;
            case R.id.tv_tab_promote:
                homeViewPager.setCurrentItem(4);
                break;
            case R.id.tv_tab_agent:
                homeViewPager.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

}
