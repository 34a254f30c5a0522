/*
 * Fetches the list of energy packets from the server and shows at most six of them as pages of a
 * ViewPager. Each page has its own picture, its daily, total and period figures, and an exchange
 * button. onCreate binds the views, sets the title and sends the request. The response callback
 * adds the entries to arrayBeans and then builds the pages. Pressing a button opens a tip dialog
 * and then either a pay-password dialog or a dialog to set one up, and a finished password entry
 * calls buyPacket. A successful exchange lowers the user's cached integral in MutiApplication on
 * the device.
 */
package com.branetor.BraneTor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.Dialog.PayPasswordVerifyDialog;
import com.branetor.BraneTor.Dialog.SettingPayPsw1Dialog;
import com.branetor.BraneTor.Dialog.SettingPayPswDialog;
import com.branetor.BraneTor.Dialog.TipDialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.FocusAndFansListAdapter;
import com.branetor.BraneTor.adapter.HomeViewPagerAdapter;
import com.branetor.BraneTor.bean.FlowPacketListBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.branetor.vodplayerview.view.download.AddDownloadView;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BJPowerPacksActivity extends BaseActivity implements View.OnClickListener {
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private LinearLayout topLeftImage;
    private FocusAndFansListAdapter shopAdapter;
    private ViewGroup points;
    private List<View> viewPagerList;
    private int currentPage;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    private int totalPage = 6;
    private int mPageSize = 6;
    /**
     * The array length is fixed at construction from mPageSize, so changing mPageSize later does
     * not resize it.
     */
    private ImageView[] ivPoints = new ImageView[mPageSize];
    @BindView(R.id.topTextView)
    TextView topTextView;

    /**
     * Server entries in server order; entry i belongs to page i and gets the picture modules[i].
     */
    private List<FlowPacketListBean.FlowPacketList> arrayBeans = new ArrayList<>();
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    /**
     * Six drawable ids, one per page index; this length also caps how many packets get a page.
     */
    private int[] modules = new int[]{R.mipmap.powerpacks1, R.mipmap.powerpacks2, R.mipmap.powerpacks3,
            R.mipmap.powerpacks4, R.mipmap.powerpacks5, R.mipmap.powerpacks6};
    private int poingtflag = 0;
    String[] permission = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);//修改状态栏颜色
        StatusBarUtils.setStatusTextColor(true, this);//白底黑字
        setContentView(R.layout.activity_power_packs_layout);

        // Must run after setContentView so the layout views exist; it fills homeViewPager,
        // topTextView and ivGif through BJPowerPacksActivity_ViewBinding.
        ButterKnife.bind(this);
        iniViews();
        setDatas();
    }

    private void iniViews() {
        topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(this);
        topTextView = findViewById(R.id.topTextView);
        topTextView.setText("BJ能量包");
    }

    /**
     * 功能:获取能量包
     */
    private void setDatas() {
        // The && short-circuits, so response.status is read only when the request itself
        // succeeded; any failure or nonzero status shows the server message instead of building
        // pages.
        BranetorHttpManager.getInstance().requestFlowpacketList(
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.flowpacketListResponse>() {
                    @Override
                    public void onResponse(boolean success, String message, BranetorHttpResponse.flowpacketListResponse response) {
                        if (success && response.status == 0) {
                            arrayBeans.addAll(response.data.getFlowpacketList());
                            initBottom();
                        } else {
                            PublicFunction.showMsg(BJPowerPacksActivity.this, message);
                        }
                    }
                });
    }

    /**
     * 功能：购买能量包
     */
    private void buyPacket(FlowPacketListBean.FlowPacketList flowpacketId) {
        // Only the packet id is sent; the price is read from the same entry afterwards to update
        // the local balance.
        BranetorHttpManager.getInstance().requestExchangePacket(flowpacketId.getFlowpacketId(),
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                    @Override
                    public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse response) {
                        if (success && response.status == 0) {
                            // Subtracts the price from the cached integral string and formats the
                            // result to two decimals, so the screen needs no new fetch; for
                            // example "120.50" minus "20" gives 100.5, stored as "100.50".
                            MutiApplication.getInstance().getBjUserInfo().setUserIntegral(String.format("%.2f", Double.valueOf(Double.valueOf(MutiApplication.getInstance().getBjUserInfo().getUserIntegral()) - Double.valueOf(flowpacketId.getFlowpacketExchangeNeedintegral()))));
                            new AlertDialog.Builder(BJPowerPacksActivity.this).setTitle("恭喜您")
                                    .setMessage("兑换BJ能量包成功，每天记得完成任务获取奖励哦！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        // Empty handler: the positive button only closes the
                                        // dialog.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        } else {
                            PublicFunction.showMsg(BJPowerPacksActivity.this, message);
                        }
                    }
                });
    }

    private void initBottom() {
        viewPagerList = new ArrayList<>();
        // The page count is the smaller of the list size and modules.length; eight packets give
        // six pages, three packets give three pages.
        for (int i = 0; i < arrayBeans.size()&&i<modules.length; i++) {
            FlowPacketListBean.FlowPacketList fp = arrayBeans.get(i);
            // Inflated with no parent; the ViewPager adapter attaches it when the page is shown.
            View layoutItem = LayoutInflater.from(this).inflate(R.layout.item_power_packs_layout, null, false);
            ImageView power = layoutItem.findViewById(R.id.iv_power);
            power.setImageDrawable(getResources().getDrawable(modules[i]));
            TextView perday = layoutItem.findViewById(R.id.tv_perdaynum);
            perday.setText("每日赠送："+fp.getFlowpacketPerdaynum()+"个BJ积分");
            TextView tv_totalNum = layoutItem.findViewById(R.id.tv_totalNum);
            tv_totalNum.setText("总赠送："+fp.getFlowPacketTotalNum()+"个BJ积分");
            TextView tv_allday = layoutItem.findViewById(R.id.tv_allday);
            tv_allday.setText("周期："+fp.getFlowpacketUsedays()+"天");
            Button btPointBuy = layoutItem.findViewById(R.id.bt_point_buy);
            btPointBuy.setText(fp.getFlowpacketExchangeNeedintegral()+" BJ积分兑换");
            // The click handler uses the captured fp, not this tag, to know which packet was
            // chosen.
            btPointBuy.setTag(i);
            btPointBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog dialog = new TipDialog(BJPowerPacksActivity.this);
                    // The tip dialog gets the current integral as text; confirm() decides the next
                    // step from the password flag and the balance.
                    dialog.setConfirmOnClickListener("" + MutiApplication.getInstance().getBjUserInfo().getUserIntegral(), new TipDialog.ConfirmOnClickListener() {
                        @Override
                        public void confirm() {
                            // A true flag means a pay password already exists; false opens the
                            // dialog that sets one up.
                            if (MutiApplication.getInstance().getBjUserInfo().getUserPayPassword()) {
                                // Both strings are parsed as Float, and Float.valueOf throws
                                // NumberFormatException on non-numeric text; with a balance of
                                // 15.00 and a price of 20 the "not enough BJ integral" message is
                                // shown instead.
                                if (Float.valueOf(MutiApplication.getInstance().getBjUserInfo().getUserIntegral()) >= Float.valueOf(fp.getFlowpacketExchangeNeedintegral())) {
                                    //已设置支付密码且积分足够，验证支付密码
                                    final PayPasswordVerifyDialog mPayPasswordVerifyDialog = new PayPasswordVerifyDialog(BJPowerPacksActivity.this);
                                    mPayPasswordVerifyDialog.setAction("兑换积分");
                                    mPayPasswordVerifyDialog.setMoney(fp.getFlowpacketExchangeNeedintegral());
                                    mPayPasswordVerifyDialog.setOnInputFinishListener(new PayPasswordVerifyDialog.OnInputFinishListener() {
                                        @Override
                                        public void onInputFinish(String password) {
                                            // Once the input is complete, the exchange request is
                                            // sent for the packet shown on this page.
                                            buyPacket(fp);
                                        }

                                        @Override
                                        public void onFindPassWord() {
                                           // Recovery takes two steps: confirming this dialog
                                           // opens SettingPayPsw1Dialog.
                                           final SettingPayPswDialog settingPayPswDialog = new SettingPayPswDialog(BJPowerPacksActivity.this, "找回支付密码");
                                            settingPayPswDialog.show();
                                            settingPayPswDialog.setOnConfirmclickListener(new SettingPayPswDialog.onConfirmClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                    final SettingPayPsw1Dialog dialog = new SettingPayPsw1Dialog(BJPowerPacksActivity.this, "找回支付密码");
                                                    dialog.show();
                                                    dialog.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            dialog.dismiss();

                                                        }
                                                    });
                                                    // This dialog is closed 500 ms after the second one
                                                    // opens, so the second is already on screen when the
                                                    // first goes away.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            settingPayPswDialog.dismiss();
                                                        }
                                                    },500);
                                                }
                                            });
                                        }
                                    });
                                    mPayPasswordVerifyDialog.show();
                                } else {
                                    PublicFunction.showMsg(BJPowerPacksActivity.this, "当前可用BJ积分不足");
                                }
                            } else {
                                final SettingPayPsw1Dialog dialog = new SettingPayPsw1Dialog(BJPowerPacksActivity.this, "设置支付密码");
                                dialog.show();
                                dialog.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();

                                    }
                                });

                            }

                        }
                    });
                    dialog.show();
                }
            });
            viewPagerList.add(layoutItem);
        }

        homeViewPager.setAdapter(new HomeViewPagerAdapter(viewPagerList));
        // The list arrives asynchronously, so the activity may already be finishing; Glide refuses
        // loads for a destroyed activity.
        if (!isFinishing()) {  //显示滑动引导，3秒后隐藏
            Glide.with(this).load(getResources().getDrawable(R.mipmap.gestures)).into(ivGif);
            // Hides the swipe hint after 3000 ms; INVISIBLE keeps its layout space, so the pages
            // do not shift.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivGif.setVisibility(View.INVISIBLE);
                }
            }, 3000);
        }
    }


    /**
     * 功能:实时改变点点图片
     */
    private void setImageBackground(int selectItems) {
        // Activates only the dot whose index equals selectItems; for example 2 activates
        // ivPoints[2], and any index outside 0..5 leaves every dot inactive.
        for (int i = 0; i < ivPoints.length; i++) {

            if (i == selectItems) {
                ivPoints[i].setActivated(true);
            } else {
                ivPoints[i].setActivated(false);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids that are not listed fall through with no action.
        switch (v.getId()) {
            case R.id.btn_pay: {
                // The download view is built in small-screen mode and shown as the content of a
                // dialog in the same mode.
                AddDownloadView addDownloadView = new AddDownloadView(BJPowerPacksActivity.this, AliyunScreenMode.Small);


                final AlivcShowMoreDialog mDialog = new AlivcShowMoreDialog(BJPowerPacksActivity.this, AliyunScreenMode.Small);
                mDialog.setContentView(addDownloadView);
                mDialog.show();
            }
            break;
            case R.id.topLeftImage:
                // The back area ends this screen.
                finish();
                break;

        }

    }
}
