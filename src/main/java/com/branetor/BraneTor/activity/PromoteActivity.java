/*
 * Shows the user's promotion posters in a swiping pager and lets the user save the current poster
 * to the gallery, share it, or scan a QR code. On creation it binds views, asks for storage
 * permissions if they are missing, wires click handlers, then requests poster URLs from the
 * server. The request callback fills posterUrls and builds posterAdapter, which the save and share
 * actions later read through getPrimaryItem. Scanning first checks camera permission, and the
 * scanned text comes back through onActivityResult with request code 156. There it is decrypted to
 * a business id and opened in ShopDetailActivity.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.HorizontalViewPagerAdapter;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.DES;
import com.branetor.BraneTor.utils.PermissionUtils;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.widget.DepthPageTransformer;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.utils.FixedToastUtils;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.google.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 推广码界面
 */
public class PromoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreate; it only gets an adapter once the poster request returns at
     * least one URL.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    int totalHeight = 0;

    private ImageView topLeftImage;
    private TextView topTextView;

    /**
     * Filled by setDatas with one entry per modules element; buildHomeItem reads it, so setDatas
     * must run first.
     */
    private List<ScenesModel> listDatas;

    /**
     * Request code for the camera permission; it differs from PERMISSION_REQUEST_CODE so
     * onRequestPermissionsResult can tell the two requests apart.
     */
    private static final int REQ_CODE_PERMISSION = 0x1111;//打开扫一扫的允许权限状态码
    /**
     * Poster image URLs from the server; initBottom hands this list to the adapter, and an empty
     * list hides the share buttons instead.
     */
    private List<String> posterUrls = new ArrayList<>();
    /**
     * Created on the first top-right click and reused on later clicks.
     */
    private ShareDialog mShareDialog;
    /**
     * Stays null until posters arrive; onClick and share check it to decide whether there is a
     * poster to save or share.
     */
    private HorizontalViewPagerAdapter posterAdapter;

    @BindView(R.id.li_qrcode)
    LinearLayout liQrcode;
    @BindView(R.id.li_downPic)
    LinearLayout liDownPic;
    @BindView(R.id.alivc_little_share_session)
    LinearLayout alivcLittleShareSession;
    @BindView(R.id.alivc_little_share_friend)
    LinearLayout alivcLittleShareFriend;
    @BindView(R.id.alivc_little_share_delete)
    LinearLayout alivcLittleShareDelete;

    private int mPageSize = 6;
    private int currentPage;
    private int totalPage;

    private List<View> viewPagerList;

    private int[] modules = {R.string.solution_player, R.string.solution_player,
            R.string.solution_player, R.string.solution_player, R.string.solution_player,
            R.string.solution_player, R.string.solution_player,
    };
    private String[] urlImage = {
            "http://media.example/pic/11.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",
            "http://media.example/pic/55.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",
    };
    /**
     * Storage permissions checked in onCreate; their results come back under
     * PERMISSION_REQUEST_CODE.
     */
    String[] permission= new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
     private static final int PERMISSION_REQUEST_CODE=1001;
    private int requestCode;
    private String[] permissions;
    private int[] grantResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promote);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout; iniViews needs these fields to be non-null.
        ButterKnife.bind(this);

        // The request is asynchronous, so views and data still load while the prompt is open; a
        // denial is handled in onRequestPermissionsResult.
        if(!PermissionUtils.checkPermissionsGroup(this,permission)){
            PermissionUtils.requestPermissions(this,permission,PERMISSION_REQUEST_CODE);
        }

        iniViews();
        getDatas();
    }
