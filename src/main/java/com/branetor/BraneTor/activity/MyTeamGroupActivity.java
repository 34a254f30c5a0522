/*
 * Shows the user's team: a header with portrait, direct-push count, total people count and role,
 * above a paged ListView of direct-push members. onCreate binds the views, wires the
 * pull-to-refresh layout, attaches TeamListAdapter to the shared teamMembers list, then requests
 * the header data once and the member page numbered basePage. Refresh sets basePage back to 1 and
 * reloads, while load-more requests the current basePage. getListDatas advances basePage only when
 * a page comes back non-empty. The mIsLoading and mCanLoading flags, updated in getListDatas and
 * its callback, decide whether either gesture starts a request or just closes its indicator after
 * 1000 ms. A storage-permission result handler can show a dialog that sends the user to this app's
 * system settings page.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.TeamListAdapter;
import com.branetor.BraneTor.bean.MyTeamDirectPushListBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.BraneTor.view.CircleImageView;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:我的团队-小组团队页面
 */

public class MyTeamGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields in this block are filled by ButterKnife.bind(this) in onCreate, so they stay null
     * until setContentView and bind have run.
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_headimage)
    CircleImageView ivHeadimage;
    @BindView(R.id.tv_direct)
    TextView tvDirect;
    @BindView(R.id.tv_totalPeople)
    TextView tvTotalPeople;
    @BindView(R.id.bt_userRole)
    Button btUserRole;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private LinearLayout topLeftImage;
    private TextView topTextView;
    private List<ScenesModel> listDatas;
    private int currentPage;
    private int totalPage;
    private List<View> viewPagerList;
    int totalHeight = 0;
    private ShareDialog mShareDialog;
    private int mPageSize = 6;

    private TeamListAdapter teamAdapter;
    /**
     * Shared by reference with teamAdapter: getListDatas clears and appends to this same list and
     * then calls notifyDataSetChanged, so reassigning the field would leave the adapter showing
     * the old list.
     */
    private List<MyTeamDirectPushListBean.MyTeamDirectPushList> teamMembers = new ArrayList<>();
    private int[] modules = new int[]{
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,};

    private String[] urlImage = new String[]{"http://media.example/pic/11.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",
            "http://media.example/pic/55.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        // bind has to follow setContentView because the bound ids are looked up in this layout.
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);

        // Order matters: iniViews uses refreshLayout, and initBottom must create teamAdapter
        // before getListDatas, whose callback calls teamAdapter.notifyDataSetChanged.
        iniViews();
        initBottom();
        getDatas();
        getListDatas(basePage);
    }

    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQUEST_CODE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1001 are handled. An empty grantResults array, as for an
        // interrupted request, leaves isAllGranted true, so no dialog appears.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // Stops at the first denied entry; for example, read granted and write denied
                // still counts as not all granted.
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (!isAllGranted) {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                showPermissionDialog();
            }
        }
    }

    /**
     * Cached so repeated denials reuse one dialog. It is built only on the first call, so later
     * builders are discarded.
     */
    AlertDialog openAppDetDialog = null;

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\",否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI with this app's package name opens the details page of this app
                // rather than a settings list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK starts Settings in its own task; NO_HISTORY and EXCLUDE_FROM_RECENTS
                // keep that page out of the back stack and the recents list once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so the user has to press one of the two buttons; the negative button
        // only dismisses.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            // The isShowing check keeps a second denial from showing the same dialog twice.
            openAppDetDialog.show();
        }
    }

    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("我的好友");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh during a pending request sends nothing and only closes the header
                // after 1000 ms. Otherwise it restarts from page 1, and the callback then replaces
                // the list.
                if (!mIsLoading) {
                    basePage = 1;
                    getListDatas(basePage);
                } else {
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more needs both no request in flight and a previous full page
                // (mCanLoading); otherwise the footer just closes after 1000 ms.
                if (!mIsLoading && mCanLoading) {
                    getListDatas(basePage);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }


    private void getDatas() {
        BranetorHttpManager.getInstance().requestMyteaminfo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MyTeamResponse>() {
            @Override
            public void onResponse(boolean success, String errorMsg, BranetorHttpResponse.MyTeamResponse data) {
                // status 0 is treated as success; any other status or a transport failure shows
                // errorMsg instead.
                if (success && data.status == 0) {
                    // Glide rejects loads for a destroyed activity, and the response can arrive
                    // after the screen is closed.
                    if (!isDestroyed()) {
                        Glide.with(MyTeamGroupActivity.this).load(data.data.getUserPortrait()).placeholder(R.mipmap.myhead_nomal).into(ivHeadimage);
                        // Concatenating with "" turns the count into text before it reaches
                        // setText.
                        tvDirect.setText("" + data.data.getDirectPushNum());
                        tvTotalPeople.setText("" + data.data.getTotalPeopleNum());
                        btUserRole.setText(data.data.getUserRole());
                    }
                } else {
                    PublicFunction.showMsg(MyTeamGroupActivity.this, errorMsg);
                }
            }
        });
    }

    private void getListDatas(int request_page) {
        // Set before the request so the refresh and load-more listeners ignore gestures until the
        // callback clears it.
        this.mIsLoading = true;
        BranetorHttpManager.getInstance().requestListmyteamdirectpush(request_page, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MyTeamDirectPushListResponse>() {
            @Override
            public void onResponse(boolean success, String errorMsg, BranetorHttpResponse.MyTeamDirectPushListResponse data) {
                // One callback serves the initial load, refresh and load-more, so both indicators
                // are closed whichever one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (success && data.status == 0) {
                    if (data.data.getMyTeamDirectPushList().size() > 0) {
                        // Page 1 replaces the list and later pages append. For example, after a
                        // refresh, page 1 clears the list, adds its rows and sets basePage to 2,
                        // so the next load-more asks for page 2.
                        if (request_page == 1) {
                            teamMembers.clear();
                        }
                        teamMembers.addAll(data.data.getMyTeamDirectPushList());
                        teamAdapter.notifyDataSetChanged();
                        basePage = basePage + 1;
                    } else {
                        // An empty page 1 empties the list. An empty later page changes neither
                        // the list nor basePage, so the same page is asked for again next time.
                        if (request_page == 1) {
                            teamMembers.clear();
                            teamAdapter.notifyDataSetChanged();
                        }
                    }
                    // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one and blocks
                    // load-more until a refresh brings a full page back.
                    if (data.data.getMyTeamDirectPushList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                        mCanLoading = true;
                    } else {
                        mCanLoading = false;
                    }
                } else {
                    PublicFunction.showMsg(MyTeamGroupActivity.this, errorMsg);
                }
                // Cleared on both success and failure, so a failed request does not block later
                // refreshes or load-mores.
                mIsLoading = false;
            }
        });
    }


    /**
     * 设置图片轮播
     */
    private void buildHomeItem() {
        // One FIT_XY ImageView is built per listDatas entry, and totalPage equals the number of views.
        totalPage = listDatas.size();
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < listDatas.size(); i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // getImgRes is used as a drawable resource id.
            view.setImageResource(listDatas.get(i).getImgRes());
            viewPagerList.add(view);
        }
    }

    private void initBottom() {
        // The adapter keeps the teamMembers reference, which getListDatas later fills.
        teamAdapter = new TeamListAdapter(this, teamMembers);
        listView.setAdapter(teamAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only topLeftImage is given this listener in iniViews; it closes the screen.
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;

            case R.id.topRightImage:
                FragmentManager manager = getSupportFragmentManager();
                // The share dialog is created once and reused on later clicks.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog();
                }
                mShareDialog.show(manager, "GOODSDIALOG");
                mShareDialog.setWeiboVisible(true);
                break;
            case R.id.btn_pay:
                // Each click builds a new download view and a new dialog in small screen mode.
                AddDownloadView addDownloadView = new AddDownloadView(this, AliyunScreenMode.Small);
                AlivcShowMoreDialog alivcShowMoreDialog = new AlivcShowMoreDialog(this, AliyunScreenMode.Small);
                alivcShowMoreDialog.setContentView(addDownloadView);
                alivcShowMoreDialog.show();
                break;
        }
    }

    private void setDatas() {
    }


}
