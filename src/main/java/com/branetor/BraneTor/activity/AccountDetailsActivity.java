/*
 * Shows an account's transaction history in five swipeable list pages, chosen by the "poingtflag"
 * extra: 0 loads balance details, 1 loads BJ point details and -1 or any other value loads ad
 * point details. onCreate first fetches the list of point types. Only once that list arrives does
 * initBottom build the pages, the refresh and scroll listeners and the first load. Every later
 * load goes through setImageBackground, which routes the current page, type and dates to one of
 * three fetchers. The fetchers share the inherited paging state (basePage, mIsLoading,
 * mCanLoading, mLatestRequest), and only the newest request's reply is applied.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.branetor.BraneTor.adapter.AccountDetailsListAdapter;
import com.branetor.BraneTor.adapter.FocusAndFansListAdapter;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.bean.DetailDataList;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.svideo.common.utils.DateTimeUtils;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pages 0 to 3 are fixed ranges sent as type codes 1 to 4. Page 4 is a custom date range sent as
 * type 5. The five ImageViews in ivPoints act as a page indicator, with the active one marking the
 * shown page.
 */
public class AccountDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;

    /**
     * Display names of the point types, filled by getBJListDatas and shown in the bottom type
     * picker. Index i matches mTypeNumber[i].
     */
    private String[] typeNames;
    /**
     * Server codes of the point types, parallel to typeNames. Only the BJ fetcher sends them, as
     * the entry at mSelectType.
     */
    private String[] mTypeNumber;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private FocusAndFansListAdapter shopAdapter;
    private int currentPage;
    /**
     * Number of pages initBottom builds. Index 4 is the custom date page, and setImageBackground's
     * branches assume this layout.
     */
    private int totalPage = 5;
    private int mPageSize = 5;
    private ViewGroup points;
    /**
     * Indicator dots, one per page, wired to the five bound images in iniViews. setImageBackground
     * activates only the entry equal to the shown page.
     */
    private ImageView[] ivPoints = new ImageView[5];

    /**
     * The same list instance is passed to every page's adapter at construction. The fetchers then
     * fill each adapter through setDataList or addDataList.
     */
    private List<DetailDataList> arrayBeans = new ArrayList<>();
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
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
    @BindView(R.id.tv_tab_week_list)
    TextView tvTabWeekList;
    @BindView(R.id.tv_tab_money_list)
    TextView tvTabMoneyList;
    @BindView(R.id.tv_tab_three_money)
    TextView tvTabThreeMoney;
    @BindView(R.id.tv_tab_year)
    TextView tvTabYear;
    @BindView(R.id.tv_tab_custom)
    TextView tvTabCustom;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    /**
     * One adapter per page, in page order. The fetchers look up the page's adapter with the page
     * index.
     */
    private List<AccountDetailsListAdapter> adapters = new ArrayList<>();
    /**
     * Root views of the pages, in page order. setImageBackground and the BJ fetcher search them by
     * page index for the type field and the income and expense labels.
     */
    private List<View> viewPagerList = new ArrayList<>();
    /**
     * ListViews of the pages. They are collected so each can get the scroll listener that enables
     * or disables refresh and load more.
     */
    private List<ListView> viewList = new ArrayList<>();
    private int[] modules = {R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player
            , R.string.solution_player};
    private int poingtflag = 0;

    /**
     * Index of the page shown last. Type picks, the clear button and pull-to-refresh reload this
     * page.
     */
    private int mSelectItem = 0;
    /**
     * Index into typeNames and mTypeNumber of the chosen type. It is reset to 0 whenever the type
     * list is fetched.
     */
    private int mSelectType = 0;
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Bounds for the custom date page, as "yyyy-MM-dd" strings from getTime. Both are empty until
     * picked, and the clear button empties them again.
     */
    private String mStarTime = "";
    private String mEndTime = "";
    /**
     * Name of the chosen type. setImageBackground writes it into the type field of whichever page
     * it loads, so every page shows the same choice.
     */
    private String mShowString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details_layout);
        // A missing extras bundle leaves poingtflag at 0, which selects the balance view. An
        // extras bundle without the key also gives 0, because getInt returns 0 for a missing key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            poingtflag = extras.getInt("poingtflag");
        }
        // Binding must come before iniViews, because iniViews copies the bound images into
        // ivPoints.
        ButterKnife.bind(this);
        // The title and indicator are set up at once. The pages themselves wait for the type list
        // requested on the next line.
        iniViews();
        getBJListDatas();
    }

    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        // The title follows the same three-way split on poingtflag that the fetch dispatch uses:
        // 0, 1, and anything else.
        if (poingtflag == 0) {
            topTextView.setText("余额明细");
        } else if (poingtflag == 1) {
            topTextView.setText("BJ积分明细");
        } else {
            topTextView.setText("广告积分明细");
        }
        ivPoints[0] = ivImage1;
        ivPoints[1] = ivImage2;
        ivPoints[2] = ivImage3;
        ivPoints[3] = ivImage4;
        ivPoints[4] = ivImage5;
    }

    /**
     * Fetches the type list before any page is built. initBottom reads typeNames, mShowString and
     * mTypeNumber[mSelectType], so it runs only after at least one type arrives. An empty list or
     * a failed request leaves the pager empty.
     */
    private void getBJListDatas() {
        BranetorHttpManager.getInstance().requestListBJdetail(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BjIntegralListResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.BjIntegralListResponse result) {
                // A successful reply that holds at least one type fills both arrays in the same
                // order. That keeps typeNames[i] and mTypeNumber[i] paired.
                if (success && result.status == 0) {
                    if (result.data.size() > 0) {
                        typeNames = new String[result.data.size()];
                        mTypeNumber = new String[result.data.size()];
                        for (int i = 0; i < result.data.size(); i++) {
                            typeNames[i] = (result.data.get(i).getTypeName());
                            mTypeNumber[i] = (result.data.get(i).getTypeNumber());
                        }
                        mSelectType = 0;
                        // The first type is preselected, so the BJ fetcher has a valid mTypeNumber
                        // entry on the first load.
                        mShowString = typeNames[0];
                        initBottom();
                    } else {
                        PublicFunction.showMsg(AccountDetailsActivity.this, "类型数据请求异常");
                    }
                } else {
                    PublicFunction.showMsg(AccountDetailsActivity.this, message);
                }
            }
        });
    }

    /**
     * Fetches ad point details for one page. The same paging scheme is shared with the balance and
     * BJ fetchers. Page 1 replaces the list and later pages append. A non-empty reply advances
     * basePage. Load more stays allowed only while a reply holds at least DEFAULT_PAGE_SIZE rows.
     */
    private void setDatas(int position, String startTime, String endTime, int type, int page) {
        mIsLoading = true;
        // Each call takes a new token. A reply whose token is no longer the latest is dropped, so
        // a slow reply for a page or date range the user has left never overwrites the newer list.
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestAdvertintegraldetail(type, startTime, endTime, page, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.AdvertintegralListResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.AdvertintegralListResponse result) {
                if (request != mLatestRequest) {
                    return;
                }
                // Both the refresh and load-more spinners are stopped here, because the same fetch
                // serves pull-to-refresh, page switches and load more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (success && result.status == 0) {
                    if (result.data.getAdvertIntegralDetail().size() > 0) {
                        // Page 1 replaces the list and later pages are appended. Example: a
                        // refresh sends page 1 and a full reply makes basePage 2. The next load
                        // more then asks for page 2 and appends it.
                        if (page == 1) {
                            adapters.get(position).setDataList(result.data.getAdvertIntegralDetail());
                        } else {
                            adapters.get(position).addDataList(result.data.getAdvertIntegralDetail());
                        }
                        basePage++;
                        adapters.get(position).notifyDataSetChanged();
                    } else {
                        // An empty first page still replaces the list, so an empty range clears
                        // old rows. An empty later page leaves the list and basePage unchanged.
                        if (page == 1) {
                            adapters.get(position).setDataList(result.data.getAdvertIntegralDetail());
                            adapters.get(position).notifyDataSetChanged();
                        }
                    }
                    // A reply shorter than DEFAULT_PAGE_SIZE is taken as the last page and blocks
                    // further load more. A full one allows the next page to be requested.
                    if (result.data.getAdvertIntegralDetail().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                        mCanLoading = true;
                    } else {
                        mCanLoading = false;
                    }
                } else {
                    PublicFunction.showMsg(AccountDetailsActivity.this, message);
                }
                // On a failed request the message is shown and the loading flag is still cleared,
                // so refresh and load more can be tried again.
                mIsLoading = false;
            }
        });
    }

    /**
     * Same paging and stale-reply rules as setDatas, but it requests balance details (poingtflag
     * 0) and reads the frozen integral detail list from the reply.
     */
    private void setBlancDatas(int position, String startTime, String endTime, int type, int page) {
        mIsLoading = true;
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestBalancedetail(type, startTime, endTime, page, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BalancedetailListResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.BalancedetailListResponse result) {
                if (request != mLatestRequest) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (success && result.status == 0) {
                    if (result.data.getFrozenIntegralDetail().size() > 0) {
                        if (page == 1) {
                            adapters.get(position).setDataList(result.data.getFrozenIntegralDetail());
                        } else {
                            adapters.get(position).addDataList(result.data.getFrozenIntegralDetail());
                        }
                        basePage++;
                        adapters.get(position).notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            adapters.get(position).setDataList(result.data.getFrozenIntegralDetail());
                            adapters.get(position).notifyDataSetChanged();
                        }
                    }
                    if (result.data.getFrozenIntegralDetail().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                        mCanLoading = true;
                    } else {
                        mCanLoading = false;
                    }
                } else {
                    PublicFunction.showMsg(AccountDetailsActivity.this, message);
                }
                mIsLoading = false;
            }
        });
    }

    /**
     * Same paging rules as setDatas, for BJ points (poingtflag 1). integralType receives an entry of
     * mTypeNumber, the type chosen in the type picker.
     */
    private void setIntegralDatas(int position, String startTime, String endTime, int type, int page, String integralType) {
        mIsLoading = true;
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestIntegraldetail(type, startTime, endTime, page, integralType, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.IntegralDetailListResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.IntegralDetailListResponse result) {
                if (request != mLatestRequest) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (success && result.status == 0) {
                    if (result.data.getIntegralDetail().size() > 0) {
                        if (page == 1) {
                            adapters.get(position).setDataList(result.data.getIntegralDetail());
                            // On the first page of BJ points, the reply's income and expense
                            // totals are written into the page's labels. A page without those
                            // labels is skipped by the null checks.
                            TextView tv_in_text = viewPagerList.get(position).findViewById(R.id.tv_in_text);
                            if (tv_in_text != null) {
                                tv_in_text.setText(String.format("收入总数：%s个", result.data.getIncomeAmount()));
                            }
                            TextView tv_out_text = viewPagerList.get(position).findViewById(R.id.tv_out_text);
                            if (tv_out_text != null) {
                                tv_out_text.setText(String.format("支出总数：%s个", result.data.getExpenditureAmount()));
                            }
                        } else {
                            adapters.get(position).addDataList(result.data.getIntegralDetail());
                        }
                        basePage++;
                        adapters.get(position).notifyDataSetChanged();
                    } else {
                        // An empty first page still refreshes the totals, so switching to an empty
                        // range or type also updates the labels from the reply.
                        if (page == 1) {
                            adapters.get(position).setDataList(result.data.getIntegralDetail());
                            adapters.get(position).notifyDataSetChanged();
                            TextView tv_in_text = viewPagerList.get(position).findViewById(R.id.tv_in_text);
                            if (tv_in_text != null) {
                                tv_in_text.setText(String.format("收入总数：%s个", result.data.getIncomeAmount()));
                            }
                            TextView tv_out_text = viewPagerList.get(position).findViewById(R.id.tv_out_text);
                            if (tv_out_text != null) {
                                tv_out_text.setText(String.format("支出总数：%s个", result.data.getExpenditureAmount()));
                            }
                        }
                    }
                    if (result.data.getIntegralDetail().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                        mCanLoading = true;
                    } else {
                        mCanLoading = false;
                    }
                } else {
                    PublicFunction.showMsg(AccountDetailsActivity.this, message);
                }
                mIsLoading = false;
            }
        });
    }

    /**
     * Builds the five pages in order, adds them to adapters, viewPagerList and viewList at the
     * same index, then attaches the pager and refresh listeners and loads page 0. It is called
     * once, after the type list arrives, because the type fields read typeNames and mShowString.
     */
    private void initBottom() {
        for (int i = 0; i < totalPage; i++) {
            // Pages 0 to 3 hold only the list and the type field. Page 4 also has the date range
            // controls.
            if (i != 4) {
                View view = LayoutInflater.from(this).inflate(
                        R.layout.view_custom_list, null);
                ListView listView1 = view.findViewById(R.id.listView);
                AccountDetailsListAdapter adapter = new AccountDetailsListAdapter(this, arrayBeans);
                listView1.setAdapter(adapter);
                adapters.add(adapter);
                viewList.add(listView1);
                // The type selector is shown only for BJ points, since only that fetcher sends a
                // type code.
                if (poingtflag == 1) {
                    view.findViewById(R.id.rl_type_select).setVisibility(View.VISIBLE);
                }
                // Picking a type stores its name and index, restarts at page 1, and reloads the
                // page currently shown, not necessarily the page whose field was tapped.
                EditText et_select_type = view.findViewById(R.id.et_select_type);
                et_select_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(AccountDetailsActivity.this)
                                .asBottomList("", typeNames, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, final String text) {
                                        et_select_type.setText(text);
                                        mShowString = text;
                                        mSelectType = position;
                                        basePage = 1;
                                        setImageBackground(mSelectItem, basePage);
                                    }
                                }).show();

                    }
                });
                // Each type field starts with the preselected name. setImageBackground later
                // refreshes it each time that page loads.
                et_select_type.setText(mShowString);
                viewPagerList.add(view);
            } else {
                View view = LayoutInflater.from(this).inflate(
                        R.layout.view_custom_list, null);
                // Only this page shows the date range row and its clear button.
                view.findViewById(R.id.ll_time_select).setVisibility(View.VISIBLE);
                if (poingtflag == 1) {
                    view.findViewById(R.id.rl_type_select).setVisibility(View.VISIBLE);
                }
                final EditText etFirstTime = view.findViewById(R.id.et_firstTime);
                // The picker opens at the current date and is limited to the range from the fixed
                // start date set in code up to the current date.
                final Calendar selectedDate = Calendar.getInstance();
                final Calendar startDate = Calendar.getInstance();
                startDate.set(2020, Calendar.JUNE, 20);
                final Calendar endDate = Calendar.getInstance();
                etFirstTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimePickerView pvTime = new TimePickerBuilder(AccountDetailsActivity.this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // When compareTwoTime reports true for the new start and the
                                // current end, the pick is rejected with a message and nothing is
                                // fetched. Otherwise the start is stored and the custom page
                                // reloads from page 1.
                                if (DateTimeUtils.compareTwoTime(getTime(date), mEndTime)) {
                                    PublicFunction.showMsg(AccountDetailsActivity.this, "开始时间不能大于结束时间");
                                } else {
                                    etFirstTime.setText(getTime(date));
                                    mStarTime = getTime(date);
                                    basePage = 1;
                                    // Same three-way dispatch as setImageBackground, with page
                                    // index 4 and type code 5 for the custom range.
                                    if (poingtflag == 0) {
                                        setBlancDatas(4, mStarTime, mEndTime, 5, basePage);
                                    } else if (poingtflag == 1) {
                                        setIntegralDatas(4, mStarTime, mEndTime, 5, basePage, mTypeNumber[mSelectType]);
                                    } else {
                                        setDatas(4, mStarTime, mEndTime, 5, basePage);
                                    }
                                }

                            }
                        }).setDate(selectedDate)
                                .setRangDate(startDate, endDate).build();
                        // setKeyBackCancelable(false) keeps the back key from dismissing the
                        // picker.
                        pvTime.setKeyBackCancelable(false);
                        pvTime.show();
                    }
                });
                final EditText etLastTime = view.findViewById(R.id.et_lastTime);
                etLastTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimePickerView pvTime = new TimePickerBuilder(AccountDetailsActivity.this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The check compares the start field's text against the new end. A
                                // pick that fails it is rejected, and neither the end nor the list
                                // changes.
                                if (DateTimeUtils.compareTwoTime(etFirstTime.getText().toString(), getTime(date))) {
                                    PublicFunction.showMsg(AccountDetailsActivity.this, "开始时间不能大于结束时间");
                                } else {
                                    etLastTime.setText(getTime(date));
                                    mEndTime = getTime(date);
                                    basePage = 1;
                                    if (poingtflag == 0) {
                                        // The field texts equal mStarTime and mEndTime here,
                                        // because every pick and clear sets both together.
                                        setBlancDatas(4, etFirstTime.getText().toString(), etLastTime.getText().toString(), 5, basePage);
                                    } else if (poingtflag == 1) {
                                        setIntegralDatas(4, etFirstTime.getText().toString(), etLastTime.getText().toString(), 5, basePage, mTypeNumber[mSelectType]);
                                    } else {
                                        setDatas(4, etFirstTime.getText().toString(), etLastTime.getText().toString(), 5, basePage);
                                    }
                                }
                            }
                        }).setDate(selectedDate)
                                .setRangDate(startDate, endDate).build();
                        pvTime.setKeyBackCancelable(false);
                        pvTime.show();
                    }
                });
                // Clearing empties both fields and both stored bounds, then reloads the shown page
                // from page 1 with no date range.
                ImageView iv_clear = view.findViewById(R.id.iv_clear);
                iv_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etFirstTime.setText("");
                        etLastTime.setText("");
                        mStarTime = "";
                        mEndTime = "";
                        basePage = 1;
                        setImageBackground(mSelectItem, basePage);
                    }
                });
                EditText et_select_type = view.findViewById(R.id.et_select_type);
                et_select_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same type picker as on the other pages, except that the popup is shown
                        // without its shadow background.
                        new XPopup.Builder(AccountDetailsActivity.this).hasShadowBg(false)
                                .asBottomList("", typeNames, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, final String text) {
                                        et_select_type.setText(text);
                                        mShowString = text;
                                        mSelectType = position;
                                        basePage = 1;
                                        setImageBackground(mSelectItem, basePage);
                                    }
                                }).show();

                    }
                });
                et_select_type.setText(mShowString);
                ListView listView1 = view.findViewById(R.id.listView);
                AccountDetailsListAdapter adapter = new AccountDetailsListAdapter(this, arrayBeans);
                listView1.setAdapter(adapter);
                adapters.add(adapter);
                viewPagerList.add(view);
                viewList.add(listView1);
            }

        }
        // The pager shows the page views in list order, so a pager position is the index used in
        // adapters and viewPagerList.
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(viewPagerList);
        homeViewPager.setAdapter(adapter);
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch restarts paging at page 1 and reloads that page. A page's list
                // is therefore refetched each time it is shown.
                basePage = 1;
                setImageBackground(position, basePage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While a fetch is running, a new pull only closes the header after one second.
                // This avoids a second, overlapping request.
                if (mIsLoading) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    basePage = 1;
                    setImageBackground(mSelectItem, basePage);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more is refused while a fetch runs or after a short page. Otherwise it asks
                // for basePage, which the last non-empty reply advanced.
                if (mIsLoading || !mCanLoading) {
                    refreshLayout.finishLoadMore(1000);
                } else {
                    setImageBackground(mSelectItem, basePage);
                }
            }
        });
        // Each list toggles the refresh layout's gestures as it scrolls. Load more is enabled only
        // when the last row is visible and more pages may exist.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    int lastVisiblePosition = view.getLastVisiblePosition();
                    Log.i("onScroll", lastVisiblePosition + " " + firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);
                    if (mCanLoading && (lastVisiblePosition == totalItemCount - 1)) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Pull-to-refresh is enabled only at the top: the first row is visible and its
                    // view starts at the list's top edge. It is also enabled when there is no
                    // child view, as with an empty list.
                    View firstChild = view.getChildAt(firstVisibleItem);
                    if (firstVisibleItem == 0 && (firstChild == null || (firstChild != null && firstChild.getTop() == 0))) {
                        refreshLayout.setEnableRefresh(true);
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            });
        }
        // Initial load of the first page with the current basePage. The pager's listener handles
        // later pages.
        setImageBackground(0, basePage);

    }

    /**
     * Central reload for a page. It shows the current type name in the page's field, moves the
     * indicator dot, sends the request for the poingtflag kind, and records the page as
     * mSelectItem. Callers reset basePage to 1 before calling it for a fresh list.
     */
    private void setImageBackground(int selectItem, int page) {
        // Every page view has an et_select_type field, because pages 0 to 4 all inflate the same
        // layout.
        EditText textView = viewPagerList.get(selectItem).findViewById(R.id.et_select_type);
        textView.setText(mShowString);
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItem) {
                ivPoints[i].setActivated(true);
            } else {
                ivPoints[i].setActivated(false);
            }
        }
        // Page 4 sends the stored custom range with type code 5. The other pages send empty dates
        // and type code selectItem + 1. Example: page 2 sends type 3.
        if (selectItem == 4) {
            if (poingtflag == 0) {
                setBlancDatas(selectItem, mStarTime, mEndTime, 5, page);
            } else if (poingtflag == 1) {
                setIntegralDatas(selectItem, mStarTime, mEndTime, 5, page, mTypeNumber[mSelectType]);
            } else {
                setDatas(selectItem, mStarTime, mEndTime, 5, page);
            }
        } else {
            if (poingtflag == 0) {
                setBlancDatas(selectItem, "", "", selectItem + 1, page);
            } else if (poingtflag == 1) {
                setIntegralDatas(selectItem, "", "", selectItem + 1, page, mTypeNumber[mSelectType]);
            } else {
                setDatas(selectItem, "", "", selectItem + 1, page);
            }
        }
        // mSelectItem is set only after the request is sent, so refresh and type picks later
        // reload this same page.
        mSelectItem = selectItem;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener in this class. It closes the
        // activity.
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            // Shows an AddDownloadView inside an AlivcShowMoreDialog, both in small screen mode.
            case R.id.btn_pay:
                AddDownloadView mDownloadView = new AddDownloadView(
                        this, AliyunScreenMode.Small);
                AlivcShowMoreDialog showMoreDialog = new AlivcShowMoreDialog(
                        this, AliyunScreenMode.Small);
                showMoreDialog.setContentView(mDownloadView);
                showMoreDialog.show();
                break;
        }
    }

    /**
     * Turns a picked date into a "yyyy-MM-dd" string, in the format stored in mStarTime and
     * mEndTime and passed to compareTwoTime and the fetchers.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Each tab moves the pager to its page index, 0 to 4. The pager's page listener then resets
     * paging and loads that page.
     */
    @OnClick({R.id.tv_tab_week_list, R.id.tv_tab_money_list, R.id.tv_tab_three_money, R.id.tv_tab_year, R.id.tv_tab_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_week_list:
                homeViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_money_list:
                homeViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_three_money:
                homeViewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab_year:
                homeViewPager.setCurrentItem(3);
                break;
            case R.id.tv_tab_custom:
                homeViewPager.setCurrentItem(4);
                break;
        }
    }
}
