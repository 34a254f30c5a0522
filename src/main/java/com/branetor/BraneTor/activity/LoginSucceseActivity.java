/*
 * Screen that LoginActivity opens when login returns status 1 and the user is not certified.
 * Confirm opens RealNameActivity; cancel opens MainActivity and then calls the application's
 * exit(). onCreate registers the activity once with the application, finds the views, applies any
 * stored button labels and attaches the click handlers, in that order. The back key is swallowed,
 * and the root layout is hidden while paused and shown again on resume.
 */
package com.branetor.BraneTor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.branetor.BraneTor.R;
import com.branetor.vodplayerview.activity.MutiApplication;

public class LoginSucceseActivity extends AppCompatActivity {

    private String cancelStr;
    private String confirmStr;

    private Button btnConfirm;
    private Button btnCancel;
    private RelativeLayout rl_Activity;


    private onConfirmClickListener onConfirmClickListener;
    private onCancelOnclickListener onCancelOnclickListener;

    /**
     * A null label keeps the previous value, while the listener is stored even when null.
     */
    public void setOnCancelOnclickListener(String cancelStr,onCancelOnclickListener onCancelOnclickListener){
        if (cancelStr != null){
            this.cancelStr = cancelStr;
        }
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmclickListener(String confirmStr,onConfirmClickListener confirmClickListener){
        if (confirmStr != null){
            this.confirmStr = confirmStr;
        }
        this.onConfirmClickListener = confirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sucess);
        if (!MutiApplication.getInstance().isInExitList(this)) {
            MutiApplication.getInstance().addActivity(this);
        }
        initView();
        // Labels are applied only here, so setters called after onCreate do not change the button
        // text.
        initData();
        initEvent();
    }


    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginSucceseActivity.this,RealNameActivity.class));
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginSucceseActivity.this, MainActivity.class);
                startActivity(intent);
                MutiApplication.getInstance().exit();
            }
        });
    }

    public interface onConfirmClickListener{
        public void onConfirm();
    }

    public interface onCancelOnclickListener{
        public void onCancel();
    }

    private void initData() {
        if (confirmStr != null){
            btnConfirm.setText(confirmStr);
        }
        if (cancelStr != null){
            btnCancel.setText(cancelStr);
        }
    }

    private void initView() {
        btnConfirm = findViewById(R.id.yes);
        btnCancel = findViewById(R.id.no);
        rl_Activity = findViewById(R.id.rl_Activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back event blocks back navigation; other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            //终止按后退键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, which hides the root layout.
        rl_Activity.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rl_Activity.setVisibility(View.GONE);
    }
}
