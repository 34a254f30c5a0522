/*
 * Shows a paged list of completed power-pack records fetched from the server, optionally narrowed
 * to a start and end date. Every fetch goes through setDatas, which sends the page number and date
 * bounds and, on reply, either replaces (page 1) or extends the list behind the adapter, advances
 * basePage and turns load-more on or off. Pull-to-refresh and the clear icon drop the date filter
 * and reload page 1, load-more asks for basePage with the current bounds, and picking a date
 * restarts at page 1. The mIsLoading flag and the mLatestRequest counter keep overlapping requests
 * from mixing their results.
 */
package com.branetor.BraneTor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.AccountDetailsListAdapter;
import com.branetor.BraneTor.bean.DetailDataList;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.svideo.common.utils.DateTimeUtils;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 已完成能量包详情页
 * **/
public class MyPowerPacksDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Wraps arrayBeans itself, so setDatas changes that list in place and then calls
     * notifyDataSetChanged rather than swapping adapters.
     */
    private AccountDetailsListAdapter adapter;
    int totalHeight=0;
    private int currentPage,totalPage;
    private ImageView topLeftImage;
    private TextView topTextView;
    private ShareDialog mShareDialog;
    @BindView(R.id.listView)
    ListView listViewDetal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private EditText etFirstTime;
    private EditText etLastTime;

    private int mPageSize = 6;

    // 权限申请
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Backing list for the adapter; cleared only when a page-1 reply arrives, so older rows stay
     * visible until the new data is in.
     */
    private List<DetailDataList> arrayBeans =  new ArrayList<>();
    /**
     * Current date bounds as yyyy-MM-dd strings, with "" meaning no bound; load-more reuses them
     * so later pages keep the same filter.
     */
    private String mStarTime = "";
    private String mEndTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypower_detail_layout);
        ButterKnife.bind(this);
        iniViews();
        setDatas(basePage,"","");
    }

    private void iniViews(){
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("已完成能量包明细");
        adapter = new AccountDetailsListAdapter(MyPowerPacksDetailActivity.this,arrayBeans);
        listViewDetal.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While a request is in flight the refresh is not started, and the header is
                // simply closed after a delay of 1000 ms.
                if(!mIsLoading){
                    etFirstTime.setText("");
                    etLastTime.setText("");
                    mStarTime = "";
                    mEndTime = "";
                    basePage = 1;
                    setDatas(basePage,"","");
                }else {
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mCanLoading is set by the last reply, so load-more only proceeds when the
                // previous page was full.
                if(!mIsLoading&&mCanLoading){
                    setDatas(basePage,mStarTime,mEndTime);
                }else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        etFirstTime = findViewById(R.id.et_firstTime);
        // These calendars are read once, here, so the picker opens on the date the screen was
        // built and cannot go past it; the earliest selectable day is 20 June 2020.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JUNE, 20);
        Calendar endDate = Calendar.getInstance();
        etFirstTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(MyPowerPacksDetailActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        boolean startAfterEnd = DateTimeUtils.compareTwoTime(getTime(date), mEndTime); // 起始时间如果为true，则代表起始时间大于结束时间，这需要提醒用户
                        if(startAfterEnd){
                            PublicFunction.showMsg(MyPowerPacksDetailActivity.this,"开始时间不能大于结束时间");
                        }else {
                            etFirstTime.setText(getTime(date));
                            // The start bound is committed only after the check passes, and the
                            // list restarts from page 1 so rows from the old range are replaced,
                            // not appended.
                            mStarTime = getTime(date);
                            basePage = 1;
                            setDatas(basePage,mStarTime,mEndTime);
                        }
                    }
                })
                        .setDate(selectedDate)
                        .setRangDate(startDate,endDate).build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
            }
        });

        etLastTime = findViewById(R.id.et_lastTime);
        etLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(MyPowerPacksDetailActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // This check reads the start date from the text field; it matches
                        // mStarTime because both are set together in the start picker, the refresh
                        // handler and the clear handler.
                        boolean startAfterEnd = DateTimeUtils.compareTwoTime(etFirstTime.getText().toString(), getTime(date)); // 起始时间如果为true，则代表起始时间大于结束时间，这需要提醒用户
                        if(startAfterEnd){
                            PublicFunction.showMsg(MyPowerPacksDetailActivity.this,"开始时间不能大于结束时间");
                        }else {
                            etLastTime.setText(getTime(date));
                            mEndTime = getTime(date);
                            basePage = 1;
                            setDatas(basePage,mStarTime,mEndTime);
                        }
                    }
                })
                        .setDate(selectedDate)
                        .setRangDate(startDate,endDate).build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
            }
        });

        ImageView ivClear = findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is ignored while a request is running, so a reply for the old range
                // cannot land after the filter is reset.
                if(!mIsLoading){
                    etFirstTime.setText("");
                    etLastTime.setText("");
                    mStarTime = "";
                    mEndTime = "";
                    basePage = 1;
                    setDatas(basePage,"","");
                }
            }
        });
    }

    /**
     * For example, a date on 5 March 2021 gives "2021-03-05", the same format used for mStarTime,
     * mEndTime and the text fields.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * page selects which slice to fetch; begin and end are date strings or "" for no bound. Each
     * call takes a new number from mLatestRequest, and only the reply carrying the latest number
     * is applied.
     */
    private void setDatas(int page,String begin,String end){
        mIsLoading = true;
        final int request = ++mLatestRequest;
        BranetorHttpManager.getInstance().requestFinishflowpacket(page,begin,end, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.finishflowpacketResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.finishflowpacketResponse data) {
                // A superseded reply leaves the list and the loading state alone; the callback of
                // the newer request finishes the refresh views and clears mIsLoading.
                if (request != mLatestRequest) {
                    return;
                }
                if (success){
                    if (data.status == 0){
                        if (data.data.getIntegralRecordList().size() > 0){
                            // Page 1 replaces the list, and any later page is appended. basePage
                            // moves forward only when rows arrived, so the next load-more asks for
                            // the page after the last one received.
                            if (page == 1){
                                arrayBeans.clear();
                            }
                            arrayBeans.addAll(data.data.getIntegralRecordList());
                            adapter.notifyDataSetChanged();
                            basePage ++;
                        }else {
                            // An empty first page must still clear the old rows, otherwise a
                            // narrower date range would keep showing results from the previous
                            // query.
                            if (page == 1){
                                arrayBeans.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // A page with at least DEFAULT_PAGE_SIZE rows means more may follow; a
                        // shorter page, including an empty one, turns load-more off until a later
                        // reply turns it back on.
                        if (data.data.getIntegralRecordList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE){
                            mCanLoading = true;
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            mCanLoading = false;
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }else {
                        PublicFunction.showMsg(MyPowerPacksDetailActivity.this,message);
                    }

                }else {
                    PublicFunction.showMsg(MyPowerPacksDetailActivity.this,message);
                }
                // Both indicators are closed on every path that reaches here, since the same
                // method serves the initial load, refresh, load-more and filter changes.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsLoading = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // topLeftImage is the only view this class registers with this listener.
        switch (view.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.topRightImage:
                FragmentManager fManager = getSupportFragmentManager();
                if (mShareDialog == null) {
                    // The share dialog is created once and reused on later taps.
                    mShareDialog = new ShareDialog();
                }
                mShareDialog.show(fManager,"GOODSDIALOG");
                // The Weibo option is set after show is called, on the same dialog instance each
                // time.
                mShareDialog.setWeiboVisible(true);
                break;
            case R.id.btn_pay:
                // A new download view and dialog are built on every tap, and the download view is
                // used as the dialog's content.
                AddDownloadView addDownloadView = new AddDownloadView(MyPowerPacksDetailActivity.this, AliyunScreenMode.Small);
                AlivcShowMoreDialog moreDialog = new AlivcShowMoreDialog(MyPowerPacksDetailActivity.this, AliyunScreenMode.Small);
                moreDialog.setContentView(addDownloadView);
                moreDialog.show();
                break;
        }
    }

}
