package com.branetor.BraneTor.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.branetor.vodplayerview.widget.AliyunScreenMode;

/**
 * Base of the app's dialogs: an untitled dialog whose content fills the screen (Full) or sits
 * small in the middle (Small). The content's @BindView fields are bound by the dialog's
 * _ViewBinding.
 */
public class MyBaseDialog extends Dialog {

    public MyBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setContentView(View view, AliyunScreenMode screenMode) {
        super.setContentView(view);
        Window window = getWindow();
        if (screenMode == AliyunScreenMode.Full) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setGravity(Gravity.CENTER);
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ButterKnife.bind(this);
    }
}
