/*
 * Shows a payment amount and takes three identity values from the starting intent, lets the user
 * pick one of two payment routes, then chains a payment into an identity verification. The pay
 * button calls payFor, which asks the server for an order, keeps its outTradeNo and starts the
 * chosen route. A successful result arrives either through mHandler or through the PAYSUCCESS
 * broadcast and leads to GetUserCertificationToken, which fetches a verify token and starts
 * RPVerify. That outcome is sent back by RequestUsercertifications, whose reply opens an
 * AuthenticationDialog. outTradeNo is the state these steps share, so payFor must succeed before
 * the later requests carry a usable order number.
 */
package com.branetor.BraneTor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.branetor.BraneTor.Dialog.AuthenticationDialog;
import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.JsonBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PayResult;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;

import java.util.ArrayList;
import java.util.Map;

public class PayActivity extends AppCompatActivity {


    private TextView tv_pay_money;
    /**
     * Only shown in the amount view; payFor does not send it with the payment request.
     */
    private String payMonet;
    private ImageView btnCancel;
    private Button btnConfirm;
    private RadioGroup rg_call_voice_desc;
    /**
     * Route code sent to the server and tested in payFor: "1" selects zfbpay and any other value
     * selects weicatpay; this default means route "1" is used if the radio group is never touched.
     */
    private String confirmStr="1";
    private String cancelStr;
    /**
     * Order number taken from the payment reply and reused as the key for both the token request
     * and the result report.
     */
    private String outTradeNo;
    /**
     * This and the next two values come from intent extras and go unchanged into the payment
     * request; all three stay null when the intent has no extras.
     */
    private String userTrueName;
    private String userIdCard;
    private String userAddress;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmclickListener(onConfirmClickListener onConfirmclickListener) {
        this.onConfirmClickListener = onConfirmclickListener;
    }

    public interface onCancelOnclickListener {
        public void onCancel();
    }

    public interface onConfirmClickListener {
        public void onConfirm();
    }

