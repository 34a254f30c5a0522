package com.branetor.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.branetor.vodplayerview.widget.AliyunScreenMode;

/**
 * A plain untitled dialog for the "more" options; the caller sets its content.
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context, AliyunScreenMode screenMode) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
