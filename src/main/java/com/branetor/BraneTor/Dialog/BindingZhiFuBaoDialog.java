/*
 * Full-screen dialog that inflates its own layout, sets the title text and closes when the
 * top-left area is tapped. The confirm and cancel setters store a label and a listener. initData
 * applies the labels to btnConfirm and btnCancel, and initEvent wires those buttons to the
 * listeners with null checks.
 */
package com.branetor.BraneTor.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

@SuppressLint("ValidFragment")
public class BindingZhiFuBaoDialog extends MyBaseDialog implements View.OnClickListener {

    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.tv_nike_name)
    EditText tvNikeName;
    private View mContentView;
    /**
     * Held weakly, so context.get() returns null once the context has been collected; onCreate
     * relies on it still being alive when it inflates.
     */
    private WeakReference<Context> context;
    private Button btnConfirm;
    private Button btnCancel;
    private onConfirmClickListener onConfirmClickListener;
    private onCancelOnclickListener onCancelOnclickListener;
    private String confirmStr;
    private String cancelStr;

    public BindingZhiFuBaoDialog(@NonNull Context context) {
        super(context);
        this.context = new WeakReference<>(context);
    }

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onCancelOnclickListener
     */
    public void setOnCancelOnclickListener(String str, onCancelOnclickListener onCancelOnclickListener) {
        // A null label keeps any label set earlier.
        if (str != null) {
            cancelStr = str;
        }
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * 设置确认按钮的显示内容和监听
     *
     * @param str
     * @param onConfirmClickListener
     */
    public void setOnConfirmclickListener(String str, onConfirmClickListener onConfirmClickListener) {
        if (str != null) {
            confirmStr = str;
        }
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor view padding lets the full-screen content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        View contentView = View.inflate(context.get(), R.layout.dailog_binding_zhifubao, null);
        setContentView(contentView, AliyunScreenMode.Full);
        // Only the top bar is set up here; topRightText and tvNikeName are left as the layout
        // defines them.
        initView(contentView);


    }

    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }

    /**
     * btnConfirm and btnCancel must be non-null before this runs; the listeners are read at click
     * time, so they may be set later.
     */
    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onCancel();
                }
            }
        });
    }

    /**
     * Null labels leave the layout's default button text.
     */
    private void initData() {
        if (confirmStr != null) {
            btnConfirm.setText(confirmStr);
        }
        if (cancelStr != null) {
            btnCancel.setText(cancelStr);
        }
    }

    private void initView(View mContentView) {
        topLeftImage = mContentView.findViewById(R.id.topLeftImage);
        // The dialog itself is the listener, so taps arrive in onClick below.
        topLeftImage.setOnClickListener(this);
        topTextView = mContentView.findViewById(R.id.topTextView);
        topTextView.setText("绑定支付宝");
    }

    @Override
    public void onClick(View view) {
        // Only the top-left area dismisses the dialog; other ids are ignored.
        if (view.getId() == R.id.topLeftImage) {
            BindingZhiFuBaoDialog.this.dismiss();
        }

    }

}
