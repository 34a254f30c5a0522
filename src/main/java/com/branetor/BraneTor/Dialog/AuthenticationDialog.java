/*
 * Shows the result of a verification as a full-screen dialog: a success layout when status is 0,
 * and a failure variant otherwise. onCreate inflates the layout and hands it to initView, which
 * picks the button handlers and, on failure, swaps the icon, message colour and texts. On success
 * the main button calls getDatas. getDatas requests the user info, caches it as JSON in
 * preferences and in the application object, then opens MainActivity, dismisses and calls exit on
 * the application, whatever the outcome. On failure the buttons either return to MainActivity or
 * open RealNameActivity.
 */
package com.branetor.BraneTor.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.RealNameActivity;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PreferenceUtil;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.widget.AliyunScreenMode;
import com.google.gson.Gson;

@SuppressLint("ValidFragment")
public class AuthenticationDialog extends MyBaseDialog implements View.OnClickListener {

    @BindView(R.id.bt_no)
    Button btNo;
    @BindView(R.id.bt_real)
    Button btReal;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_dialog_icon)
    ImageView ivDialogIcon;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private View mContentView;
    /**
     * Held strongly for the dialog's lifetime, because it is used to inflate, start activities and
     * read resources.
     */
    private Context context;
    private Button btnConfirm;
    private Button btnCancel;
    private onConfirmClickListener onConfirmClickListener;
    private onCancelOnclickListener onCancelOnclickListener;
    private String confirmStr;
    private String cancelStr;
    /**
     * 0 selects the success path in initView, and any other value selects the failure path.
     */
    private int status = 0;

    /**
     * status is only read in initView, so changing it after onCreate has no effect on the buttons.
     */
    public AuthenticationDialog(@NonNull Context context,int status) {
        super(context);
        this.context = context;
        this.status = status;
    }

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onCancelOnclickListener
     */
    public void setOnCancelOnclickListener(String str, onCancelOnclickListener onCancelOnclickListener) {
        // A null label keeps the previous label rather than clearing it.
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
        // Removing the decor view padding lets the inflated content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        View contentView = View.inflate(context, R.layout.dailog_authentication_success, null);
        // Uses the base dialog's overload that takes a screen mode, here the full mode.
        setContentView(contentView, AliyunScreenMode.Full);
        initView(contentView);
    }

    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }

    /**
     * Each click handler checks its listener for null at click time, so listeners may be set
     * before or after this runs; btnConfirm and btnCancel must already be non-null.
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
     * Null labels leave whatever text the buttons already have.
     */
    private void initData() {
        if (confirmStr != null) {
            btnConfirm.setText(confirmStr);
        }
        if (cancelStr != null) {
            btnCancel.setText(cancelStr);
        }
    }

    /**
     * The views are looked up here with findViewById, so the annotated fields are filled even
     * without a binding object.
     */
    private void initView(View mContentView) {
        btNo = mContentView.findViewById(R.id.bt_no);
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler is set in both branches, but the button only shows in the failure
                // branch.
                context.startActivity(new Intent(context, MainActivity.class));
                dismiss();
            }
        });
        btReal = mContentView.findViewById(R.id.bt_real);
        if (status == 0) {
            // INVISIBLE hides the button but keeps its space in the layout, so btReal does not
            // shift.
            btNo.setVisibility(View.INVISIBLE);
            btReal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDatas();

                }
            });
        } else {
            btNo.setVisibility(View.VISIBLE);
            // On failure the same button starts verification again instead of fetching user info.
            btReal.setText("重新认证");
            btReal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, RealNameActivity.class));
                    dismiss();

                }
            });
            ivDialogIcon = mContentView.findViewById(R.id.iv_dialog_icon);
            // Switches the icon, message colour and texts from the success layout's defaults to
            // the failure ones.
            ivDialogIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.payerror));
            tvMessage = mContentView.findViewById(R.id.tv_message);
            tvMessage.setTextColor(context.getResources().getColor(R.color.colorfail));
            tvMessage.setText("认证失败");
            tvContent = mContentView.findViewById(R.id.tv_content);
            tvContent.setText("十分抱歉，您输入的信息\n有误，请重新认证。");
        }

    }

    @Override
    public void onClick(View v) {

        // Only topLeftImage is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.topLeftImage:
                AuthenticationDialog.this.dismiss();
                break;
        }

    }

    /**
     * For status 0, for example, a tap on btReal lands here; whether the request succeeds or
     * fails, the dialog ends by starting MainActivity and calling exit.
     */
    private void getDatas() {

        BranetorHttpManager.getInstance().requestGetappuserinfo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetappuserinfoResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.GetappuserinfoResponse response) {

                // The short-circuit keeps response.status from being read when isSuccess is false.
                if (isSuccess && response.status == 0) {
                    // response.data is stored both as JSON under the user_info string key and as
                    // an object on the application, so later readers can use either.
                    String userInfoJson = new Gson().toJson(response.data);
                    PreferenceUtil.savePreferenceStr(context, context.getString(R.string.user_info), userInfoJson);
                    MutiApplication.getInstance().setBjUserInfo(response.data);

                } else {
                    // On failure the message from the callback is shown.
                    PublicFunction.showMsg(context, message);
                }
                // This runs on both branches, so a failed request still leaves the dialog for
                // MainActivity after its message.
                context.startActivity(new Intent(context, MainActivity.class));
                dismiss();
                // exit is called after startActivity and dismiss.
                MutiApplication.getInstance().exit();

            }
        });
    }

}
