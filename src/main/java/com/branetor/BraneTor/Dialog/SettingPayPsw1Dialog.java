/*
 * Full-screen dialog in which the user types a six-digit payment password twice and submits it.
 * onCreate inflates the layout and passes it to initView, which looks up the views, masks both
 * fields, and attaches watchers that enable the submit button only while both fields hold exactly
 * six characters. Tapping the button compares the two entries and, if they match, setDatas sends
 * the first entry to the server; on success the app-wide user record is marked as having a payment
 * password and the confirm listener fires. Each eye icon switches one field between masked and
 * plain text, tracked by cansee1 and cansee2.
 */
package com.branetor.BraneTor.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

@SuppressLint("ValidFragment")
public class SettingPayPsw1Dialog extends MyBaseDialog implements View.OnClickListener{

    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.loginCodeEdit)
    EditText loginCodeEdit;
    @BindView(R.id.sureCodeEdit)
    EditText sureCodeEdit;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.iv_see_1)
    ImageView ivSee1;
    @BindView(R.id.iv_see_2)
    ImageView ivSee2;
    private View mContentView;
    private Button btnCancel, btnConfirm;
    /**
     * Held weakly so the dialog does not keep the caller's Context alive; get() returns null once
     * that Context has been collected, and the value is used for inflation and for messages.
     */
    private WeakReference<Context> context;
    private String confirmStr,cancelStr,title;
    /**
     * True while the first field shows plain text; both flags start false because initView masks
     * both fields.
     */
    private Boolean cansee1 = false;
    private Boolean cansee2 = false;


    /**
     * Stores the listener, and the cancel label only when str is non-null, so passing null keeps
     * any earlier label.
     */
    public void setOnCancelOnclickListener(String str, onCancelOnclickListener onCancelOnclickListener) {
        if (str != null) {
            cancelStr = str;
        }
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * This listener fires after the server accepts the new password in setDatas; a null listener
     * is skipped there.
     */
    public void setOnConfirmclickListener(onConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    private onConfirmClickListener onConfirmClickListener;
    private onCancelOnclickListener onCancelOnclickListener;

    public SettingPayPsw1Dialog(@NonNull Context context, String title) {
        super(context);
        this.context = new WeakReference<Context>(context);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the decor view's default padding so the full-screen content reaches the window
        // edges.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context.get(), R.layout.dailog_setting_pay_psw1, null);
        // setContentView must run before initView, because the ivSee1 and ivSee2 lookups search
        // the dialog rather than the passed view.
        setContentView(view, AliyunScreenMode.Full);
        initView(view);
    }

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

    private void initData() {
        if (confirmStr != null) {
            btnConfirm.setText(confirmStr);
        }
        if (cancelStr != null) {
            btnCancel.setText(cancelStr);
        }
    }

    private void initView(View view) {
        topLeftImage = view.findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(this);
        topTextView = view.findViewById(R.id.topTextView);
        topTextView.setText(title);
        loginCodeEdit = view.findViewById(R.id.loginCodeEdit);
        sureCodeEdit = view.findViewById(R.id.sureCodeEdit);
        // Both fields start masked, which matches cansee1 and cansee2 starting false.
        loginCodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        sureCodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginBtn = view.findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);

        loginCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when this field and the other both hold exactly six
                // characters: "123456" with "12345" keeps it disabled. The second field's watcher
                // repeats the check, so editing either field updates the state.
                if (s != null) {
                    if (s.toString().length() == 6 && sureCodeEdit.getText().toString().length() == 6) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });

        sureCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.toString().length() == 6 && loginCodeEdit.getText().toString().length() == 6) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });

        // Looked up through the dialog rather than the passed view; this works because onCreate
        // has already set the content view.
        ivSee1 = findViewById(R.id.iv_see_1);
        ivSee1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap (cansee1 false) shows the open-eye icon and plain text; the next
                // tap restores the closed-eye icon and the mask.
                if (cansee1) {
                    ivSee1.setImageResource(R.mipmap.cannot_see);
                    loginCodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivSee1.setImageResource(R.mipmap.can_see);
                    loginCodeEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                cansee1 = !cansee1;//判断下个点击的状态
            }
        });

        ivSee2 = findViewById(R.id.iv_see_2);
        ivSee2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cansee2) {
                    ivSee2.setImageResource(R.mipmap.cannot_see);
                    sureCodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivSee2.setImageResource(R.mipmap.can_see);
                    sureCodeEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                cansee2 = !cansee2;//判断下个点击的状态
            }
        });
    }

    private void setDatas() {
        // Only the first field's text is sent, since the equality check in onClick has already
        // tied it to the confirmation field.
        BranetorHttpManager.getInstance().requestUpdatePayPassword(loginCodeEdit.getText().toString(),new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>(){
            @Override
            public void onResponse(boolean result, String msg, BranetorHttpResponse.NoneDateResponse data) {
                // Success requires both a successful call and status 0. The app-wide user info
                // then records that a payment password exists before the confirm listener runs,
                // and the server's msg is shown in either branch.
                if (result && data.status == 0) {
                    MutiApplication.getInstance().getBjUserInfo().setUserPayPassword(true);
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirm();
                    }
                    PublicFunction.showMsg(context.get(), msg);
                } else {
                    PublicFunction.showMsg(context.get(), msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.loginBtn:
                // Compares the full texts: "123456" against "123456" goes on to setDatas, while
                // "123456" against "123465" shows a message that the two entries differ.
                if (loginCodeEdit.getText().toString().equals(sureCodeEdit.getText().toString())){
                    setDatas();
                }else {
                    PublicFunction.showMsg(context.get(), "两次输入的密码不一致");
                }
                break;
            case R.id.topLeftImage:
                // The top-left view closes the dialog without sending anything.
                dismiss();
                break;
        }
    }

    //内部回调接口
    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }
}
