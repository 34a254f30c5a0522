/*
 * Full-screen text editor: the caller shows it, then presets the current text and a save listener.
 * Save trims the input and, unless it is empty, hands it to confirm, which calls the listener and
 * closes the dialog. The title, length cap and line mode come from the constructor, so one layout
 * serves the nickname (16 characters, one line) and, through the subclass, the signature (30
 * characters, several lines). Views exist only after onCreate, which runs on the first show(), so
 * preset has to follow show().
 */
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
 * Full-screen page for editing the nickname (and, through EditMySignatureDialog, the signature).
 * Save reports the text entered.
 */
public class EditMyNikeNameDialog extends MyBaseDialog implements View.OnClickListener {

    /**
     * get() supplies the context for inflating the layout and for the empty-input message.
     */
    private WeakReference<Context> context;
    private EditMyNikeNameDialog.onConfirmClickListener onConfirmClickListener;
    private final String title;
    private final int maxLength;
    private final boolean singleLine;
    LinearLayout topLeftImage;
    TextView topTextView;
    TextView topRightText;
    EditText etEditText;

    public EditMyNikeNameDialog(@NonNull Context context) {
        this(context, "昵称", 16, true);
    }

    protected EditMyNikeNameDialog(@NonNull Context context, String title, int maxLength, boolean singleLine) {
        super(context);
        this.context = new WeakReference<>(context);
        this.title = title;
        this.maxLength = maxLength;
        this.singleLine = singleLine;
    }

    /**
     * 预置当前昵称，并设置确认监听（须在show()之后调用）
     */
    public void setOnConfirmclickListener(String str, EditMyNikeNameDialog.onConfirmClickListener onConfirmClickListener) {
        preset(str);
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Puts the caret after the preset text; a null leaves the field as it is. etEditText stays
     * null until onCreate has run.
     */
    protected void preset(String str) {
        if (str != null) {
            etEditText.setText(str);
            etEditText.setSelection(str.length());
        }
    }

    /**
     * 保存：把输入交给监听并关闭
     */
    protected void confirm(String str) {
        // With no listener set, Save does nothing and the dialog stays open.
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirm(str);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context.get(), R.layout.dailog_edit_my_text, null);
        setContentView(contentView, AliyunScreenMode.Full);
        initView(contentView);
    }

    public interface onConfirmClickListener {
        void onConfirm(String nikeName);
    }

    private void initView(View mContentView) {
        topLeftImage = mContentView.findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(this);
        topTextView = mContentView.findViewById(R.id.topTextView);
        topTextView.setText(title);
        topRightText = mContentView.findViewById(R.id.topRightText);
        topRightText.setOnClickListener(this);
        etEditText = mContentView.findViewById(R.id.et_edit_text);
        etEditText.setSingleLine(singleLine);
        // LengthFilter rejects typing or pasting beyond maxLength characters, e.g. anything past
        // 16 for the nickname.
        etEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etEditText.setHint("请输入" + title);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.topLeftImage) {
            dismiss();
        } else if (view.getId() == R.id.topRightText) {
            // Trimming means input of only spaces counts as empty; "  Tom " is saved as "Tom".
            String str = etEditText.getText().toString().trim();
            if (str.isEmpty()) {
                PublicFunction.showMsg(context.get(), title + "不能为空");
            } else {
                // Goes to the subclass override when this is a signature editor.
                confirm(str);
            }
        }
    }
}
