/*
 * Shows the beginner-tutorial screen. onCreate sets a white status bar with dark text, inflates
 * activity_new_tutorial, binds it with ButterKnife and sets up the title bar with a back button
 * and the tutorial title; setDatas has an empty body. A storage-permission denial under request
 * code 1001 opens a non-cancelable dialog that links to this app's system details page. The static
 * setGridViewMatchParent sizes a ListView to the summed height of its rows plus dividers, so that
 * the list can sit inside a scrolling parent without scrolling itself.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.MessageListAdapter;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:新手教程
 */

public class NewTutorialActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout topLeftImage;
    private TextView topTextView;
    private List<ScenesModel> listDatas;
    private int currentPage;
    private int totalPage;
    private List<View> viewPagerList;
    int totalHeight = 0;
    private ShareDialog mShareDialog;
    private int mPageSize = 6;
    private String messageId = null;

    private MessageListAdapter teamAdapter;
    private List<ScenesModel> listDatas1;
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
        setContentView(R.layout.activity_new_tutorial);
        // bind must follow setContentView so that ids resolve against this layout.
        ButterKnife.bind(this);

        iniViews();
        setDatas();
    }

    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQUEST_CODE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1001 is handled; an empty grantResults array keeps isAllGranted true, so no
        // dialog is shown.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                // The first denied permission ends the loop; one denial among several is enough to
                // show the dialog.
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
     * Built on the first call and reused afterwards; isShowing keeps the dialog from being shown
     * twice.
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
                // The package: URI targets this app's own details page in system settings.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The dialog can be closed only by its buttons; the negative one just dismisses it.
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
            openAppDetDialog.show();
        }
    }

    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        // The back button is hidden by default in the title bar and closes the screen through
        // onClick.
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("新手教程");
    }


    private void buildHomeItem() {
        totalPage = listDatas.size();
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < listDatas.size(); i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(listDatas.get(i).getImgRes());
            viewPagerList.add(view);
        }

    }

    /**
     * Gives the ListView a fixed height equal to all rows stacked, by inflating and measuring
     * every row once.
     */
    public static  void  setGridViewMatchParent(Context context ,ListView mainSalelistView, ListAdapter mainSaleAdapter)
    {
        // With no adapter the list keeps its current height.
        if(mainSaleAdapter==null)
        {
            return;
        }
        int totalHeight = 0;
        // len caches the row count for the loop; getCount is read again below for the divider
        // total.
        for(int i=0,len=mainSaleAdapter.getCount(); i<len; i++)
        {
            // A null convertView makes the adapter build a fresh row each time. measure(0, 0)
            // passes UNSPECIFIED specs, so each row reports its natural height.
            View view = mainSaleAdapter.getView(i, null, mainSalelistView);
            view.measure(0, 0);
            totalHeight+=view.getMeasuredHeight();
        }
        // getLayoutParams is null until the ListView has layout params, so the list must already
        // sit in a layout.
        ViewGroup.LayoutParams params = mainSalelistView.getLayoutParams();
        // n rows have n - 1 dividers. For example, 3 rows of 100 px with a 2 px divider give 300 +
        // 2*2 = 304. An empty adapter gives 0 + 2*max(-1, 0) = 0.
        params.height = totalHeight+(mainSalelistView.getDividerHeight()*Math.max(mainSaleAdapter.getCount()-1, 0));
        mainSalelistView.setLayoutParams(params);
    }


    private void initBottom() {
    }

    @Override
    public void onClick(View v) {
        // topLeftImage, the only view given this listener in iniViews, closes the screen.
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
                // Each click builds a new download view and a new small-mode dialog to hold it.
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
