/*
 * Shows the user's bank cards in a list. A tapped card is either returned to the caller or offered
 * for unbinding, and new cards are added through a dialog. When started with a card list in its
 * extras, it enters selection mode and shows that list at once, then replaces it with the server's
 * list once the request succeeds. bankCards is the one list shared with the adapter: each refresh
 * clears it, refills it and notifies the adapter. bankcardListBean holds the latest response and
 * decides whether adding a card is allowed.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.Dialog.AddMyBankDialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.BankListAdapter;
import com.branetor.BraneTor.bean.BankcardListBean;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.BraneTor.widget.ActionSheetDialog;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBankListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The request code matched in onRequestPermissionsResult; results with any other code are
     * ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_add_new_bank)
    LinearLayout llAddNewBank;
    private LinearLayout topLeftImage;
    private TextView topTextView;
    private List<View> viewPagerList;
    int totalHeight = 0;
    private List<ScenesModel> listDatas;
    private int totalPage, currentPage;
    private int mPageSize = 6;
    private ShareDialog mShareDialog;
    private List<BankcardListBean.BankcardList> bankCards = new ArrayList<>();
    private BankListAdapter bankAdapter;
    private  BankcardListBean bankcardListBean;
    /**
     * True only when extras were present at start; a row tap then returns the card instead of
     * offering to unbind it.
     */
    private Boolean isSelectBank=false;
    private int[] modules = {
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player,
            R.string.solution_player
    };

    private String[] urlImage = new String[]{
            "http://media.example/pic/11.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg",
            "http://media.example/pic/55.jpeg",
            "http://media.example/pic/22.jpeg",
            "http://media.example/pic/33.jpeg",
            "http://media.example/pic/44.jpeg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        // Any extras bundle turns on selection mode, even one with no card list in it;
        // bankcardListBean then stays null until getBankList succeeds.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bankcardListBean = (BankcardListBean) bundle.getSerializable("bankcardListBean");
            isSelectBank = true;
        }
        // The order matters. setDatas fills bankCards before initBottom wraps it in the adapter,
        // and getBankList comes last because its callback calls bankAdapter, which initBottom
        // creates.
        iniViews();
        setDatas();
        initBottom();
        getBankList();
    }

    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Starts true, so an empty grantResults array (an interrupted request) counts as
                // granted and shows no dialog.
                boolean hasAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasAllGranted = false;
                        break;
                    }
                }
                if (!hasAllGranted) {
                    showPermissionDialog();
                }
                break;
        }
    }

    /**
     * Built by the first showPermissionDialog call and reused after that, so repeated denials
     * never stack a second dialog.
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
                // The package URI points the settings screen at this app's own details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // These flags run the settings screen in its own task and keep it out of history
                // and out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so only the two buttons close it; the negative button's empty handler
        // just lets the default dismissal happen.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Only the first call's builder is kept; builders from later calls are discarded.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }

    }

    /**
     * llAddNewBank is bound by ButterKnife, so this must run after ButterKnife.bind in onCreate.
     */
    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("银行卡");
        llAddNewBank.setOnClickListener(this);
    }

    private void getDatas() {
        // Shows the server message when the team-info request fails or returns a nonzero status;
        // isSuccess is tested first, so a failed call's data is never read.
        BranetorHttpManager.getInstance().requestMyteaminfo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MyTeamResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.MyTeamResponse data) {
                if (!isSuccess || data.status != 0) {
                    PublicFunction.showMsg(MyBankListActivity.this, message);
                    return;
                }
            }
        });

    }

    /**
     * bankCards must be replaced before initBottom runs, because the adapter keeps this exact
     * list instance. After this point it is only cleared and refilled, never reassigned.
     */
    private void setDatas() {
        listDatas = new ArrayList<>();
        bankCards = new ArrayList<>();
        if (bankcardListBean!=null){
            bankCards.addAll(bankcardListBean.getBankList());
        }
    }

    /**
     * Makes one FIT_XY ImageView per entry of listDatas from that entry's image resource and sets
     * totalPage to the entry count; an empty listDatas gives zero pages and no views.
     */
    private void buildHomeItem() {
        totalPage = listDatas.size();
        viewPagerList = new ArrayList<>();
        ImageView imageView = null;
        for (int i = 0; i < listDatas.size(); i++) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(listDatas.get(i).getImgRes());
            viewPagerList.add(imageView);
        }
    }

    private void initBottom() {
        // The adapter and this activity share bankCards, so changes to the list plus
        // notifyDataSetChanged update the rows.
        bankAdapter = new BankListAdapter(MyBankListActivity.this, bankCards);
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // The row index maps straight into bankCards because the adapter is backed by
                // that same list.
                BankcardListBean.BankcardList  bankcardList= bankCards.get(index);
                // Opened to pick a card: hand the chosen card back to the caller
                if (isSelectBank){
                    Intent intent = new Intent();
                    intent.putExtra("bank",bankcardList);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    // Outside selection mode, a tap opens a one-item action sheet whose item asks
                    // the server to unbind that card by its bank id.
                    new ActionSheetDialog(MyBankListActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                            .addSheetItem("解绑", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            BranetorHttpManager.getInstance().requestUnboundbankcard(bankcardList.getBankId(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                                                public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.NoneDateResponse data) {
                                                    // On success the list is reloaded from the server
                                                    // instead of removing the row locally, so bankCards
                                                    // and bankcardListBean match the server's list; the
                                                    // server message is shown either way.
                                                    if (isSuccess && data.status == 0) {
                                                        getBankList();
                                                        PublicFunction.showMsg(MyBankListActivity.this, message);
                                                    } else {
                                                        PublicFunction.showMsg(MyBankListActivity.this, message);
                                                    }
                                                }
                                            });
                                        }
                                    }).show();
                }
            }
        });
        // Runs once here on the initial rows; getBankList repeats it after every refill.
        PublicFunction.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Fetches the card list. On success it replaces bankcardListBean and refills bankCards in
     * place, keeping the adapter's list instance. On failure both keep their earlier contents, so
     * bankcardListBean may still be null.
     */
    private void getBankList() {
        BranetorHttpManager.getInstance().requestListbankcard(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BankcardListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.BankcardListResponse data) {
                if (isSuccess && data.status == 0) {
                    // Storing the response lets the add button read getAllowToAdd from the latest
                    // server state.
                    bankcardListBean = data.data;
                    bankCards.clear();
                    bankCards.addAll(bankcardListBean.getBankList());
                    bankAdapter.notifyDataSetChanged();
                    PublicFunction.setListViewHeightBasedOnChildren(listView);
                } else {
                    PublicFunction.showMsg(MyBankListActivity.this, message);
                }
            }
        });

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.topRightImage:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The share dialog is created on first use and reused after that.
                if (null == mShareDialog) {
                    mShareDialog = new ShareDialog();
                }
                mShareDialog.show(fragmentManager, "GOODSDIALOG");
                mShareDialog.setWeiboVisible(true);

                break;
            case R.id.ll_add_new_bank:
                // A null bean means no card list has arrived yet, neither from the extras nor from
                // a successful getBankList, so adding is refused with a network message.
                if (bankcardListBean != null) {
                    // When the server's allow-to-add flag is false, the limit message is shown and
                    // no dialog opens.
                    if (bankcardListBean.getAllowToAdd()) {
                        AddMyBankDialog addBankDialog = new AddMyBankDialog(this);
                        addBankDialog.show();
                        addBankDialog.setOnConfirmclickListener(new AddMyBankDialog.onConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                // After a confirmed add, the dialog closes and the list is
                                // reloaded, which also refreshes the allow-to-add flag.
                                addBankDialog.dismiss();
                                getBankList();
                            }
                        });
                    } else {
                        PublicFunction.showMsg(this, "银行卡绑定已达上限");
                    }
                } else {
                    PublicFunction.showMsg(this, "网络异常，请检查网络后退出界面后重试！");
                }

                break;
        }
    }

    private void getListDatas() {
    }
}
