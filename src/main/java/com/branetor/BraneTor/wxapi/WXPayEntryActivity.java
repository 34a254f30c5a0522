/*
 * Receives WeChat Pay results that the WeChat SDK routes back to this app and turns them into
 * in-app broadcasts or alerts. Both onCreate and onNewIntent pass the delivering intent to the SDK
 * handle, which calls back onResp, while onReq ignores incoming requests. A successful pay
 * response sends a package-scoped broadcast, chosen by the extData tag, and closes the activity.
 * Other result codes show an alert whose button closes it.
 */
package com.branetor.BraneTor.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent, which only runs on an instance that has
     * already been created.
     */
    private IWXAPI api;

    private LinearLayout topLeftImage;
    private TextView topTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.account_pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK reads the result carried by the launching intent and dispatches it to onResp.
        api.handleIntent(getIntent(), this);

        topLeftImage = (LinearLayout) findViewById(R.id.topLeftImage);
        topLeftImage.setVisibility(View.VISIBLE);
        topLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXPayEntryActivity.this.finish();
            }
        });

        topTextView = (TextView) findViewById(R.id.topTextView);
        topTextView.setText("微信支付");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest result intent instead of the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are acted on; any other response type is just logged and leaves the
        // activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp p = (PayResp)resp;
            if (resp.errCode == 0) {
                // Notify the paying screen via broadcast, depending on where the payment started
                if ("app_face_to_face_pay".equals(p.extData)){
                    Intent intent = new Intent();
                    intent.setAction("FACETOFACEPAYSUCCESS");
                    // Restricting the package keeps the broadcast to receivers inside this app.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.setAction("PAYSUCCESS");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }

            } else if(resp.errCode == -2){
                // The -2 code and every other non-zero code leave the activity open behind an
                // alert until its button is pressed.
                PublicFunction.showAlert(WXPayEntryActivity.this, "支付取消", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WXPayEntryActivity.this.finish();
                    }
                });
            } else {
                PublicFunction.showAlert(WXPayEntryActivity.this, "支付失败", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WXPayEntryActivity.this.finish();
                    }
                });
            }

        }

    }
}
