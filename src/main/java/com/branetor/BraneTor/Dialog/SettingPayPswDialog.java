/*
 * Full-screen dialog that has an SMS code sent to the user's stored phone number and then checks
 * the code with the server. initView shows the number, wires the code label and the submit button,
 * and enables submission only for a four-character code. A successful send starts a Timer that
 * lowers runTime once a second on a background thread and posts each tick to timeHandler, which
 * updates the label and makes it clickable again when the count runs out. Submitting sends the
 * code for checking, and a successful check fires the confirm listener; onStop cancels any running
 * timer.
 */
package com.branetor.BraneTor.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class SettingPayPswDialog extends MyBaseDialog implements View.OnClickListener{

    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.loginCodeEdit)
    EditText loginCodeEdit;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.tv_show_phone)
    TextView tvShowPhone;
    @BindView(R.id.getCodeText)
    TextView getCodeText;
    private View mContentView;
    private Button btnCancel, btnConfirm;
    private WeakReference<Context> context;
    private String confirmStr,cancelStr,title;

    /**
     * Null until the first successful send; each later send replaces it with a new Timer.
     */
    private Timer timer;
    /**
     * Seconds left in the resend countdown: reset to 60 on each successful send and lowered by one
     * on every timer tick.
     */
    private int runTime = 60; //倒计时变量


    public void setOnCancelOnclickListener(String str, onCancelOnclickListener onCancelOnclickListener) {
        if (str != null) {
            cancelStr = str;
        }
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmclickListener(onConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    private onConfirmClickListener onConfirmClickListener;
    private onCancelOnclickListener onCancelOnclickListener;

    public SettingPayPswDialog(@NonNull Context context, String title) {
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
        View view = View.inflate(context.get(), R.layout.dailog_setting_pay_psw, null);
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
        tvShowPhone = view.findViewById(R.id.tv_show_phone);
        // Fills the modify_psw string resource with the phone number from the app-wide user info.
        tvShowPhone.setText(context.get().getString(R.string.modify_psw,
                MutiApplication.getInstance().getBjUserInfo().getUserTel()));
        getCodeText = view.findViewById(R.id.getCodeText);
        getCodeText.setOnClickListener(this);
        loginBtn = view.findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);
        loginCodeEdit = view.findViewById(R.id.loginCodeEdit);

        loginCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Only a code of exactly four characters enables the button: "123" and "12345"
                    // keep it disabled, while "1234" enables it.
                    if (s.toString().length() == 4) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });

    }

    /**
     * Built without a Looper argument, so it delivers messages on the thread that constructs the
     * dialog. The Timer's thread only posts empty messages here, and every label change happens in
     * handleMessage.
     */
    Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                // Worked case: with runTime reset to 60, the first tick runs at once and shows 59,
                // and the label reaches (0) about 59 seconds later. The next tick makes runTime
                // -1, which stops the timer and restores a plain, clickable label.
                if (runTime < 0){
                    timer.cancel();
                    getCodeText.setText("重新获取");
                    getCodeText.setClickable(true);
                }else {
                    getCodeText.setText("重新获取 (" + runTime + ")");
                }
            }
        }
    };

    private void checkSmsCode(){
        BranetorHttpManager.getInstance().requestCheckpaypasswordsmscode(loginCodeEdit.getText().toString(),new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>(){
            @Override
            public void onResponse(boolean result, String msg, BranetorHttpResponse.NoneDateResponse data) {
                // Success requires both a successful call and status 0. The server's msg is shown
                // either way, and only success fires the confirm listener.
                if (result && data.status == 0) {
                    PublicFunction.showMsg(context.get(), msg);

                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirm();
                    }
                } else {
                    PublicFunction.showMsg(context.get(), msg);
                }
            }
        });
    }

    private void requestSmsCode() {
        // The number sent is the one stored in the app-wide user info, the same one shown in
        // tvShowPhone.
        BranetorHttpManager.getInstance().requestSendpaypasswordsms(MutiApplication.getInstance().getBjUserInfo().getUserTel(),new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>(){
            @Override
            public void onResponse(boolean result, String msg, BranetorHttpResponse.NoneDateResponse data) {
                if (result && data.status == 0) {
                    PublicFunction.showMsg(context.get(), msg);
                    // The label stays unclickable until handleMessage sees runTime below zero,
                    // which blocks a new request during the countdown; a failed send leaves it
                    // clickable.
                    getCodeText.setClickable(false);
                    runTime = 60;

                    // Each successful send creates a new timer that first runs immediately and
                    // then every 1000 ms. A timer left by an earlier send is stopped first.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask(){
                        @Override
                        public void run() {
                            runTime--;
                            timeHandler.sendEmptyMessage(0);
                        }
                    }, 0L, 1000L);
                } else {
                    PublicFunction.showMsg(context.get(), msg);
                }
            }
        });
    }

    /**
     * A closed dialog stops its countdown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.loginBtn:
                // No local check is made here beyond the four-character rule that enables the
                // button.
                checkSmsCode();
                break;
            case R.id.topLeftImage:
                dismiss();
                break;
            case R.id.getCodeText:
                // Tapping the label asks the server to send a new code and, on success, restarts
                // the countdown.
                requestSmsCode();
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
