/*
 * Confirmation dialog that shows the available points and runs the listener's confirm only when
 * the yes button is pressed; both buttons close it.
 */
package com.branetor.BraneTor.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

/**
 * 兑换前的确认提示dialog，显示当前可用BJ积分
 */
public class TipDialog extends MyBaseDialog {
    private Context context;
    private String content;
    private ConfirmOnClickListener mConfirmOnClickListener;

    public TipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be called before the first show(), because content is read once in onCreate; e.g. "120"
     * shows as "当前可用BJ积分：120".
     */
    public void setConfirmOnClickListener(String content, ConfirmOnClickListener listener) {
        this.content = content;
        this.mConfirmOnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dailog_tip, null);
        setContentView(view, AliyunScreenMode.Small);
        ((TextView) findViewById(R.id.tv_content)).setText("当前可用BJ积分：" + content);
        // No closes the dialog without calling the listener.
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so the listener runs with the dialog already dismissed; with a
                // null listener, yes just closes it.
                dismiss();
                if (mConfirmOnClickListener != null) {
                    mConfirmOnClickListener.confirm();
                }
            }
        });
    }

    /**
     * Takes no arguments, so the caller keeps whatever it needs for the follow-up.
     */
    public interface ConfirmOnClickListener {
        void confirm();
    }
}
