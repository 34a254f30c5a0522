/*
 * A full-width DialogFragment anchored at the bottom, with three share rows and a cancel button.
 * The visibility of the friend and weibo rows is kept in fields, so the setters work before the
 * view exists. applyVisible copies those fields onto the views whenever the views are present:
 * from the setters and once in onCreateView. Every tap dismisses the dialog first. If a listener
 * is set, the row id is then mapped to a listener call; cancel only dismisses.
 */
package com.branetor.vodplayerview.view.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.branetor.BraneTor.R;

/**
 * 底部分享弹窗：微信好友、朋友圈、微博。显示前后都可设置，视图创建时生效。
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Defaults to true, so both rows show unless a setter hides them.
     */
    private boolean friendVisible = true;
    private boolean weiboVisible = true;
    private OnItemSelectedListener mListener;
    private View llFriend;
    private View llWeibo;

    public interface OnItemSelectedListener {
        //微信分享，true为朋友圈
        void onWechatShareClick(boolean shareMoments);
        //微博分享
        void onWeiboShareClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        llFriend = view.findViewById(R.id.ll_share_friend);
        llWeibo = view.findViewById(R.id.ll_share_weibo);
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        llFriend.setOnClickListener(this);
        llWeibo.setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        applyVisible();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted once the dialog exists: full screen width, the height of its
        // content, and anchored at the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that applyVisible does nothing while no view exists; the flags keep their
        // values for the next onCreateView.
        llFriend = null;
        llWeibo = null;
    }

    private void applyVisible() {
        // Checking llFriend alone is enough because both views are set and cleared together.
        if (llFriend != null) {
            llFriend.setVisibility(friendVisible ? View.VISIBLE : View.GONE);
            llWeibo.setVisibility(weiboVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFriendVisible(boolean visible) {
        friendVisible = visible;
        applyVisible();
    }

    public void setWeiboVisible(boolean visible) {
        weiboVisible = visible;
        applyVisible();
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before dispatch means cancel needs no case of its own, and the listener runs
        // with the dialog already closing.
        dismiss();
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                mListener.onWechatShareClick(false);
                break;
            case R.id.ll_share_friend:
                mListener.onWechatShareClick(true);
                break;
            case R.id.ll_share_weibo:
                mListener.onWeiboShareClick();
                break;
        }
    }
}
