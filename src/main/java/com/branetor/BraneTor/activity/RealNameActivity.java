/*
 * Collects the user's real name, ID number and address for identity certification, then hands them
 * to PayActivity. onCreate first asks the server for the certification fee. The submit button
 * stays disabled until that reply succeeds, and the fee text says whether payment is still needed.
 * submit checks the three fields in order and starts PayActivity with them plus the fee. The
 * activity adds itself to the application's exit list unless it is already there.
 */
package com.branetor.BraneTor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;

/**
 * 实名认证：填写姓名、身份证号和地址，查询认证费用后进入支付
 */
public class RealNameActivity extends AppCompatActivity {
    private EditText etTrueName, etIdCard, etAddress;
    private TextView tvMoney;
    private Button btSubmit;
    private String payMonet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        // The membership check keeps the same activity from being added to the application's exit
        // list twice.
        if (!MutiApplication.getInstance().isInExitList(this)) {
            MutiApplication.getInstance().addActivity(this);
        }
        ((TextView) findViewById(R.id.topTextView)).setText("实名认证");
        findViewById(R.id.topLeftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etTrueName = findViewById(R.id.et_true_name);
        etIdCard = findViewById(R.id.et_id_card);
        etAddress = findViewById(R.id.et_address);
        tvMoney = findViewById(R.id.tv_money);
        btSubmit = findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        getAmount();
    }

    /**
     * 认证费用，取到之前不能提交
     */
    private void getAmount() {
        // The button is disabled before the request and enabled only in the success branch. A
        // failed fetch therefore leaves submit off for the rest of this screen.
        btSubmit.setEnabled(false);
        BranetorHttpManager.getInstance().requestGetusercertificationamount(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetusercertificationamountResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.GetusercertificationamountResponse data) {
                if (isSuccess && data.status == 0) {
                    payMonet = data.data.getUserCertificationAmount();
                    // Only an explicit false means the fee is already paid. A null or true flag
                    // both show the fee amount.
                    boolean needPay = !Boolean.FALSE.equals(data.data.getNeedPay());
                    tvMoney.setText(needPay ? "认证费用：" + payMonet + "元" : "认证费用已支付");
                    btSubmit.setEnabled(true);
                } else {
                    PublicFunction.showMsg(RealNameActivity.this, message);
                }
            }
        });
    }

    private void submit() {
        String name = etTrueName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Only the first failing check shows a message. The ID number is checked only for length
        // after trimming, so any 18 characters pass.
        if (TextUtils.isEmpty(name)) {
            PublicFunction.showMsg(this, "请输入真实姓名");
        } else if (idCard.length() != 18) {
            PublicFunction.showMsg(this, "请输入18位身份证号");
        } else if (TextUtils.isEmpty(address)) {
            PublicFunction.showMsg(this, "请输入地址");
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("userTrueName", name);
            intent.putExtra("userIdCard", idCard);
            intent.putExtra("userAddress", address);
            // payMonet was assigned by getAmount's success branch, the only place that also
            // enables the button. It is forwarded even when the fee is shown as already paid.
            intent.putExtra("payMonet", payMonet);
            startActivity(intent);
        }
    }
}
