/*
 * A compound view inflates a layout with two TextViews and fills them from a short-video item when
 * setVideoInfo is called.
 */
package com.branetor.BraneTor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.ShortVideoListBean;

/**
 * 视频页底部的作者昵称和视频标题。
 */
public class VideoInfoView extends LinearLayout {

    private TextView tvName;
    private TextView tvTitle;

    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views under this LinearLayout, so the lookups below
        // find them. The layout has to hold both ids.
        LayoutInflater.from(context).inflate(R.layout.view_video_info, this, true);
        tvName = findViewById(R.id.tv_video_user_name);
        tvTitle = findViewById(R.id.tv_video_title);
    }

    public void setVideoInfo(ShortVideoListBean.ShortVideoList videoInfo) {
        // The nickname gets an @ prefix, so abc is shown as @abc.
        tvName.setText("@" + videoInfo.getUserNickName());
        tvTitle.setText(videoInfo.getShortVideoName());
    }
}
