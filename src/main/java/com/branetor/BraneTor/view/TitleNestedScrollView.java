package com.branetor.BraneTor.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view of the profile pages (header, tabs and video grids).
 */
public class TitleNestedScrollView extends NestedScrollView {

    public TitleNestedScrollView(Context context) {
        super(context);
    }

    public TitleNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
