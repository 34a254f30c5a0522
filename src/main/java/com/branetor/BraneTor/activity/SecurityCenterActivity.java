/*
 * Runs the security-center screen, where the user sets, changes or recovers a payment password,
 * opens the bank card list, or opens the binding dialog. onCreate styles the status bar, inflates
 * the layout and binds the views, then wires click listeners and shows or hides rows based on the
 * pay-password flag in the app-wide user info. onClick dispatches on the view id. The change and
 * recover flows chain two dialogs: confirming the first opens the second, then closes the first
 * 500 ms later. The class also answers the storage-permission result with a dialog that leads to
 * the app's settings, and builds item lists and image views from fixed arrays.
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
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.Dialog.BindingZhiFuBaoDialog;
import com.branetor.BraneTor.Dialog.SettingPayPsw1Dialog;
import com.branetor.BraneTor.Dialog.SettingPayPswDialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.TeamListAdapter;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.activity.MutiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 安全中心
 */


public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only a permission result carrying this code reaches the denial check in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    int totalHeight = 0;
    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;




    private int totalPage;

    private List<View> viewPagerList;

    private int mPageSize = 6;


    private List<ScenesModel> listDatas;
    private List<ScenesModel> listDatas1;

    private TeamListAdapter teamAdapter;


    /**
     * Seven entries, all the same string resource; setDatas turns each one into a ScenesModel with
     * a local mipmap, so listDatas ends up with seven items.
     */
    private int[] modules = new int[]{
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player
    };

    /**
     * Eight image addresses; setDatas pairs each with the label at modules[1], so listDatas1 holds
     * eight items while listDatas holds seven.
     */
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
    private int currentPage;
    @BindView(R.id.ll_pay_psw)
    LinearLayout llPayPsw;
    @BindView(R.id.ll_bank_num)
    LinearLayout llBankNum;
    @BindView(R.id.ll_banding_zifubao)
    LinearLayout llBandingZifubao;
    @BindView(R.id.ll_modify_pay_psw)
    LinearLayout llModifyPayPsw;
    @BindView(R.id.ll_found_pay_psw)
    LinearLayout llFoundPayPsw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏的颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);

        setContentView(R.layout.activity_security_center);
        // Must run after setContentView, because the bindings look views up in the inflated
        // layout; until then every @BindView field is null.
        ButterKnife.bind(this);


        // Order matters: iniViews needs the bound fields, and buildHomeItem reads listDatas, so
        // setDatas must run before it or listDatas is still null.
        iniViews();
        setDatas();
        initBottom();
        buildHomeItem();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // One denied permission is enough to clear the flag; an empty grantResults array
                // leaves it true, so no dialog appears.
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (!allGranted) {
                    showPermissionDialog();
                }
                break;
        }
    }

    /**
     * Cached so that repeated denials reuse one dialog rather than stacking new ones.
     */
    AlertDialog openAppDetDialog = null;

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\","
                + "否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI points the system settings at this app's own details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NO_HISTORY keeps the settings page off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });

        // Back presses and outside touches do not close the dialog, so the user must pick one of
        // the two buttons.
        builder.setCancelable(false);

        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // A builder is made on each call, but only the first call's dialog is kept; later builders
        // are discarded.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        // The isShowing check stops show() from being called again on a dialog that is already
        // visible.
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    private void iniViews() {

        //顶部导航栏的设置
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);

        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("安全中心");

        llPayPsw.setOnClickListener(this);
        llBankNum.setOnClickListener(this);
        llBandingZifubao.setOnClickListener(this);

        // When the user already has a payment password, the "set" row is hidden and the "change"
        // and "recover" rows are shown and made clickable; otherwise those two rows keep their
        // layout visibility and get no listener.
        if (MutiApplication.getInstance().getBjUserInfo().getUserPayPassword()) {

            llPayPsw.setVisibility(View.GONE);
            llModifyPayPsw.setVisibility(View.VISIBLE);
            llFoundPayPsw.setVisibility(View.VISIBLE);

            llModifyPayPsw.setOnClickListener(this);
            llFoundPayPsw.setOnClickListener(this);
        }

    }

    private void setDatas() {

        listDatas = new ArrayList<ScenesModel>();
        listDatas1 = new ArrayList<ScenesModel>();

        for (int i = 0; i < modules.length; i++) {
            listDatas.add(new ScenesModel(getResources().getString(modules[i]), R.mipmap.shophead));
        }

        for (int i = 0; i < urlImage.length; i++) {
            // Always uses modules[1], so every item gets the same label; the index is valid
            // because modules has seven entries.
            listDatas1.add(new ScenesModel(getResources().getString(modules[1]), urlImage[i]));
        }

    }

    String[] permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * description:构建Banner
     */
    private void buildHomeItem() {

        // One image per item, so totalPage equals the item count, seven here.
        totalPage = listDatas.size();
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < listDatas.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each view shows the mipmap resource that setDatas stored in the model.
            imageView.setImageResource(listDatas.get(i).getImgRes());
            viewPagerList.add(imageView);

        }

    }

    /**
     * @Title: setGridViewMatchParent
     * @Description: gridview setmatchParent
     */
    public static void setGridViewMatchParent(Context pContext, ListView gridView, ListAdapter gridAdapter) {
        // This local shadows the instance field of the same name; the method is static and never
        // touches the field.
        int totalHeight = 0;
        if (gridAdapter == null) {
            return;
        }
        for (int i = 0, len = gridAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // Each item view is inflated fresh (null convertView) just to be measured.
            View listItem = gridAdapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
            // regardless of the list's width.
            listItem.measure(0, 0);                // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Example: three items of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px; Math.max
        // keeps the divider term at zero for an empty adapter.
        params.height = totalHeight + (gridView.getDividerHeight() * Math.max(gridAdapter.getCount() - 1, 0));//GridView的总高度=(每项的总高度)+每一项分割线的总高度
        gridView.setLayoutParams(params);
    }

    private void initBottom() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_psw:
                SettingPayPsw1Dialog dialog = new SettingPayPsw1Dialog(this, "设置支付密码");
                dialog.show();
                dialog.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {


                        // Re-reads the flag after confirmation, so the rows switch only if the
                        // user info now reports a payment password; the dialog is dismissed either
                        // way.
                        if (MutiApplication.getInstance().getBjUserInfo().getUserPayPassword()) {

                            llPayPsw.setVisibility(View.GONE);
                            llModifyPayPsw.setVisibility(View.VISIBLE);
                            llFoundPayPsw.setVisibility(View.VISIBLE);

                            llModifyPayPsw.setOnClickListener(SecurityCenterActivity.this);
                            llFoundPayPsw.setOnClickListener(SecurityCenterActivity.this);
                        }
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.ll_bank_num:

                // The bank list opens only for certified users; everyone else gets the message
                // from R.string.real_name.
                if (MutiApplication.getInstance().getBjUserInfo().getUserIscertification()) {
                    startActivity(new Intent(SecurityCenterActivity.this, MyBankListActivity.class));
                } else {
                    PublicFunction.showMsg(this, getString(R.string.real_name));
                }

                break;
            case R.id.ll_banding_zifubao:
                BindingZhiFuBaoDialog bindingZhiFuBaoDialog = new BindingZhiFuBaoDialog(this);
                bindingZhiFuBaoDialog.show();
                break;
            case R.id.ll_modify_pay_psw:
                SettingPayPswDialog modifyPayPswDialog = new SettingPayPswDialog(this, "修改支付密码");

                modifyPayPswDialog.show();
                modifyPayPswDialog.setOnConfirmclickListener(new SettingPayPswDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // The second step of the change flow reuses the same dialog class as
                        // "set", with the change title.
                        SettingPayPsw1Dialog modifyPayPsw1 = new SettingPayPsw1Dialog(SecurityCenterActivity.this, "修改支付密码");
                        modifyPayPsw1.show();
                        modifyPayPsw1.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                            @Override
                            public void onConfirm() {

                                modifyPayPsw1.dismiss();
                            }

                        });
                        // The first dialog closes 500 ms after the second one opens; Handler()
                        // posts to the looper of the current thread, which here is the main thread
                        // running onClick.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                modifyPayPswDialog.dismiss();
                            }
                        }, 500);
                    }

                });
                break;
            case R.id.ll_found_pay_psw:
                SettingPayPswDialog foundPayPswDialog = new SettingPayPswDialog(this, "找回支付密码");
                foundPayPswDialog.show();
                foundPayPswDialog.setOnConfirmclickListener(new SettingPayPswDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // The second step of the recover flow, built the same way as the change
                        // flow.
                        SettingPayPsw1Dialog foundPayPsw1 = new SettingPayPsw1Dialog(SecurityCenterActivity.this, "找回支付密码");
                        foundPayPsw1.show();
                        foundPayPsw1.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                            @Override
                            public void onConfirm() {

                                foundPayPsw1.dismiss();
                            }

                        });
                        // Same 500 ms delayed close of the first dialog as in the change flow.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                foundPayPswDialog.dismiss();
                            }
                        }, 500);
                    }

                });
                break;
            case R.id.topLeftImage:
                // The top-left back control closes this screen.
                finish();
                break;
        }
    }

}