    /**
     * Both listeners stay null unless set through the setters above; the cancel button checks for
     * null before calling.
     */
    private onCancelOnclickListener onCancelOnclickListener;
    private onConfirmClickListener onConfirmClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Adds this activity to the MutiApplication list only if it is not already there, so a
        // recreated instance does not create a duplicate entry.
        if (!MutiApplication.getInstance().isInExitList(this)) {
            MutiApplication.getInstance().addActivity(this);
        }
        // Extras must be read before initView, because initView displays payMonet; without extras
        // the amount view gets null text, which a TextView shows as empty.
        Bundle pasbd = getIntent().getExtras();
        if(pasbd!=null){
            userTrueName = pasbd.getString("userTrueName");
            userIdCard = pasbd.getString("userIdCard");
            userAddress = pasbd.getString("userAddress");
            payMonet =pasbd.getString("payMonet");
        }
        // initEvent registers the receiver that onDestroy unregisters; the two must stay paired,
        // since unregistering a receiver that was never registered throws.
        initView();
        initEvent();

    }

    private void initEvent() {
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("PAYSUCCESS");
        // Stays registered for the activity's whole life, so a PAYSUCCESS broadcast at any point
        // after this re-enters the verification step.
        registerReceiver(getPaySuccess, intentFilter1);
    }


    private void initView() {


        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_pay_money.setText(payMonet);
        btnCancel = (ImageView) findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies an outside listener first, then finishes whether or not a listener was
                // set.
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onCancel();
                }
                PayActivity.this.finish();
            }
        });
        rg_call_voice_desc = (RadioGroup) findViewById(R.id.rg_call_voice_desc);
        rg_call_voice_desc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int checkId) {
                // Maps the checked button to the route code; any other id keeps the previous code.
                if (checkId == R.id.zhifubao) {
                    confirmStr = "1";
                } else if (checkId == R.id.weicat) {
                    confirmStr = "2";
                }
            }
        });
        btnConfirm = (Button) findViewById(R.id.bt_pay);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payFor();
            }
        });
    }

    private void initData() {
    }

    /**
     * 支付
     */
    private void payFor() {
        // Counts as success only when the call succeeded and the server status is 0; anything else
        // just shows msg.
        BranetorHttpManager.getInstance().requestgetPaycertifications(userTrueName, userIdCard, userAddress,confirmStr, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.PaycertificationsResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg,
                                   BranetorHttpResponse.PaycertificationsResponse obj) {
                if (isSuccess&&obj.status==0){
                    outTradeNo =obj.data.getOutTradeNo();
                    // Only route "1" is handed mHandler, so its result returns through
                    // handleMessage; the other route gets no handler, which leaves the PAYSUCCESS
                    // receiver as this activity's other way into verification.
                    if(confirmStr.equals("1")){
                        PublicFunction.zfbpay(PayActivity.this,obj,mHandler);
                    }else {
                        PublicFunction.weicatpay(PayActivity.this,"app_register",obj);
                    }
                } else {
                    PublicFunction.showMsg(PayActivity.this, msg);
                }
            }
        });
    }
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage runs where showing an alert is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to a string map unchecked; PayResult reads the status out of that
            // map.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // TextUtils.equals accepts a null status, which then falls to the failure alert
                // instead of throwing.
                GetUserCertificationToken();
            } else {
                PublicFunction.showAlert(PayActivity.this, "支付失败");
            }
        }
    };

    /**
     * Requests a verify token tied to outTradeNo and opens the native verification screen with it;
     * onFinish then either reports the outcome or ends the application.
     */
    private void GetUserCertificationToken() {
        BranetorHttpManager.getInstance().requestGetUserCertificationToken(
                outTradeNo,
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.CertificationTokenResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, String msg,
                                           BranetorHttpResponse.CertificationTokenResponse obj) {
                        if (isSuccess && obj.status == 0) {
                            RPVerify.startByNative(PayActivity.this, obj.data.getVerifyToken(), new RPEventListener() {
                                @Override
                                public void onFinish(RPResult rpResult, String code, String auditInfo) {
                                    // Pass and fail both make the same reporting call, with "2"
                                    // and the returned code.
                                    if (rpResult == RPResult.AUDIT_PASS) {
                                        // 认证通过
                                        RequestUsercertifications("2", code); //审核成功

                                    } else if (rpResult == RPResult.AUDIT_FAIL) {
                                        // 认证不通过
                                        RequestUsercertifications("2", code); //审核失败


                                    } else if (rpResult == RPResult.AUDIT_NOT) {
                                        // 未完成认证：错误码大于0时仍上报结果，否则退出应用
                                        if(Integer.valueOf(code)>0){

                                            // Integer.valueOf parses the code: for example, "3" is
                                            // reported like the branches above, "0" or "-1" calls
                                            // exit, and a non-numeric code throws
                                            // NumberFormatException.
                                            RequestUsercertifications("2", code); //审核失败
                                        }else{
                                            MutiApplication.getInstance().exit();

                                        }


                                    }
                                }
                            });
                        } else {
                            PublicFunction.showMsg(PayActivity.this, msg);
                        }
                    }
                });

    }


    /**
     * 提交刷脸认证结果
     */
    private void RequestUsercertifications(String faceIds, String token) {
        // Reports against outTradeNo. A server status of 0 or 1 opens an AuthenticationDialog
        // built with that status; any other status, or a failed call, shows msg.
        BranetorHttpManager.getInstance().requestUsercertificationface(outTradeNo,faceIds, token,
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, String msg,
                                           BranetorHttpResponse.NoneDateResponse obj) {
                        if (isSuccess && obj.status == 0) {
                            AuthenticationDialog mdialog = new AuthenticationDialog(PayActivity.this,obj.status);
                            mdialog.show();

                        }else if(isSuccess && obj.status == 1){
                            AuthenticationDialog mdialog = new AuthenticationDialog(PayActivity.this,obj.status);
                            mdialog.show();

                        } else {
                            PublicFunction.showMsg(PayActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * A field initializer, so the receiver exists before initEvent registers it. onReceive ignores
     * the intent's contents and relies on outTradeNo, so a broadcast that arrives before payFor
     * stores an order number sends null.
     */
    BroadcastReceiver getPaySuccess = new BroadcastReceiver() {
        //定义广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            GetUserCertificationToken();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initEvent so the receiver cannot fire into this activity
        // after it is destroyed.
        unregisterReceiver(getPaySuccess);
    }
    }