@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage counts as granted only if every entry is granted; e.g. read granted but write
        // denied shows the settings dialog. An empty grantResults array leaves allGranted true, so
        // no dialog appears.
        if(requestCode == PERMISSION_REQUEST_CODE){
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted) {

                        showPermissionDialog();
                }
            }

        else if (requestCode == REQ_CODE_PERMISSION) {

                // Only the first result is checked because exactly one permission was requested;
                // an empty array is treated as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //允许权限
                        startCaptureActivityForResult();
                    } else {
                        //拒绝权限
                        FixedToastUtils.show(this, "打开扫一扫功能必须同意访问相机权限哦");
                    }
            }
    }

   /**
    * Cached so that repeated denials reuse one dialog instead of building a new one each time.
    */
   AlertDialog openAppDetDialog=null;
    private void showPermissionDialog() {
        if (openAppDetDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.app_name)+"需要访问 \"外部存储器读写权限\"," +
                    "否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");

            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The package URI opens the system details page for this app, where the user
                    // can grant storage access.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            });

            // Not cancelable, so the user must press a button; the negative button only dismisses
            // the dialog.
            builder.setCancelable(false);
            builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            openAppDetDialog = builder.create();
        }

        // The isShowing check stops a second show call while the dialog is already on screen.
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }
    /**
     * 初始页面
     */
    private void iniViews() {
        // The top-bar views are found with findViewById rather than ButterKnife; this activity is
        // the click listener for all of them, and onClick tells them apart by view id.
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("我的推广码");

        liQrcode.setOnClickListener(this);
        liDownPic.setOnClickListener(this);
        alivcLittleShareSession.setOnClickListener(this);
        alivcLittleShareFriend.setOnClickListener(this);
        alivcLittleShareDelete.setOnClickListener(this);
    }

    /**
     * 获取页面数据
     */
    private void getDatas() {
        // On success with status 0, the URLs are appended and the pager is built, using the
        // register URL as the QR code text; otherwise errorMsg is shown. The status is only read
        // when isRequestSuccess is true, because && short-circuits.
        BranetorHttpManager.getInstance().requestListapppromotionposter(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListapppromotionPosterResponse>() {
            @Override
            public void onResponse(boolean isRequestSuccess, String errorMsg, BranetorHttpResponse.ListapppromotionPosterResponse data) {
                if (isRequestSuccess && data.status == 0) {//请求成功
                    // addAll appends rather than replaces, so each successful response adds its
                    // URLs after any already in the list.
                    posterUrls.addAll(data.data.getPromotionList());
                    initBottom(data.data.gethRegisterUrl());
                } else {
                    PublicFunction.showMsg(PromoteActivity.this,errorMsg);
                }
            }
        });

    }

    /**
     * Builds one ScenesModel per modules entry, seven in all, each with the same mipmap image, and
     * replaces posterUrls with a new empty list.
     */
    private void setDatas() {
        listDatas = new ArrayList<ScenesModel>();
        posterUrls = new ArrayList<String>();
        for (int i = 0; i < modules.length; i++) {
            listDatas.add(new ScenesModel(getResources().getString(modules[i]),R.mipmap.shophead));
        }
    }


    private void buildHomeItem() {
        // One page per list entry, e.g. seven pages for the seven modules entries.
        totalPage = listDatas.size();
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < listDatas.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(listDatas.get(i).getImgRes());
            viewPagerList.add(imageView);

        }
    }

    private void initBottom(String qrCode) {

        if(posterUrls.size()>0) {
            posterAdapter = new HorizontalViewPagerAdapter(this, posterUrls, qrCode);
            mViewPager.setAdapter(posterAdapter);

            // With more than two posters the pager starts on the second one, so there is a
            // neighbour on each side; e.g. 3 posters start at item 1, while 2 posters start at
            // item 0.
            mViewPager.setCurrentItem(posterUrls.size() > 2 ? 1 : 0);

            mViewPager.setPageTransformer(false, new DepthPageTransformer());
            // Keeps two pages on each side of the current one alive, so nearby posters are not
            // rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(2);
        }else {
            // INVISIBLE keeps the layout space. liDownPic stays visible, and tapping it then finds
            // posterAdapter null and shows a message.
            alivcLittleShareSession.setVisibility(View.INVISIBLE);
            alivcLittleShareFriend.setVisibility(View.INVISIBLE);
            PublicFunction.showMsg(this,"没有可用的推广码");
        }

    }


    /**
     * 保存图片
     *
     * @param view 要保存的视图
     * @param bitName 文件名（不含扩展名）
     */
    public void saveBitmap(View view, String bitName) {
        String fileName = bitName + ".png";
        // The bitmap matches the view's laid-out size; a view with zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap mbitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mbitmap);
        view.draw(canvas);


        Log.e("TIKTOK", "保存图片");
        // The file goes to DCIM/Screenshots under a fixed name, so each save overwrites the
        // previous file of that name.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots/" + fileName);
        // Creates the Screenshots folder if it is missing; if the folder can't be created,
        // FileOutputStream below fails with FileNotFoundException.
        f.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            mbitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(f);
            // The media-scanner broadcast lets the gallery index the new file so the user can see
            // it there.
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            PublicFunction.showMsg(PromoteActivity.this,"保存到相册成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            PublicFunction.showMsg(PromoteActivity.this,"保存到相册失败");
        } catch (IOException e) {
            e.printStackTrace();
            PublicFunction.showMsg(PromoteActivity.this,"保存到相册失败");
        }
    }

    /**
     * 开启扫一扫界面
     */
    private void startCaptureActivityForResult() {
        Intent intent = new Intent(PromoteActivity.this, CaptureActivity.class);
        // Request code 156 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(intent, 156);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                AddDownloadView addDownloadView =
                        new AddDownloadView(this,AliyunScreenMode.Small);
                AlivcShowMoreDialog alivcShowMoreDialog = new AlivcShowMoreDialog(this,AliyunScreenMode.Small);
                alivcShowMoreDialog.setContentView(addDownloadView);
                alivcShowMoreDialog.show();
                break;
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.li_qrcode://打开二维码扫描
                // Without camera permission the scanner is not opened directly; the grant arrives
                // in onRequestPermissionsResult, which then starts it.
                int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    //未受权限  申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_CODE_PERMISSION);
                } else {
                    startCaptureActivityForResult();
                }
                break;
            case R.id.li_downPic:
                if (posterAdapter != null) {
                    // Saves whichever poster page the pager currently treats as primary, always
                    // under the name branetor_share.png.
                    saveBitmap(posterAdapter.getPrimaryItem(), "branetor_share");
                } else {
                    PublicFunction.showMsg(PromoteActivity.this,"没有可用的模板");
                }
                break;
            case R.id.topRightImage:   //点击右上角分享按钮
                FragmentManager fm = getSupportFragmentManager();
                if(mShareDialog == null){
                    mShareDialog = new ShareDialog();
                }
                // setWeiboVisible is called after show on the same dialog instance each time.
                mShareDialog.show(fm,"GOODSDIALOG");
                mShareDialog.setWeiboVisible(true);
                break;
            // The two booleans select the target: session passes (true, false), friend passes
            // (false, false), and the delete view passes (false, true) for the weiboshareBmp path.
            case R.id.alivc_little_share_session: //微信朋友圈分享
                share(true,false);
                break;
            case R.id.alivc_little_share_friend://微信好友分享
                share(false,false);
                break;
            case R.id.alivc_little_share_delete://微博分享
                share(false,true);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     * @param flag true：微信朋友圈 false：微信好友
     * @param isWeibo 是否分享到微博
     */
    private void share(Boolean flag,Boolean isWeibo) {
        // Draws the current poster page into a bitmap the same way saveBitmap does; isWeibo is
        // checked first, and flag only matters when isWeibo is false.
        if (posterAdapter!=null){
            View view = posterAdapter.getPrimaryItem();
            Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( bitmap );
            view.draw( canvas );
            if(isWeibo) {
                PublicFunction.weiboshareBmp(PromoteActivity.this,bitmap);
            }else {
                PublicFunction.weicatshareBmp(PromoteActivity.this, bitmap, flag);
            }
        }else {
            PublicFunction.showMsg(PromoteActivity.this,"没有可用的模板");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only code 156 with RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 156) {
                String result = data.getStringExtra("qr_scan_result");
                //将扫描出的信息显示出来
                Intent detailIntent = new Intent(PromoteActivity.this, ShopDetailActivity.class);
                try {
                    // The scanned text must decrypt to a decimal integer; a decryption error,
                    // non-numeric text or a null result throws, and the catch shows the
                    // unsupported-code message instead of opening the detail screen.
                    detailIntent.putExtra("BusinessId", Integer.valueOf(DES.decryptDES(result)));
                    detailIntent.putExtra("ISscan", true);
                    startActivity(detailIntent);
                } catch (Exception e) {
                    PublicFunction.showMsg(PromoteActivity.this,"不支持的二维码类型");
                    e.printStackTrace();
                }
            }
        }
    }

}
