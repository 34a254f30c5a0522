package com.branetor.BraneTor.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

/**
 * Full-screen page for editing the signature (个性签名). Save reports the text entered.
 */
public class EditMySignatureDialog extends MyBaseDialog implements View.OnClickListener {

    private WeakReference<Context> context;
    private EditMySignatureDialog.onConfirmClickListener onConfirmClickListener;
    LinearLayout topLeftImage;
    TextView topTextView;
    TextView topRightText;
    EditText etEditText;

    public EditMySignatureDialog(@NonNull Context context) {
        super(context);
        this.context = new WeakReference<>(context);
    }

    /**
     * 预置当前签名，并设置确认监听（须在show()之后调用）
     */
    public void setOnConfirmclickListener(String str, EditMySignatureDialog.onConfirmClickListener onConfirmClickListener) {
        if (str != null) {
            etEditText.setText(str);
            etEditText.setSelection(str.length());
        }
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context.get(), R.layout.dailog_edit_my_text, null);
        setContentView(contentView, AliyunScreenMode.Full);
        initView(contentView);
    }

    public interface onConfirmClickListener {
        void onConfirm(String str);
    }

    private void initView(View mContentView) {
        topLeftImage = mContentView.findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(this);
        topTextView = mContentView.findViewById(R.id.topTextView);
        topTextView.setText("个性签名");
        topRightText = mContentView.findViewById(R.id.topRightText);
        topRightText.setOnClickListener(this);
        etEditText = mContentView.findViewById(R.id.et_edit_text);
        etEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etEditText.setHint("请输入个性签名");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.topLeftImage) {
            dismiss();
        } else if (view.getId() == R.id.topRightText) {
            String str = etEditText.getText().toString().trim();
            if (str.isEmpty()) {
                PublicFunction.showMsg(context.get(), "个性签名不能为空");
            } else if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm(str);
                dismiss();
            }
        }
    }
}
