/*
 * Shows a paged list of promotion materials fetched from the server, with pull-to-refresh and
 * load-more, and lets the user share a poster with a QR code added to it. onCreate binds the
 * views, wires the refresh listeners, creates the adapter over listDatas and requests the first
 * page. The setDatas callback fills listDatas and turns load-more on or off from the page size.
 * Tapping a poster opens a ShareDialog; choosing a target loads the poster with Glide, draws a QR
 * code of hRegisterUrl sized from the poster width, merges the two and hands the result to the
 * share helper. mIsLoading, mCanLoading and basePage are shared between the refresh listeners and
 * the response callback to stop overlapping requests.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.MaterialListAdapter;
import com.branetor.BraneTor.bean.ListapppromotionBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.BitmapUtils;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.dialog.ShareDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.encoding.EncodingHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides hosting the list, the activity is its own click listener; iniViews registers it on the
 * top-left back button.
 */
public class MaterialActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout topLeftImage;
    private TextView topTextView;
    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    private int currentPage;

    private MaterialListAdapter materialAdapter;
    private List<View> viewPagerList;

    private int totalPage;
    /**
     * One dialog instance, created lazily and reused by poster clicks and the top-right button, so
     * each poster click replaces the previous item listener.
     */
    private ShareDialog mShareDialog;
    int totalHeight = 0;
    /**
     * Taken from the latest non-empty response and never cleared, so it stays null until a page
     * with rows arrives; every QR code encodes this value rather than a per-promotion one.
     */
    private String hRegisterUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set to white with dark text before the content view is inflated.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.activity_material_layout);
        // Binding must come before iniViews, which configures the bound refreshLayout.
        ButterKnife.bind(this);
        iniViews();
        // The adapter must exist before setDatas, because the response callback calls
        // materialAdapter.notifyDataSetChanged.
        initBottom();
        // The first request uses whatever basePage currently holds; later refreshes reset it to 1
        // explicitly.
        setDatas(basePage);
    }

    private static final int PERMISSION_REQUEST_CODE = 1001;

    String[] permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Only PERMISSION_REQUEST_CODE is handled. One denied entry is enough to show the settings
     * dialog. An empty grantResults array leaves isAllGranted true, so it returns without showing
     * anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 所有的权限都授予了
                return;
            }
            // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
            showPermissionDialog();
        }
    }
    /**
     * Kept across calls so repeated denials reuse one dialog instead of stacking several.
     */
    AlertDialog openAppDetDialog = null;

    /**
     * 显示提示app权限对话框
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\",否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI opens this app's own details page in system settings.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // With these flags, settings runs in its own task and stays out of both the back
                // stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if(openAppDetDialog!=null && !openAppDetDialog.isShowing() ){
            openAppDetDialog.show();
        }
    }

    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("推广素材");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When no request is running, basePage goes back to 1 so the callback replaces the
                // list. During a request, the header simply closes after 1000 ms with no new
                // request.
                if (!mIsLoading) {
                    basePage = 1;
                    setDatas(basePage);
                } else {
                    MaterialActivity.this.refreshLayout.finishRefresh(1000);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also needs mCanLoading, which the last successful response set from
                // its page size; otherwise the footer just closes after 1000 ms.
                if (!mIsLoading && mCanLoading) {
                    setDatas(basePage);
                } else {
                    MaterialActivity.this.refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    private String[] urlImage = new String[]{
            "http://images.example/pic/11.jpeg",
            "http://images.example/pic/22.jpeg",
            "http://images.example/pic/33.jpeg",
            "http://images.example/pic/44.jpeg",
            "http://images.example/pic/55.jpeg",
            "http://images.example/pic/22.jpeg",
            "http://images.example/pic/33.jpeg",
            "http://images.example/pic/44.jpeg",
    };

    private int mPageSize=6;
    /**
     * Requests the given page. Page 1 is a refresh and replaces the list; any other page
     * appends. basePage advances only after a non-empty page, so an empty page is asked for again
     * next time. mIsLoading is cleared in every outcome, failure included.
     */
    private void setDatas(int page) {
        // Set before the request so the listeners ignore pulls made while it is in flight.
        mIsLoading = true;
        BranetorHttpManager.getInstance()
                .requestListapppromotion(page, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListapppromotionResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.ListapppromotionResponse result) {
                        // A status of 0 on a successful call is the only accepted case. Any other
                        // outcome shows the message and leaves listDatas, basePage and the
                        // load-more state unchanged.
                        if (isSuccess && result.status == 0) {
                            if (result.data.getPromotionList().size() > 0) {
                                // Old rows are cleared only once page 1 returns data. A failed
                                // refresh therefore keeps the rows already shown.
                                if (page == 1) {
                                    listDatas.clear();
                                }
                                hRegisterUrl = result.data.gethRegisterUrl();
                                listDatas.addAll(result.data.getPromotionList());
                                materialAdapter.notifyDataSetChanged();
                                // basePage moves on only here, so the next load-more asks for the
                                // page after the one just appended.
                                basePage++;
                            } else {
                                // An empty page 1 means the server has no materials, so the list
                                // is emptied instead of keeping stale rows.
                                if (page == 1) {
                                    listDatas.clear();
                                    materialAdapter.notifyDataSetChanged();
                                }
                            }
                            // A full page (size at least DEFAULT_PAGE_SIZE) means more may follow.
                            // For example, with a page size of 10, a reply of 10 rows keeps
                            // load-more on and a reply of 7 turns it off.
                            if (result.data.getPromotionList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE) {
                                mCanLoading = true;
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                mCanLoading = false;
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            PublicFunction.showMsg(MaterialActivity.this, message);
                        }
                        // Both indicators are closed because this one callback serves refresh and
                        // load-more alike and does not track which gesture started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        mIsLoading = false;
                    }
                });
    }
    private int[] modules=new int[]{
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player };
    /**
     * The adapter holds this same list object, so it is only changed in place and followed by
     * notifyDataSetChanged; reassigning it would leave the adapter on the old list.
     */
    private List<ListapppromotionBean.PromotionList> listDatas=new ArrayList<>();
    private void initBottom() {
        materialAdapter = new MaterialListAdapter(this, listDatas,onClickListener);
        listView.setAdapter(materialAdapter);
    }
    /**
     * The clicked view must be an ImageView whose tag is an Integer index into listDatas; any
     * other view or tag makes the cast throw.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageView imageView = (ImageView) v;
            int position=(Integer) imageView.getTag();
            System.out.println(" position2 :" + position);
            final ListapppromotionBean.PromotionList promotion=listDatas.get(position);
            FragmentManager manager = getSupportFragmentManager();
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog();
            }
            // The listener is set after show and on every click, so the share callbacks capture
            // the promotion for the poster tapped this time.
            mShareDialog.show(manager, "MATERIAL");
            mShareDialog.setWeiboVisible(true);
            mShareDialog.setItemSelectedListener(new ShareDialog.OnItemSelectedListener() {
                @Override
                public void onWechatShareClick(final boolean shareMoments) {
                    // The poster is loaded asynchronously; sharing happens only when Glide
                    // delivers the bitmap, and nothing runs on a load failure.
                    Glide.with(MaterialActivity.this)
                            .asBitmap()
                            .load(promotion.getPromotionPoster())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    // The QR side is 70/300 of the poster width, rounded down to a
                                    // multiple of 29. For a 1080 px poster: 1080*70/300 = 252, and
                                    // 252/29*29 = 232. A poster narrower than 5 px gives 0 and
                                    // shows the error message instead.
                                    int width=resource.getWidth() * 70 / 300;
                                    if (width > 0) {
                                        width = width / 29 * 29;
                                        // The launcher icon is passed along with the URL and size;
                                        // the code is square, width by width.
                                        Bitmap qrBitmap = EncodingHandler.createQRCode(hRegisterUrl, width, width, mIcon);
                                        // The poster, QR code and logo background are merged into
                                        // one bitmap with an empty text argument; shareMoments is
                                        // passed to the share helper to choose the target.
                                        Bitmap sharebitmap = BitmapUtils.mergeBitmap(MaterialActivity.this, resource, qrBitmap, "", R.mipmap.branetor_logo_back);
                                        PublicFunction.weicatshareBmp(MaterialActivity.this, sharebitmap, shareMoments);
                                    } else {
                                        PublicFunction.showMsg(MaterialActivity.this, "分享图片下载异常");
                                    }
                                }
                            });
                }

                @Override
                public void onWeiboShareClick() {
                    Glide.with(MaterialActivity.this)
                            .asBitmap()
                            .load(promotion.getPromotionPoster())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    // Same sizing as onWechatShareClick; this path hands the merged
                                    // bitmap to weiboshareBmp instead.
                                    int width=resource.getWidth() * 70 / 300;
                                    if (width > 0){
                                        width = width / 29 * 29;
                                        Bitmap qrBitmap = EncodingHandler.createQRCode(hRegisterUrl, width, width, mIcon);
                                        Bitmap sharebitmap = BitmapUtils.mergeBitmap(MaterialActivity.this, resource, qrBitmap, "", R.mipmap.branetor_logo_back);
                                        PublicFunction.weiboshareBmp(MaterialActivity.this, sharebitmap);
                                    } else {
                                        PublicFunction.showMsg(MaterialActivity.this, "分享图片下载异常");
                                    }
                                }
                            });
                }
            });
        }
    };

    /**
     * The back button closes the activity. The top-right case reuses mShareDialog under a
     * different tag without setting an item listener. btn_pay shows a new download view inside a
     * new more-options dialog in small screen mode each time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.topRightImage:
                FragmentManager manager = getSupportFragmentManager();
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog();
                }
                mShareDialog.show(manager, "GOODSDIALOG");
                mShareDialog.setWeiboVisible(true);
                break;
            case R.id.btn_pay:
                AddDownloadView addDownloadView = new AddDownloadView(this, AliyunScreenMode.Small);
                AlivcShowMoreDialog mAlivcShareDialog = new AlivcShowMoreDialog(this, AliyunScreenMode.Small);
                mAlivcShareDialog.setContentView(addDownloadView);
                mAlivcShareDialog.show();
                break;
        }
    }

}
