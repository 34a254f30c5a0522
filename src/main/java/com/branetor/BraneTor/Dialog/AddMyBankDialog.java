/*
 * Shows a full-screen dialog where the user enters a bank card (number, bank name, sub-branch, and
 * an account name for the public type) and submits it through BranetorHttpManager.requestAddbank.
 * onCreate inflates the layout, then initView looks up the views and attaches text watchers and a
 * radio group listener, and finally initData fills in the user's name and ID number from the
 * application's user info. The watchers and the radio group together keep loginBtn enabled only
 * when the required fields hold text. Clicking loginBtn runs setDatas; a response with isSuccess
 * and status 0 calls the confirm listener, and any other result shows the returned message.
 * bankType is shared by the radio group, the watchers and setDatas: "2" means personal and "1"
 * means public.
 */
package com.branetor.BraneTor.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
public class AddMyBankDialog extends MyBaseDialog implements View.OnClickListener {



    /**
     * The context is held through a WeakReference so the dialog does not keep it reachable. Every
     * use goes through get(): inflating the layout in onCreate and showing the error message in
     * setDatas.
     */
    private WeakReference<Context> context;

    /**
     * setOnCancelOnclickListener overwrites this only with a non-null string, so passing null
     * keeps the earlier text.
     */
    private String cancelStr;
    private Button btnConfirm;
    private Button btnCancel;
    private onCancelOnclickListener onCancelOnclickListener;
    private onConfirmClickListener onConfirmClickListener;
    /**
     * Starts as "2", the personal choice, so the account field is not required until the user
     * picks the public option. For "1", tvAccount must hold text and is sent as agentName.
     */
    private String bankType = "2";
    /**
     * initView assigns these same fields again with findViewById, so they hold views once onCreate
     * has run whether or not AddMyBankDialog_ViewBinding was applied.
     */
    @BindView(R.id.topLeftImage)
    LinearLayout topLeftImage;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.rg_call)
    RadioGroup rgCall;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.tv_real_id)
    TextView tvRealId;
    @BindView(R.id.tv_banknum)
    EditText tvBanknum;
    @BindView(R.id.tv_bankname)
    EditText tvBankname;
    private View mContentView;
    @BindView(R.id.ll_account_type)
    LinearLayout llAccountType;
    @BindView(R.id.tv_account)
    EditText tvAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_subBranch)
    EditText tvSubBranch;
    @BindView(R.id.ll_subBranch)
    LinearLayout llSubBranch;


    public AddMyBankDialog(@NonNull Context context) {
        super(context);
        this.context = new WeakReference<>(context);
    }

    /**
     * The listener is replaced on every call, even when the new one is null.
     */
    public void setOnCancelOnclickListener(String cancelStr, onCancelOnclickListener onCancelOnclickListener) {
        if (cancelStr != null) {
            this.cancelStr = cancelStr;
        }
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmclickListener(onConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//与父布局没有距离
        // Inflated with a null parent, so the root's layout parameters come from the
        // setContentView call below rather than from a container.
        View view=View.inflate(context.get(), R.layout.dailog_add_my_bank, null);

        setContentView(view, AliyunScreenMode.Full);
        // initView must run before initData, because initData writes into tvUserNickName and
        // tvRealId, which initView looks up.
        initView(view);
        initData();

    }

    /**
     * Attaches click handlers to btnConfirm and btnCancel; the cancel handler forwards to
     * onCancelOnclickListener only when one is set.
     */
    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmClickListener != null) {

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
     * Shows the true name and ID card number from MutiApplication's user info; these fields are
     * read-only text views, not inputs.
     */
    private void initData() {
        tvUserNickName.setText(MutiApplication.getInstance().getBjUserInfo().getUserTrueName());
        tvRealId.setText(MutiApplication.getInstance().getBjUserInfo().getUserIdCard());
    }


    /**
     * Looks up each view it uses, wires the header back button and loginBtn to onClick, and
     * installs the watchers that recompute loginBtn's enabled state after every edit.
     */
    private void initView(View view) {
        topLeftImage=view.findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(this);
        topTextView=view.findViewById(R.id.topTextView);
        topTextView.setText("");
        tvUserNickName=view.findViewById(R.id.tv_user_nick_name);
        tvRealId=view.findViewById(R.id.tv_real_id);
        tvBanknum=view.findViewById(R.id.tv_banknum);
        tvBankname=view.findViewById(R.id.tv_bankname);
        loginBtn=view.findViewById(R.id.loginBtn);
        llAccount=view.findViewById(R.id.ll_account);
        tvAccount=view.findViewById(R.id.tv_account);
        llSubBranch=view.findViewById(R.id.ll_subBranch);
        tvSubBranch=view.findViewById(R.id.tv_subBranch);
        // llAccountType is looked up and made visible only for an agent or a merchant; otherwise
        // its visibility stays as the layout defines it.
        if (MutiApplication.getInstance().getBjUserInfo().getUserIsagent() || MutiApplication.getInstance().getBjUserInfo().getUserIsmerchant() ){
            llAccountType=view.findViewById(R.id.ll_account_type);
            llAccountType.setVisibility(View.VISIBLE);
        }
        // Enables loginBtn only when number, bank name and sub-branch all hold text and, for
        // bankType "1", the account holds text too. Example: number "6222", name filled,
        // sub-branch empty gives disabled; after the sub-branch is filled with bankType "2", it
        // gives enabled.
        tvBanknum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-reads the other fields instead of caching them, so the result stays correct
                // whichever field was typed into last.
                if (editable != null){
                    if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(tvBankname.getText().toString())
                            && !TextUtils.isEmpty(tvSubBranch.getText().toString()) ){
                        if (bankType.equals("1")){
                            if (!TextUtils.isEmpty(tvAccount.getText().toString())){
                                loginBtn.setEnabled(true);
                            }else {
                                loginBtn.setEnabled(false);
                            }
                        }else {
                            loginBtn.setEnabled(true);
                        }
                    }else {
                        loginBtn.setEnabled(false);
                    }

                }
            }
        });

        // Applies the same rule as the card-number watcher, with the bank name as the edited
        // field.
        tvBankname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null){
                    if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(tvBanknum.getText().toString())
                            && !TextUtils.isEmpty(tvSubBranch.getText().toString()) ){
                        if (bankType.equals("1")){
                            if (!TextUtils.isEmpty(tvAccount.getText().toString())){
                                loginBtn.setEnabled(true);
                            }else {
                                loginBtn.setEnabled(false);
                            }
                        }else {
                            loginBtn.setEnabled(true);
                        }
                    }else {
                        loginBtn.setEnabled(false);
                    }

                }
            }
        });

        tvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null){
                    // Unlike the other watchers, this one does not look at bankType. With text
                    // in all four fields it enables the button for either type.
                    if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(tvSubBranch.getText().toString())){
                        if (!TextUtils.isEmpty(tvBanknum.getText().toString())){
                            if (!TextUtils.isEmpty(tvBankname.getText().toString())){
                                loginBtn.setEnabled(true);
                            }else {
                                loginBtn.setEnabled(false);
                            }
                        }else {
                            loginBtn.setEnabled(false);
                        }
                    }else {
                        loginBtn.setEnabled(false);
                    }

                }
            }
        });


        // Applies the same rule again, with the sub-branch as the edited field; only these
        // watchers and the radio group change loginBtn's state.
        tvSubBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null){
                    if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(tvBanknum.getText().toString()) &&
                            !TextUtils.isEmpty(tvBankname.getText().toString()) ){
                        if (bankType.equals("1")){
                            if (!TextUtils.isEmpty(tvAccount.getText().toString())){
                                loginBtn.setEnabled(true);
                            }else {
                                loginBtn.setEnabled(false);
                            }
                        }else {
                            loginBtn.setEnabled(true);
                        }
                    }else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });
        // The radio group both records bankType for setDatas and the watchers, and shows or hides
        // the account row that bankType "1" requires.
        rgCall=view.findViewById(R.id.rg_call);
        rgCall.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching to personal hides the account row. The button is enabled when bank
                // name, number and sub-branch are filled and otherwise left as it was.
                if (i==R.id.rb_persion){
                    bankType = "2";
                    llAccount.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(tvBankname.getText().toString()) && !TextUtils.isEmpty(tvBanknum.getText().toString())
                            && !TextUtils.isEmpty(tvSubBranch.getText().toString())){
                        loginBtn.setEnabled(true);
                    }
                }else if(i==R.id.rb_public){
                    // Switching to public shows the account row. An empty account disables the
                    // button until the account is filled.
                    bankType = "1";
                    llAccount.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(tvAccount.getText().toString())){
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });
        // loginBtn and topLeftImage share the dialog's onClick, which tells them apart by view id.
        loginBtn.setOnClickListener(this);
    }
    /**
     * Sends the form as it stands and does not check the fields again; it relies on loginBtn being
     * enabled only when the watchers allow it.
     */
    private void setDatas(){
        // For bankType "2" agentName stays an empty string even if tvAccount holds leftover text,
        // so a hidden account name is never sent.
        String agentName="";
        if (bankType.equals("1")){
            agentName=tvAccount.getText().toString();
        }



        // Arguments go in this order: card number, bank name, bank type, agentName, sub-branch.
        BranetorHttpManager.getInstance().requestAddbank(
                tvBanknum.getText().toString(),
                tvBankname.getText().toString(),
                bankType,
                agentName,
                tvSubBranch.getText().toString(),
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.NoneDateResponse data) {
                        // A request counts as accepted only when the transport reports success and
                        // the body's status is 0. The dialog is not dismissed here, so closing it
                        // is left to the confirm listener.
                        if (isSuccess && data.status==0) {
                            if (onConfirmClickListener!=null)
                            {
                                onConfirmClickListener.onConfirm();
                            }

                        } else {
                            // Shows the server or transport message for either failure case, using
                            // the weakly held context.
                            PublicFunction.showMsg(context.get(), message);
                        }

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // topLeftImage closes the dialog without calling the cancel listener, loginBtn submits,
        // and any other id is ignored.
        switch (view.getId()) {
            case R.id.topLeftImage:
                dismiss();
                break;
            case R.id.loginBtn:
                setDatas();
                break;
            default:
                break;
        }

    }

    /**
     * The dialog only holds implementations of these callbacks; the owner supplies them through
     * the setters above.
     */
    public interface onCancelOnclickListener {
        void onCancel();
    }
    public interface onConfirmClickListener {
       void onConfirm();
    }
}
