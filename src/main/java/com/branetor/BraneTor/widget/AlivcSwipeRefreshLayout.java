/*
 * Adds no behaviour of its own: both constructors pass straight to SwipeRefreshLayout, so
 * XML-inflated and code-built instances act like the support-library widget.
 */
package com.branetor.BraneTor.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 视频列表的下拉刷新布局。
 */
public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {

    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
