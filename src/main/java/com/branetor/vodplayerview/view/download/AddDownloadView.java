/*
 * Builds its single child in code, a full-width centered TextView on a white vertical layout, with
 * no layout resource involved.
 */
package com.branetor.vodplayerview.view.download;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.vodplayerview.widget.AliyunScreenMode;

/**
 * The content of the download dialog: a plain notice that nothing can be downloaded here.
 */
public class AddDownloadView extends LinearLayout {

    public AddDownloadView(Context context, AliyunScreenMode screenMode) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(context);
        textView.setText("暂无可下载的内容");
        textView.setGravity(Gravity.CENTER);
        // Converts dp to px: 24 times the screen density, truncated to int. For example, density
        // 3.0 gives 72 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
