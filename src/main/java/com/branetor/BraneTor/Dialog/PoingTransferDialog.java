/*
 * Dialog for moving points between the user's integral (getUserIntegral) and the SSEX balance, in
 * a direction the user flips by tapping an arrow image. onCreate inflates the layout and must call
 * initView before initData and initEvent, because both use the views that initView looks up. The
 * confirm button checks the amount, then either asks for the pay password or, if none is set yet,
 * opens the dialog that sets one. A finished password entry sends the transfer request chosen by
 * transtoSSEX, and the confirm listener is called only from the success branch of those requests.
 */
package com.branetor.BraneTor.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.base.MyBaseDialog;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PointLengthFilter;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.widget.AliyunScreenMode;

import java.lang.ref.WeakReference;

/**
 * SSEX和百金点灯之间转换的dialog
 */
public class PoingTransferDialog extends MyBaseDialog {
    private Button btnConfirm;
    private Button btnCancel;
    private String confirmStr;
    private String cancelStr;
    /**
     * Both listeners stay null until their setters are called, so every call to them is guarded by
     * a null check.
     */
    private PoingTransferDialog.onConfirmClickListener onConfirmClickListener;
    private PoingTransferDialog.onCancelOnclickListener onCancelOnclickListener;

    public void setOnCancelOnclickListener(PoingTransferDialog.onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmclickListener(PoingTransferDialog.onConfirmClickListener onConfirmclickListener) {
        this.onConfirmClickListener = onConfirmclickListener;
    }

    /**
     * 是否从百金点灯划转到SSEX
     */
    private Boolean transtoSSEX = true;

    /**
     * SSEX的可用点数
     */
    private String SSEXStr;

    public PoingTransferDialog(@NonNull Context context) {
        super(context);
        // The context is held weakly, so every use below goes through context.get() rather than a
        // strong field.
        this.context = new WeakReference<Context>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局文件
        LayoutInflater inflater = LayoutInflater.from(context.get());
        View view = inflater.inflate(R.layout.dailog_point_transfer, null);
        setContentView(view, AliyunScreenMode.Small);
        // A tap outside the dialog does not close it, so a half-entered amount is not lost by a
        // stray touch.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    /**
     * The field is not private so the generated binding class in the same package can assign it;
     * initView also assigns it with findViewById.
     */
    @BindView(R.id.et_input_money)
    EditText etInputMoney;

    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is rejected first, so Float.valueOf only runs on text; an amount
                // must then be strictly positive, e.g. "0.00" parses to 0 and is refused, while
                // "1.5" passes.
                if (TextUtils.isEmpty(etInputMoney.getText().toString())||!(Float.valueOf(etInputMoney.getText().toString()) > 0)) {
                    PublicFunction.showMsg(context.get(), "输入的数值必须大于0");
                    return;
                }
                // The stored flag tells whether a pay password exists; this decides between
                // verifying it and setting it first.
                if (MutiApplication.getInstance().getBjUserInfo().getUserPayPassword()) {//已经设置过支付密码了


                    PayPasswordVerifyDialog payPasswordVerifyDialog = new PayPasswordVerifyDialog(context.get());
                    payPasswordVerifyDialog.setAction("划转数量");
                    payPasswordVerifyDialog.setOnInputFinishListener(new PayPasswordVerifyDialog.OnInputFinishListener() {
                        @Override
                        public void onInputFinish(String psw) {

                            // The direction is read when the password is finished, not when
                            // confirm was pressed, and the amount text is read again at this point
                            // and sent as-is.
                            if (transtoSSEX) {
                                setDataToSSEX(etInputMoney.getText().toString());
                            } else {
                                setDataToBraneTor(etInputMoney.getText().toString());
                            }


                        }
                        @Override
                        public void onFindPassWord() {//找回密码

                            // Password recovery chains two dialogs: confirming the first opens the
                            // second with the same title.
                            final SettingPayPswDialog settingPayPswDialog = new SettingPayPswDialog(context.get(), "找回支付密码");
                            settingPayPswDialog.show();
                            settingPayPswDialog.setOnConfirmclickListener(new SettingPayPswDialog.onConfirmClickListener() {
                                @Override
                                public void onConfirm() {
                                    final SettingPayPsw1Dialog dialog = new SettingPayPsw1Dialog(context.get(), "找回支付密码");
                                    dialog.show();
                                    dialog.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                                        @Override
                                        public void onConfirm() {
                                            dialog.dismiss();

                                        }
                                    });
                                    // The first recovery dialog is dismissed half a second after
                                    // the second is shown, so the second is already on screen when
                                    // the first goes away.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            settingPayPswDialog.dismiss();
                                        }
                                    }, 500);
                                }
                            });
                        }
                    });
                    payPasswordVerifyDialog.show();

                } else {//没有设置过支付密码，设置一次

                    // In this branch no transfer is sent; after setting the password the user has
                    // to press confirm again, which then takes the verify path.
                    final SettingPayPsw1Dialog dialog = new SettingPayPsw1Dialog(context.get(), "设置支付密码");

                    dialog.show();
                    dialog.setOnConfirmclickListener(new SettingPayPsw1Dialog.onConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });

                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only informs the listener; closing the dialog is left to the listener's
                // code.
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onCancel();
                }
            }
        });
    }

    /**
     * 弹框中显示的文字初始化
     */
    private void initData() {
        // The button texts are replaced only when a custom string is present; otherwise the
        // layout's own text stays.
        if (null != confirmStr) {
            btnConfirm.setText(confirmStr);
        }
        if (null != cancelStr) {
            btnCancel.setText(cancelStr);
        }
        // The hint starts with the user's integral because transtoSSEX starts as true, so that
        // balance is the initial source.
        tv_transfer_text.setText(context.get().getString(R.string.transfer_hint, String.valueOf(MutiApplication.getInstance().getBjUserInfo().getUserIntegral())));

    }

    private TextView tv_transfer_text;

    /**
     * 初始化
     */
    private void initView() {
        btnConfirm = findViewById(R.id.yes);
        btnCancel = findViewById(R.id.no);
        etInputMoney = findViewById(R.id.et_input_money);
        /**
         * 默认只存在两位小数
         */
        etInputMoney.setFilters(new InputFilter[]{new PointLengthFilter(2)});
        tv_transfer_text = findViewById(R.id.tv_transfer_text);
        final TextView tv_from_text = findViewById(R.id.tv_from_text);
        final TextView tv_to_text = findViewById(R.id.tv_to_text);
        final ImageView iv_transfer = findViewById(R.id.iv_transfer);
        iv_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping swaps the labels for the current state, then flips the flag: when moving
                // toward SSEX it switches to sending from SSEX and fetches that balance
                // asynchronously, otherwise it switches back and shows the integral at once.
                if (transtoSSEX) {
                    tv_from_text.setText("SSEX");
                    tv_to_text.setText("百金点灯");
                    getDatas();
                } else {
                    tv_from_text.setText("百金点灯");
                    tv_to_text.setText("SSEX");
                    tv_transfer_text.setText(context.get().getString(R.string.transfer_hint, String.valueOf(MutiApplication.getInstance().getBjUserInfo().getUserIntegral())));

                }

                transtoSSEX = !transtoSSEX;
                // The amount is cleared on every swap so a value typed for one direction is not
                // submitted for the other.
                etInputMoney.setText("");
            }
        });

        final Button bt_all = findViewById(R.id.bt_all);
        bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all" button fills in the balance of the current source: the integral when
                // sending to SSEX, otherwise the SSEX value last stored by getDatas.
                if (transtoSSEX) {
                    etInputMoney.setText(MutiApplication.getInstance().getBjUserInfo().getUserIntegral() + "");

                } else {
                    etInputMoney.setText(SSEXStr);


                }

            }
        });
    }

    /**
     * SSEX的当前可用余额
     */
    private void getDatas() {
        // Fetches the SSEX balance; on success it is kept in SSEXStr for the "all" button and
        // shown in the hint, on failure the server's error message is shown.
        BranetorHttpManager.getInstance().requestGetssexuserintegral(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.SSEXResponse>() {
            @Override
            public void onResponse(boolean success, String errorMsg, BranetorHttpResponse.SSEXResponse response) {
                // The && short-circuits, so response is only dereferenced when the call reported
                // success; a success with a non-zero status also counts as failure.
                if (success && response.status == 0) {
                    SSEXStr = response.data.getBjNum();
                    tv_transfer_text.setText(context.get().getString(R.string.transfer_hint, SSEXStr));
                } else {
                    PublicFunction.showMsg(context.get(), errorMsg);
                }
            }
        });

    }

    private void setDataToSSEX(String count) {
        // Sends the amount from the integral to SSEX; the count is the raw input text, and only a
        // success with status 0 reaches the confirm listener.
        BranetorHttpManager.getInstance().requestPlattossex(count, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String errorMsg, BranetorHttpResponse.NoneDateResponse response) {
                if (success && response.status == 0) {

                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirm();
                    }

                } else {
                    PublicFunction.showMsg(context.get(), errorMsg);
                }
            }
        });

    }

    private void setDataToBraneTor(String count) {
        // Reverse of setDataToSSEX: sends the amount from SSEX back, with the same success rule
        // and error message handling.
        BranetorHttpManager.getInstance().requestSsextoplat(count, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String errorMsg, BranetorHttpResponse.NoneDateResponse response) {
                if (success && response.status == 0) {

                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirm();
                    }

                } else {
                    PublicFunction.showMsg(context.get(), errorMsg);
                }
            }
        });

    }


    private WeakReference<Context> context;

    /**
     * Callback for a completed transfer; it is invoked from the server response, not from the
     * button press itself.
     */
    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }


}
