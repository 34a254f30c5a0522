/*
 * Shows the signed-in user's profile (portrait, nickname, real name, phone, sex and signature) and
 * lets the user change the nickname, gender, signature and portrait. onCreate binds the views,
 * wires the click rows and loads the profile through getDatas. Each edit goes through setDatas,
 * which sends one changed field and calls getDatas again on success, so the screen always shows
 * what the server returns. A portrait change first uploads the chosen image and then passes the
 * returned URL to setDatas. A separate handler reacts to denied storage permissions with a dialog
 * that leads to the app's system settings.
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
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.Dialog.EditMyGenderDialog;
import com.branetor.BraneTor.Dialog.EditMyNikeNameDialog;
import com.branetor.BraneTor.Dialog.EditMySignatureDialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.TeamListAdapter;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.BraneTor.view.CircleImageView;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;
import java.util.List;

public class EditMyDataActivity extends BaseActivity implements View.OnClickListener {

    private List<View> viewPagerList;
    private List<ScenesModel> listDatas1;
    private List<ScenesModel> listDatas;
    int totalHeight = 0;
    private int currentPage;
    private int totalPage;
    private int mPageSize = 6;
    private int[] modules = {R.string.solution_player, R.string.solution_player, R.string.solution_player,
            R.string.solution_player, R.string.solution_player, R.string.solution_player, R.string.solution_player};
    private String[] urlImage = {"http://media.example/pic/11.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",
            "http://media.example/pic/55.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg"};
    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.ll_nike_name)
    LinearLayout llNikeName;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    @BindView(R.id.fl_change_image)
    FrameLayout flChangeImage;
    /**
     * Passed to ImageSelector.start and compared in onActivityResult; both places must use the
     * same value or the picked image is ignored.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 888;
    @BindView(R.id.iv_myhead)
    CircleImageView ivMyhead;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_userSign)
    TextView tvUserSign;
    private TeamListAdapter teamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true,this);
        setContentView(R.layout.activity_edit_my_data);
        // bind must follow setContentView because it looks the views up in the inflated layout,
        // and iniViews must follow bind because it uses the bound row fields.
        ButterKnife.bind(this);
        iniViews();
        getDatas();
    }

    /**
     * Sends all four profile fields in one request; each caller fills only the field being edited
     * and passes empty strings for the others. For example, a nickname edit calls setDatas("", "",
     * "", name). On success it reloads the profile so the labels match the server, and in both
     * cases the server's message is shown.
     */
    private void setDatas(String userPortrait, String userSex, String userSign, String userNickName) {
        BranetorHttpManager.getInstance().requestUpdateappuser(userPortrait, userSex, userSign, userNickName, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String error, BranetorHttpResponse.NoneDateResponse infoResponse) {

                // isSuccess is tested first so status is read only when the request itself
                // succeeded; status 0 is the server's success code.
                if (isSuccess && infoResponse.status == 0) {
                    getDatas();
                    PublicFunction.showMsg(EditMyDataActivity.this, error);
                } else {
                    PublicFunction.showMsg(EditMyDataActivity.this, error);
                }
            }
        });
    }


    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * onRequestPermissionsResult reacts only to results that carry this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Kept across calls so that repeated denials reuse one dialog instead of stacking new ones.
     */
    AlertDialog openAppDetDialog = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Any single denial clears the flag and stops the scan; an empty grantResults array,
            // as when the request is interrupted, leaves it true, so no dialog appears.
            boolean isAllGranted = true;
            //解析权限申请结果
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {

            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message says the app needs external storage read/write access, or video downloads
        // will be affected, and points to App info -> Permissions.
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\",否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI tells the app-details settings screen which app to open, here
                // this one.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                // stack and the recents list, and NEW_TASK starts it in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Not cancelable, so the user must choose one of the two buttons to close it.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The dialog is built only the first time, and later calls reuse it; the isShowing check
        // keeps a visible dialog from being shown again.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Makes the back control visible, sets the title text ("edit profile") and routes the back
     * control and the four editable rows to onClick, which tells them apart by view id.
     */
    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("编辑资料");
        llNikeName.setOnClickListener(this);
        llGender.setOnClickListener(this);
        llSignature.setOnClickListener(this);
        flChangeImage.setOnClickListener(this);
    }

    /**
     * Fetches the profile and fills the portrait and text views; it runs from onCreate and again
     * after every successful update.
     */
    private void getDatas() {

        BranetorHttpManager.getInstance().requestGetappuserinfo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetappuserinfoResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String error, BranetorHttpResponse.GetappuserinfoResponse infoResponse) {
                // Glide refuses a destroyed activity: the screen was closed before the answer.
                if (isDestroyed()) {
                    return;
                }
                if (isSuccess && infoResponse.status == 0) {
                    // The placeholder stays in the circular view until the portrait URL loads, or
                    // if it fails to load.
                    Glide.with(EditMyDataActivity.this)
                            .load(infoResponse.data.getUserPortrait())
                            .placeholder(R.mipmap.myhead_nomal)
                            .into(ivMyhead);
                    tvUserNickName.setText(infoResponse.data.getUserNickName());
                    tvRealName.setText(infoResponse.data.getUserTrueName());

                    tvPhone.setText(infoResponse.data.getUserTel());
                    tvSex.setText(infoResponse.data.getUserSex());
                    tvUserSign.setText(infoResponse.data.getUserSign());
                } else {
                    PublicFunction.showMsg(EditMyDataActivity.this, error);
                }
            }
        });


    }

    private void buildHomeItem() {


    }


    /**
     * Sets the list's height to the full height of its items, so every row is laid out at once.
     * Each item is inflated fresh (null convertView) and measured with unspecified specs, its
     * heights are summed, and one divider is added between each pair of items. For example, 3 rows
     * of 100px with 2px dividers give 300 + 2*2 = 304. An empty adapter gives 0, and a null
     * adapter leaves the list unchanged.
     */
    public static void setGridViewMatchParent(final Context context, final ListView listView, final ListAdapter listAdapter) {
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.fl_change_image:

                // Opens a single-choice picker that also offers the camera and a preview; the
                // chosen path comes back through onActivityResult under
                // REQUEST_SELECT_IMAGES_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否点击放大图片查看
                        .start(this, REQUEST_SELECT_IMAGES_CODE); // 打开相册
                break;

            case R.id.ll_nike_name:

                // The dialog is seeded with the nickname now on screen, and on confirm only the
                // nickname is sent.
                EditMyNikeNameDialog dialogNikeName = new EditMyNikeNameDialog(EditMyDataActivity.this);
                dialogNikeName.show();
                dialogNikeName.setOnConfirmclickListener(tvUserNickName.getText().toString(), new EditMyNikeNameDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm(String nikeName) {

                        setDatas("", "", "", nikeName);
                        Log.i("nikeName", nikeName);
                    }
                });


                break;

            case R.id.ll_gender:
                // Seeded with the current sex label; on confirm only the gender argument of
                // setDatas is filled.
                EditMyGenderDialog dialogGender = new EditMyGenderDialog(EditMyDataActivity.this);
                dialogGender.show();
                dialogGender.setOnConfirmclickListener(tvSex.getText().toString(), new EditMyGenderDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm(String gender) {

                        setDatas("", gender, "", "");

                        Log.i("sex", gender);
                    }
                });

                break;

            case R.id.ll_signature:
                // Seeded with the current signature; on confirm only the signature is sent.
                EditMySignatureDialog dialogSignature = new EditMySignatureDialog(EditMyDataActivity.this);
                dialogSignature.show();
                dialogSignature.setOnConfirmclickListener(tvUserSign.getText().toString(), new EditMySignatureDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm(String signature) {

                        setDatas("", "", signature, "");
                        Log.i("str", signature);
                    }
                });


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the image picker is handled; a cancelled pick or any other
        // request code does nothing.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {

            // 获取选择的图片
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // 是否是来自于相机拍照的图片
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);

            // Selection is single, so only the first path is uploaded, under the current user's
            // id. On success the returned picture URL becomes the new portrait through setDatas,
            // whose reload then shows it through Glide.
            BranetorHttpManager.getInstance().requestUploadotherpicture(images.get(0), MutiApplication.getInstance().getBjUserInfo().getUserId(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.uploadotherPictureResponse>() {
                @Override
                public void onResponse(boolean isSuccess, String error, BranetorHttpResponse.uploadotherPictureResponse infoResponse) {

                    if (isSuccess && infoResponse.status == 0) {

                        setDatas(infoResponse.data.getPictureUrl(), "", "", "");
                    } else {
                        PublicFunction.showMsg(EditMyDataActivity.this, error);
                    }
                }
            });
        }

    }

    private void initBottom() {


    }
}
