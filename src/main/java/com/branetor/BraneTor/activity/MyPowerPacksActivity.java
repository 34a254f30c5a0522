/*
 * Shows the user's energy-pack summary: total points, today's watched seconds against the daily
 * countdown, a ring animated to that percentage, and a list of pack entries. onCreate wires the
 * views, builds the adapter over listDatas and then requests the data. The response callback fills
 * the texts, appends to listDatas and starts the ring animation. listDatas is shared with the
 * adapter, so the callback adds to it and notifies the adapter rather than replacing it. The
 * header and the top-right icon open the detail screen, and the finish button closes this screen
 * and sends a broadcast.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.FreezeGridAdapter;
import com.branetor.BraneTor.adapter.MyPowerListAdapter;
import com.branetor.BraneTor.bean.FindBean;
import com.branetor.BraneTor.bean.MyflowpacketBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.view.CircularProgressView;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.mt.mtloadingmanager.LoadingManager;

import java.util.ArrayList;
import java.util.List;

public class MyPowerPacksActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.fl_myall_point)
    FrameLayout flMyallPoint;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_look_more)
    LinearLayout llLookMore;
    @BindView(R.id.tv_getpoint)
    TextView tvGetpoint;
    @BindView(R.id.bt_gotofinish)
    Button btGotofinish;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;
    @BindView(R.id.topRightImage)
    ImageView topRightImage;
    @BindView(R.id.hpbwn)
    CircularProgressView hpbwn;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private CircularProgressView barWithNumber;
    private ViewGroup points;
    private ImageView topLeftImage;
    private List<View> viewPagerList;
    private List<FindBean> arrayBeans;
    private List<MyflowpacketBean.MyflowpacketList> listDatas = new ArrayList<>();
    private int totalPage = 6;
    private int mPageSize = 6;
    private int currentPage;
    /**
     * Sized by mPageSize, which is already 6 here because fields are initialized in declaration
     * order.
     */
    private ImageView[] ivPoints = new ImageView[mPageSize];
    private LoadingManager loadingManager;
    private FreezeGridAdapter fucanAdapter;
    private MyPowerListAdapter adapter;
    private String[] modules = {
            "返佣积分",
            "购物积分",
            "阅读积分",
            "推广积分",
            "代理积分"
    };
    private int poingtflag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_power_packs_layout);
        ButterKnife.bind(this);
        iniViews();
        setDatas();
        // initBottom must run before getMyflowpacket, because the response callback calls
        // adapter.notifyDataSetChanged.
        initBottom();
        getMyflowpacket();
    }

    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("我的能量包");
        // topRightImage is bound by ButterKnife, so this relies on bind having run first.
        topRightImage.setImageDrawable(getResources().getDrawable(R.mipmap.fucan_more));
        topRightImage.setVisibility(View.VISIBLE);
        topRightImage.setOnClickListener(this);
        flMyallPoint.setOnClickListener(this);
        llLookMore.setOnClickListener(this);
        btGotofinish.setOnClickListener(this);
        // The same view as the bound hpbwn field; the animation thread drives it through this
        // reference.
        barWithNumber = findViewById(R.id.hpbwn);
    }

    private void setDatas() {
        arrayBeans = new ArrayList<>();
        // Ten entries, all sharing one image URL.
        for (int i = 0; i < 10; i++) {
            FindBean findBean = new FindBean();
            findBean.setImgURL("http://media.example/pic/ad1.png");
            arrayBeans.add(findBean);
        }
    }

    private void getMyflowpacket() {
        BranetorHttpManager.getInstance().requestMyflowpacket(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.myflowpacketResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.myflowpacketResponse data) {
                // isSuccess is tested first, so data is read only after a successful call.
                if (!isSuccess || data.status != 0) {
                    PublicFunction.showMsg(MyPowerPacksActivity.this, message);
                    return;
                }
                tvGetpoint.setText(data.data.getTotalFlowPacketIntegral());
                tvSeconds.setText(data.data.getNowDayViewNum() + "s");
                // The task counts as done, and the button is locked, once today's seconds reach
                // the countdown value.
                if (data.data.getNowDayViewNum() >= data.data.getShortVideoCountDown()) {
                    btGotofinish.setEnabled(false);
                    btGotofinish.setText("已完成");
                }

                // Rows are appended, not replaced, so each successful call adds to what listDatas
                // already holds; an empty response list leaves the rows and the look-more link as
                // they were.
                if (data.data.getFlowPacketList().size() > 0) {
                    listDatas.addAll(data.data.getFlowPacketList());
                    adapter.notifyDataSetChanged();
                    PublicFunction.setListViewHeightBasedOnChildren(listView);

                    // More than three rows reveals the look-more link; with three or fewer it
                    // keeps its layout state.
                    if (listDatas.size() > 3) {
                        llLookMore.setVisibility(View.VISIBLE);
                    }
                }
                // The countdown is passed as the format argument of the max_sec_hint string.
                tvSec.setText(getString(R.string.max_sec_hint, data.data.getShortVideoCountDown()));

                // Animate the ring up to today's watched percentage
                new Thread(new Runnable() {
                    public void run() {
                        int progress = 0;
                        // The target is today's seconds as a whole percentage of the countdown.
                        // For example, 30 of 120 gives 25, so the ring steps 0 to 25, 26 steps at
                        // 20 ms each, about 0.5 s. A countdown of 0 has nothing to watch, so the
                        // ring fills.
                        while (progress <= (data.data.getShortVideoCountDown() == 0 ? 100 : data.data.getNowDayViewNum() * 100 / data.data.getShortVideoCountDown())) {
                            try {
                                Thread.sleep(20);
                                // progress++ sets the current value and then increments, so the
                                // last value set equals the target. Integer division truncates: 50
                                // of 120 gives 41. A day above the countdown, such as 150 of 120,
                                // gives 125. An interrupted sleep skips that step without
                                // advancing progress.
                                barWithNumber.setProgress(progress++);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    private void initBottom() {
        adapter = new MyPowerListAdapter(this, listDatas);
        listView.setAdapter(adapter);
        PublicFunction.setListViewHeightBasedOnChildren(listView);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_look_more:
                // Passes the full row count to the adapter, then hides the link, since every
                // loaded row has now been requested.
                adapter.setItemCount(listDatas.size());
                adapter.notifyDataSetChanged();
                PublicFunction.setListViewHeightBasedOnChildren(listView);
                llLookMore.setVisibility(View.GONE);
                break;
            case R.id.bt_gotofinish:
                // finish only schedules the close, so the broadcast below is still sent.
                finish();
                Intent intent = new Intent();
                intent.setAction("SELECT1");
                sendBroadcast(intent);

                break;
            case R.id.btn_pay:
                AddDownloadView addDownloadView = new AddDownloadView(this, AliyunScreenMode.Small);
                AlivcShowMoreDialog dialog = new AlivcShowMoreDialog(this, AliyunScreenMode.Small);
                dialog.setContentView(addDownloadView);
                dialog.show();
                break;
            case R.id.fl_myall_point:
                // The header and the top-right icon both open the same detail screen.
                startActivity(new Intent(MyPowerPacksActivity.this, MyPowerPacksDetailActivity.class));

                break;
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.topRightImage:
                startActivity(new Intent(MyPowerPacksActivity.this, MyPowerPacksDetailActivity.class));
                break;
            default:
                break;
        }
    }

}
