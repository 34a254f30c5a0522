/*
 * Full-screen gender picker: a radio group with boy and girl options, and a title bar whose
 * right-hand save text reports the choice. setOnConfirmclickListener preselects an option from the
 * passed label and stores the listener. The radio group's listener keeps confirmStr at "2" for boy
 * and "1" for girl, and save passes that code to onConfirm and dismisses.
 * setOnConfirmclickListener touches the radio group, so it must run after onCreate has called
 * initView.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

@SuppressLint("ValidFragment")
public class EditMyGenderDialog extends MyBaseDialog implements View.OnClickListener {


    private View mContentView;
    private WeakReference<Context> context;
    private Button btnConfirm;
    private Button btnCancel;
    private EditMyGenderDialog.onConfirmClickListener onConfirmClickListener;
    private EditMyGenderDialog.onCancelOnclickListener onCancelOnclickListener;
    /**
     * Holds the gender code sent on save, not a button label; it starts at "2", the boy code, so
     * saving without any change reports "2".
     */
    private String confirmStr = "2";
    private String cancelStr;
    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.rg_call_voice_desc)
    RadioGroup rgCallVoiceDesc;
    @BindView(R.id.tv_signature)
    EditText tvSignature;

    public EditMyGenderDialog(@NonNull Context context) {
        super(context);
        // A weak reference, so inflation in onCreate needs the context still reachable.
        this.context = new WeakReference<>(context);
    }

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onCancelOnclickListener
     */
    public void setOnCancelOnclickListener(String str, EditMyGenderDialog.onCancelOnclickListener onCancelOnclickListener) {
        if (str != null) {
            cancelStr = str;
        }
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * 按传入的性别选中对应选项，并设置确认监听
     *
     * @param str
     * @param onConfirmClickListener
     */
    public void setOnConfirmclickListener(String str, EditMyGenderDialog.onConfirmClickListener onConfirmClickListener) {
        // Example: passing "女" checks girl, which fires the change listener and sets confirmStr to
        // "1". Any other label leaves the selection and confirmStr as they were. rgCallVoiceDesc
        // is null until initView runs, so calling this before onCreate throws.
        if (str != null) {
            if (str.equals("男")) {
                rgCallVoiceDesc.check(R.id.boy);
            } else if (str.equals("女")) {
                rgCallVoiceDesc.check(R.id.girl);
            }
        }
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor view padding lets the full-screen content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        View contentView = View.inflate(context.get(), R.layout.dailog_edit_my_gender, null);
        setContentView(contentView, AliyunScreenMode.Full);
        initView(contentView);


    }

    public interface onConfirmClickListener {
        void onConfirm(String str);
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }

    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The cancel listener is read at click time, so it may be set after this runs.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditMyGenderDialog.this.onCancelOnclickListener != null) {
                    EditMyGenderDialog.this.onCancelOnclickListener.onCancel();
                }
            }
        });
    }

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
        topLeftImage.setOnClickListener(this);
        topTextView = mContentView.findViewById(R.id.topTextView);
        // Turns the shared top bar into a save bar: a title, plus a right-hand text made visible
        // and wired to report the choice.
        topTextView.setText("性别");
        topRightText = mContentView.findViewById(R.id.topRightText);
        topRightText.setText("保存");
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a confirm listener, tapping save does nothing and the dialog stays open.
                if (EditMyGenderDialog.this.onConfirmClickListener != null) {
                    EditMyGenderDialog.this.onConfirmClickListener.onConfirm(confirmStr);
                    dismiss();
                }

            }
        });
        rgCallVoiceDesc = mContentView.findViewById(R.id.rg_call_voice_desc);
        // Only the two known ids update confirmStr; any other checked id keeps the last code.
        rgCallVoiceDesc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.boy) {
                    confirmStr = "2";
                } else if (checkedId == R.id.girl) {
                    confirmStr = "1";
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        // The top-left area closes the dialog without calling onConfirm, so the choice is
        // discarded.
        if (view.getId() == R.id.topLeftImage) {
            EditMyGenderDialog.this.dismiss();
        }

    }

}
