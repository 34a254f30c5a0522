/*
 * Shows the user's frozen points: a total and a grid of per-category entries, both loaded once
 * from one HTTP request when the screen is created. The grid adapter is built only after a
 * successful response, from the same list the response filled. Tapping a grid cell, or the
 * all-points frame, opens FreezePointDetailActivity with a position flag and the whole list, so
 * the detail screen works from data already fetched here.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.FocusAndFansListAdapter;
import com.branetor.BraneTor.adapter.FreezeGridAdapter;
import com.branetor.BraneTor.bean.MyfrozenintegralBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//冻结积分
public class FreezePointActivity extends BaseActivity implements  View.OnClickListener{
    private ImageView topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.fl_myall_point)
    FrameLayout flMyallPoint;
    @BindView(R.id.bottGridView)
    GridView bottGridView;
    private ViewGroup points;
    private FreezeGridAdapter fucanAdapter;
    private FocusAndFansListAdapter shopAdapter;
    private int currentPage;
    private int totalPage=6;
    private int mPageSize=6;
    @BindView(R.id.tv_fzNum)
    TextView tvFzNum;
    private List<View> viewPagerList;
    private ImageView[] ivPoints=new ImageView[6];//小圆点图片的集合
    private String[] modules={"收佣积分","购物积分","阅读积分","推广积分","服务积分"};
    /**
     * Filled by the response and passed to the grid adapter and to the detail screen.
     */
    private List<MyfrozenintegralBean.MyfrozenintegralList> listDatas=new ArrayList<>();
    private int poingtflag=0;

    private static final int PERMISSION_REQUEST_CODE = 1001;
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeze_point_layout);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            poingtflag = bundle.getInt("poingtflag");
        }
        ButterKnife.bind(this);
        iniViews();
        // Runs once per onCreate; there is no refresh, so the screen shows what this one request
        // returned.
        setDatas();

    }



    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("我的赋能积分");
        flMyallPoint.setOnClickListener(this);

    }

    private void setDatas() {
        BranetorHttpManager.getInstance().requestMyfrozenintegral(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.myfrozenintegralResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.myfrozenintegralResponse httpResponse) {
                // Only status 0 counts as success. On failure the message is shown and the grid
                // gets no adapter.
                if (isSuccess &&httpResponse.status==0) {


                        // Appends to the list; since setDatas runs once, the list holds only this
                        // response's entries.
                        listDatas.addAll(httpResponse.data.getIntegralInfo());
                        // Adding "" turns the total into a String, so setText shows it as text.
                        tvFzNum.setText(httpResponse.data.getTotalIntegralNum()+"");

                    // The grid is built here, after the list is filled, so the adapter starts with
                    // the data.
                    initBottom();
                }else {
                    PublicFunction.showMsg(FreezePointActivity.this,message);
                }

            }
        });
    }

    private void initBottom() {

            fucanAdapter=new FreezeGridAdapter(this,listDatas);
            bottGridView.setAdapter(fucanAdapter);
            bottGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent(FreezePointActivity.this,FreezePointDetailActivity.class);
                    // Grid positions are shifted by one so that 0 stays free for the all-points
                    // entry: the first cell sends 1, the second sends 2.
                    intent.putExtra("poingtflag",i+1);
                    // listDatas is an ArrayList, so the cast to Serializable is valid for the list
                    // object itself.
                    intent.putExtra("MyfrozenintegralList", (Serializable) listDatas);

                    startActivity(intent);
                    Log.i("TAG","position的值为："+i);
                }
            });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topLeftImage:
                this.finish();
                break;
            case R.id.btn_pay:// 弹出下载视图
                AddDownloadView addDownloadView = new AddDownloadView(this,AliyunScreenMode.Small);
                AlivcShowMoreDialog alivcShowMoreDialog = new AlivcShowMoreDialog(this,AliyunScreenMode.Small);
                alivcShowMoreDialog.setContentView(addDownloadView);
                alivcShowMoreDialog.show();
                break;
            case R.id.fl_myall_point://我的全部积分
                // The list is empty before the response arrives, after a failure, or when the
                // server sent no entries; in each case only a message is shown.
                if (listDatas.size()>0){
                    Intent intent=new Intent(this,FreezePointDetailActivity.class);
                    intent.putExtra("poingtflag",0);
                    intent.putExtra("MyfrozenintegralList", (Serializable) listDatas);
                    startActivity(intent);
                }else {
                    PublicFunction.showMsg(this, "暂无数据");
                }

                break;
        }
    }
}
