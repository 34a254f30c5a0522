/*
 * Shows one message whose id comes in the "messageId" extra. onCreate fetches it once and fills
 * the title and content views. On failure it shows the server's message instead. There is no
 * retry, and the back arrow closes the screen.
 */
package com.branetor.BraneTor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.net.HttpEngine;

/**
 * 消息详情：extra "messageId"
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.activity_message_detail);
        LinearLayout topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(this);
        TextView topTextView = findViewById(R.id.topTextView);
        topTextView.setText("消息详情");
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // If the extra is absent, getStringExtra returns null and that null is passed straight to
        // requestMessage.
        getMessage(getIntent().getStringExtra("messageId"));
    }

    private void getMessage(String messageId) {
        BranetorHttpManager.getInstance().requestMessage(messageId, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MessageResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.MessageResponse result) {
                // Besides a success status, a body must be present. A successful reply with null
                // data falls to the else branch and shows the message text.
                if (isSuccess && result.status == 0 && result.data != null) {
                    tvTitle.setText(result.data.getMessageTitle());
                    tvContent.setText(result.data.getMessageInfo());
                } else {
                    PublicFunction.showMsg(MessageDetailActivity.this, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
        }
    }
}
