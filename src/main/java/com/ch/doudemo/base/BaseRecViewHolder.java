/*
 * Provides one shared RecyclerView holder type that simply passes each row's view to the base
 * holder.
 */
package com.ch.doudemo.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleViewAdpter基类ViewHolder
 */

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }

}
