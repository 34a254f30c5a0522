/*
 * Six-digit payment password prompt. Once the sixth character is typed, the password goes to the
 * server, and only a passing answer closes the dialog and hands the password to the listener. A
 * failed check clears the field and shows the server message so the user can retry. Action and
 * amount texts can be set before or after show(), since both paths end in initData. The forget
 * link closes the dialog and reports onFindPassWord instead.
 */
package com.branetor.BraneTor.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

/**
 * 支付密码验证dialog：输入6位密码后由服务器验证，通过才回调onInputFinish
 */
public class PayPasswordVerifyDialog extends MyBaseDialog {
    private WeakReference<Context> context;
    private String action;
    private String money;
    private OnInputFinishListener onInputFinishListener;
    private EditText etPassword;
    private TextView tvAction, tvMoney;

    public PayPasswordVerifyDialog(@NonNull Context context) {
        super(context);
        this.context = new WeakReference<Context>(context);
    }

    /**
     * Can be called before show(): initData does nothing until onCreate has found the views, and
     * onCreate then applies the stored values.
     */
    public void setAction(String action) {
        this.action = action;
        initData();
    }

    public void setMoney(String money) {
        this.money = money;
        initData();
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.onInputFinishListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context.get()).inflate(R.layout.dailog_pay_password_verify, null);
        setContentView(view, AliyunScreenMode.Small);
        // Outside taps do not close the prompt; only the close icon and the forget link do.
        setCanceledOnTouchOutside(false);
        tvAction = findViewById(R.id.tv_action);
        tvMoney = findViewById(R.id.tv_money);
        etPassword = findViewById(R.id.et_pay_password);
        initData();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onInputFinishListener != null) {
                    onInputFinishListener.onFindPassWord();
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A check fires only at exactly six characters; clearing the field after a failure
                // drops the length to 0, so no second request starts.
                if (s.length() == 6) {
                    checkPassword(s.toString());
                }
            }
        });
    }

    private void initData() {
        if (tvAction == null) {
            return;
        }
        // An empty or unset action falls back to the default prompt, and the amount line is hidden
        // when no money is given.
        tvAction.setText(TextUtils.isEmpty(action) ? "请输入支付密码" : action);
        tvMoney.setText(money);
        tvMoney.setVisibility(TextUtils.isEmpty(money) ? View.GONE : View.VISIBLE);
    }

    /**
     * 服务器验证支付密码，通过后关闭并回调，否则显示服务器消息并清空输入
     */
    private void checkPassword(final String psw) {
        // Disabled while the request runs, so the input cannot change until the answer arrives.
        etPassword.setEnabled(false);
        BranetorHttpManager.getInstance().requestCheckpassword(psw, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse response) {
                etPassword.setEnabled(true);
                // Passing needs both a successful call and status 0. Dismiss comes before the
                // callback, so the listener runs with the prompt already closed.
                if (success && response.status == 0) {
                    dismiss();
                    if (onInputFinishListener != null) {
                        onInputFinishListener.onInputFinish(psw);
                    }
                } else {
                    etPassword.setText("");
                    PublicFunction.showMsg(context.get(), message);
                }
            }
        });
    }

    /**
     * onInputFinish receives the verified password; onFindPassWord is called from the forget link
     * after the dialog is dismissed.
     */
    public interface OnInputFinishListener {
        void onInputFinish(String psw);

        void onFindPassWord();
    }
}
