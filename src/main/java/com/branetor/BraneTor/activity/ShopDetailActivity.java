/*
 * Shows a business chosen by the "BusinessId" extra and takes an in-person payment to it. bt_pay
 * calls payFor, which checks the amount and asks the server to create a payment order. payFor
 * keeps the returned trade number in outTradeNo, then launches Alipay when payType is "1" or
 * WeChat otherwise. An Alipay result returns through mHandler. The activity also listens for the
 * "FACETOFACEPAYSUCCESS" broadcast. Both paths call createFaceToFaceOrder, which confirms the
 * order with the saved trade number and closes the screen after the success alert. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.branetor.BraneTor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PayResult;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.net.HttpEngine;
import com.bumptech.glide.Glide;

import java.util.Map;

/**
 * 商铺详情：商铺信息与当面付（支付宝或微信）。扫码进入时直接显示付款。
 */
public class ShopDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Falls back to 0 when the extra is missing.
     */
    private int businessId;
    /**
     * Written from payFor's server reply and read by createFaceToFaceOrder. It stays null until an
     * order has been created.
     */
    private String outTradeNo;
    /**
     * "1" selects Alipay and "2" selects WeChat. The default of "1" holds until the radio group
     * reports a change.
     */
    private String payType = "1";
    private ImageView ivShopLogo;
    private TextView tvShopName;
    private TextView tvShopAddress;
    private View llPay;
    private EditText etPayMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        businessId = getIntent().getIntExtra("BusinessId", 0);
        ((TextView) findViewById(R.id.topTextView)).setText("商铺详情");
        findViewById(R.id.topLeftImage).setOnClickListener(this);
        findViewById(R.id.btn_to_pay).setOnClickListener(this);
        findViewById(R.id.bt_pay).setOnClickListener(this);
        ivShopLogo = (ImageView) findViewById(R.id.iv_shop_logo);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        llPay = findViewById(R.id.ll_pay);
        etPayMoney = (EditText) findViewById(R.id.et_pay_money);
        ((RadioGroup) findViewById(R.id.rg_pay_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Any checked id other than rb_weicat maps to "1".
                payType = checkId == R.id.rb_weicat ? "2" : "1";
            }
        });
        // When the screen is opened from a scan, the payment panel shows at once. Otherwise
        // btn_to_pay reveals it.
        if (getIntent().getBooleanExtra("ISscan", false)) {
            llPay.setVisibility(View.VISIBLE);
        }
        // Registered before any payment can start, so the success broadcast has a listener. The
        // matching unregister is in onDestroy.
        registerReceiver(getPaySuccess, new IntentFilter("FACETOFACEPAYSUCCESS"));
        getBusinessInfo();
    }

    private void getBusinessInfo() {
        BranetorHttpManager.getInstance().requestBusinessInfo(businessId, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.businessInfoResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, BranetorHttpResponse.businessInfoResponse obj) {
                // The reply can arrive after the screen is gone, and Glide refuses to load into a
                // destroyed activity, so the callback stops here.
                if (isDestroyed()) {
                    return;
                }
                if (isSuccess && obj.status == 0) {
                    tvShopName.setText(obj.data.getBusinessName());
                    tvShopAddress.setText(obj.data.getBusinessAddress());
                    Glide.with(ShopDetailActivity.this).load(obj.data.getBusinessLogo()).placeholder(R.mipmap.shophead).into(ivShopLogo);
                } else {
                    PublicFunction.showMsg(ShopDetailActivity.this, msg);
                }
            }
        });
    }

    /**
     * 当面付：先在服务器下单，再调起支付宝或微信
     */
    private void payFor() {
        String totalPrice = etPayMoney.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(totalPrice);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Parse failures become 0, so empty, non-numeric, zero and negative input all get the same
        // message. For example, "abc" becomes 0 and is rejected, while "12.5" passes. The trimmed
        // text as typed, not the parsed number, is what gets sent.
        if (amount <= 0) {
            PublicFunction.showMsg(this, "请输入正确的付款金额");
            return;
        }
        BranetorHttpManager.getInstance().requestGetPayfacetoface(String.valueOf(businessId), totalPrice, payType, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.PaycertificationsResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, BranetorHttpResponse.PaycertificationsResponse obj) {
                if (isSuccess && obj.status == 0) {
                    outTradeNo = obj.data.getOutTradeNo();
                    // Only zfbpay is given mHandler to report its result. weicatpay receives a tag
                    // string instead, and its outcome is not posted to this handler.
                    if ("1".equals(payType)) {
                        PublicFunction.zfbpay(ShopDetailActivity.this, obj, mHandler);
                    } else {
                        PublicFunction.weicatpay(ShopDetailActivity.this, "app_face_to_face_pay", obj);
                    }
                } else {
                    PublicFunction.showMsg(ShopDetailActivity.this, msg);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to a map of result fields without checking msg.what, so every
            // message posted to this handler is treated as an Alipay result.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // resultStatus 为9000则代表支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                createFaceToFaceOrder();
            } else {
                PublicFunction.showAlert(ShopDetailActivity.this, "支付失败");
            }
        }
    };

    /**
     * 支付成功后生成当面付订单
     */
    private void createFaceToFaceOrder() {
        // Confirms the order on the server with the trade number saved by payFor. The activity
        // finishes only when the user dismisses the success alert.
        BranetorHttpManager.getInstance().requestcreatefacetofaceorder(outTradeNo, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, BranetorHttpResponse.NoneDateResponse obj) {
                if (isSuccess && obj.status == 0) {
                    PublicFunction.showAlert(ShopDetailActivity.this, "支付成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    PublicFunction.showMsg(ShopDetailActivity.this, msg);
                }
            }
        });
    }

    /**
     * Any matching broadcast confirms the order the same way the Alipay success path does. The
     * intent's contents are not read.
     */
    BroadcastReceiver getPaySuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            createFaceToFaceOrder();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
            case R.id.btn_to_pay:
                // Only reveals the panel; nothing here hides it again.
                llPay.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_pay:
                payFor();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(getPaySuccess);
    }
}
