/*
 * Runs the phone-number and SMS-code login screen. init wires the views and two text watchers that
 * enable the login button only when the account holds 11 characters and the code holds 4. The code
 * link sends an SMS request, and on success starts a one-second Timer. Each tick lowers runTime on
 * a background thread and posts to MyHandler, which updates the link text on the main thread until
 * the count drops below zero. The login button needs the agreement checkbox, a connection and
 * valid lengths; it then saves the returned account, user info and token and routes to
 * MainActivity or LoginSucceseActivity. onDestroy stops any running timer.
 */
package com.branetor.BraneTor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PreferenceUtil;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.twentyfirstsq.sdk.network.WebUtil;

/**
 * 登录
 *
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreate rather than by findViewById; login is refused while it is
     * unchecked.
     */
    @BindView(R.id.rb_select_agree)
    CheckBox rbSelectAgree;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    //登录
    private ImageView loginBackBtn;
    /**
     * Its enabled state is set only by the two text watchers in init.
     */
    private Button loginBtn;
    private EditText loginAccountEdit;
    private EditText loginCodeEdit;
    private TextView getCodeText;
    private LinearLayout topLayout;
    private ProgressDialog loginDialog;


    //短信发送
    private String phoneStr = "";
    //时间的控制
    private Timer timer;
    /**
     * Seconds left in the SMS cooldown. It is reset to 60 each time a new timer starts, lowered on
     * the Timer thread and read on the main thread by MyHandler.
     */
    private int runTime = 60;   //计时的数值设定
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. It keeps only a weak reference to this activity.
     */
    private MyHandler timeHandler = new MyHandler(LoginActivity.this);  //用于时间变动来让文字显示
    /**
     * Only this request code is handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created lazily by showPermissionDialog and then reused, so repeated denials do not stack
     * dialogs.
     */
    AlertDialog  openAppDetDialog  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; finish() plays the matching exit animation.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.bottom_silent);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.activity_login_view);
        // Must follow setContentView so the bound views exist, and must come before init, which
        // sets listeners on them.
        ButterKnife.bind(this);
        // The membership check keeps this activity from being added to the application's list
        // twice.
        if (!MutiApplication.getInstance().isInExitList(this)) {
            MutiApplication.getInstance().addActivity(this);
        }
        init();
    }

    /**
     * 申请权限的回调
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored after the superclass call.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            //检查权限是否全部授予
            boolean isAllGranted = true;
            // An empty result array leaves isAllGranted true, so no dialog is shown in that case.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                return;
            } else {
                // A single denial is enough to show the settings prompt, for example read granted
                // but write denied.
                showPermissionDialog();
                return;
            }
        }
    }

    /**
     * 权限禁止
     *
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\",否则会影响视频观看的功能使用, 请到 \"应用信息 -> 权限\" 中设置！";
        builder.setMessage(message);
        //点击按钮进行设置，跳转到应用设置界面
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Targets this app's own details page, where the user can grant storage access.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // These flags open settings in its own task, kept out of history and the recents
                // list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so the user must pick one of the two buttons; the negative one only
        // dismisses.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The dialog is built only once and later calls reuse the first instance. The showing
        // check stops a second show while it is already up.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }



    /**
     * 初始化数据
     */
    private void init() {
        loginDialog = new ProgressDialog(this);
        loginDialog.setMessage("正在登录账号，请稍候···");
        loginAccountEdit = findViewById(R.id.loginAccountEdit);//账户号码
        loginCodeEdit = findViewById(R.id.loginCodeEdit);//验证码

        loginBtn = findViewById(R.id.loginBtn);
        topLayout = findViewById(R.id.topLayout);
        // Tapping the top layout leaves login without signing in (see onClick).
        topLayout.setOnClickListener(this);
        loginBackBtn = findViewById(R.id.loginBackBtn);

        loginBtn.setOnClickListener(this);
        getCodeText = findViewById(R.id.getCodeText);
        getCodeText.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);

        rbSelectAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Each watcher re-checks both fields, so typing in either one updates the button. For
        // example, 11 account characters with 3 code characters keeps it disabled until a fourth
        // code character is typed.
        loginAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the account also clears the code, which fires the code watcher and
                // disables the button.
                if (s != null) {
                    if (s.toString().length() == 0) {
                        //就会重新设置
                        loginCodeEdit.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // This watcher is attached before the saved account is restored below, so the
                    // restored text also runs this check. With the code still empty, the button
                    // stays disabled.
                    if (s.toString().length() == 11 && loginCodeEdit.getText().toString().length() == 4) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });

        //默认将上一次的账号设置
        loginAccountEdit.setText(PreferenceUtil.getPreferenceStr(this, getString(R.string.user_accout)));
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
                    if (s.toString().length() == 4 && loginAccountEdit.getText().toString().length() == 11) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });
    }


    /**
     * 验证手机号是否符合规则，符合则发送验证码
     */
    private void checkPhoneAndSendCode() {
        // The trimmed value is kept in phoneStr and passed to the SMS request.
        phoneStr = loginAccountEdit.getText().toString().trim();
        // Anything shorter than 11 characters, empty included, only shakes the field. Longer input
        // is not rejected here.
        if (phoneStr.length() == 0 || phoneStr.length() < 11) {
            //验证手机号是否有效
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            loginAccountEdit.startAnimation(shakeAnimation);
        } else {
            // Without a connection a message is shown and no request is sent.
            if (!WebUtil.isConnected(this)) {
                PublicFunction.showMsg(this, "请检查网络连接");
            } else {
                //发送验证码
                requestSendLoginSMS(phoneStr);
            }
        }
    }


    /**
     * 获取短信验证码
     */
    private void requestSendLoginSMS(String phoneStr) {
        BranetorHttpManager.getInstance().requestSendLoginSMS(phoneStr, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean bSuc, String errorMsg, BranetorHttpResponse.NoneDateResponse data) {
                // Only success with status 0 starts the cooldown; any other result shows errorMsg.
                // On success, a non-empty errorMsg is still shown.
                if (bSuc && data.status == 0) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        PublicFunction.showMsg(LoginActivity.this, errorMsg);
                    }
                    //文本框倒计时显示
                    getCodeText.setClickable(false);
                    // The link stays unclickable until MyHandler sees runTime below zero. A timer
                    // starts only when none is running, so a second success during a countdown
                    // does not add another ticking thread.
                    if (timer == null) {
                        runTime = 60;
                        //计时器未启动时才开始计时
                        timer = new Timer();
                        // The first tick runs at once and takes runTime from 60 to 59, so the
                        // label shows (59). After 61 ticks runTime reaches -1, and MyHandler
                        // cancels the timer and restores the link, about 61 seconds later.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's background thread, so it only changes the
                                // counter and leaves view updates to the handler.
                                runTime--;
                                //通知前台页面
                                timeHandler.sendEmptyMessage(0);
                            }
                        }, 0, 1000);//从0开始，每隔1秒中执行一次
                    }
                } else {
                    PublicFunction.showMsg(LoginActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCodeText:
                checkPhoneAndSendCode();
                break;
            case R.id.loginBtn://登录
                // The agreement checkbox is checked first, before the network and field checks; if
                // unchecked, an alert is shown and nothing is sent.
                if (!rbSelectAgree.isChecked()){
                    PublicFunction.showAlert(this,"请先同意 用户协议 和 隐私政策");
                    return;
                }
                //验证网络
                if (WebUtil.isConnected(this)) {
                    //验证信息
                    PublicFunction.hideKeyboard(view);
                    // Lengths are checked again even though the watchers already gate the button.
                    // A wrong account length shakes the field; a wrong code length shows a
                    // message.
                    if (loginAccountEdit.getText().toString().length() == 11) {
                        if (loginCodeEdit.getText().toString().length() == 4) {
                            //弹出加载动画
                            BasePopupView loadingPopup = new XPopup.Builder(this).asLoading();
                            loadingPopup.show();
                            BranetorHttpManager.getInstance().requestLoginAndRegister(loginAccountEdit.getText().toString(), loginCodeEdit.getText().toString(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BranetorUserInfoResponse>() {
                                @Override
                                public void onResponse(boolean bSuc, String errorMsg, BranetorHttpResponse.BranetorUserInfoResponse data) {
                                    // Status 0 and status 1 are both treated as success; anything
                                    // else, or a failed request, shows errorMsg.
                                    if (bSuc && (data.status == 0 || data.status == 1)) {
                                        //登录成功或者注册成功的话
                                        //保存登录的用户账号，下次默认填入
                                        PreferenceUtil.savePreferenceStr(LoginActivity.this, getString(R.string.user_accout), loginAccountEdit.getText().toString());
                                        //保存用户登录的信息
                                        //转化为JSON的格式
                                        String userInfoStr = new Gson().toJson(data.data.getUserInfo());
                                        PreferenceUtil.savePreferenceStr(LoginActivity.this, getString(R.string.user_info), userInfoStr);
                                        //保存返回的token
                                        PreferenceUtil.savePreferenceStr(LoginActivity.this, getString(R.string.user_token), data.data.getToken());
                                        //缓存返回的数据
                                        MutiApplication.getInstance().setBjUserInfo(data.data.getUserInfo());
                                        MutiApplication.getInstance().setmToken(data.data.getToken());
                                        //判断数据是否实名认证
                                        if(data.data.getUserInfo().getUserIscertification() || data.status ==0){
                                            // MainActivity.finishActivity() runs before the new
                                            // MainActivity is started, and the application's
                                            // exit() is called after startActivity.
                                            MainActivity.finishActivity();
                                            //直接进入首页
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            MutiApplication.getInstance().exit();
                                        } else {
                                            startActivity(new Intent(LoginActivity.this, LoginSucceseActivity.class));
                                        }
                                    } else {
                                        PublicFunction.showMsg(LoginActivity.this, errorMsg);
                                    }
                                    loadingPopup.dismiss();
                                }
                            });

                        } else {
                            PublicFunction.showMsg(LoginActivity.this, "验证码格式不正确！");
                        }
                    } else {
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

                        loginAccountEdit.startAnimation(shakeAnimation);
                    }
                } else {
                    PublicFunction.showMsg(LoginActivity.this, "网络不给力！");
                }
                break;
            case R.id.topLayout:
                // Opens MainActivity and finishes this screen, which also plays the exit animation
                // from finish().
                PublicFunction.hideKeyboard(view);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.user_agreement:
                // Both agreement links open WebActivity, passing a title in the 'titlename' extra
                // and a page address in the 'url' extra.
                Intent intent1 = new Intent(LoginActivity.this, WebActivity.class);
                intent1.putExtra("titlename", "用户协议");
                intent1.putExtra("url", "http://web.shop.example/shop/#/agreement?source=yhdlxy");
                startActivity(intent1);
                break;
            case R.id.privacy_policy:
                Intent intent2 = new Intent(LoginActivity.this, WebActivity.class);
                intent2.putExtra("titlename", "隐私政策");
                intent2.putExtra("url", "http://web.shop.example/shop/#/agreement?source=dlyszc");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    //防止内存泄漏
    private static class MyHandler extends Handler {
        //持有弱引用
        private WeakReference<Context> reference;

        /**
         * The class is static and holds only a weak reference, so queued tick messages cannot keep
         * a finished LoginActivity from being collected.
         */
        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 0, posted by the timer each second, is handled. The cast relies on the
            // context passed in being a LoginActivity.
            if (msg.what == 0) {
                LoginActivity activity = (LoginActivity) reference.get();
                // If the activity has already been collected, the tick is dropped.
                if (activity != null) {
                    // Below zero means the countdown is over. The timer is cancelled and nulled so
                    // the next successful SMS request can start a new one.
                    if (activity.runTime < 0) {
                        if (activity.timer != null) {
                            activity.timer.cancel();
                            activity.timer.purge();
                            activity.timer = null;          //销毁计时线程
                        }
                        //恢复按钮文字
                        activity.getCodeText.setText("重新获取");
                        //恢复按钮可以点击
                        activity.getCodeText.setClickable(true);
                    } else {
                        // For example, runTime 42 appends " (42)" to the label.
                        activity.getCodeText.setText("重新获取" + " (" + activity.runTime + ")");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so no ticks are posted once the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;          //销毁计时线程
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish call, including the top-layout path, mirroring the entry animation
        // set in onCreate.
        overridePendingTransition(R.anim.bottom_silent, R.anim.out_from_bottom);
    }
}
