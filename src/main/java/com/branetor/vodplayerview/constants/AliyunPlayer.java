/*
 * Starts the skin player activity with the config's video id as the "vid" extra.
 */
package com.branetor.vodplayerview.constants;

import android.content.Context;
import android.content.Intent;

import com.branetor.vodplayerview.activity.AliyunPlayerSkinActivity;

public class AliyunPlayer {
    public static void player(Context context,AlivcPlayerConfig alivcPlayerConfig) {
      Intent intent = new Intent(context, AliyunPlayerSkinActivity.class);
      intent.putExtra("vid",alivcPlayerConfig.getVid());
      // The context should be an activity, since no new-task flag is set.
      context.startActivity(intent);
    }
  }
