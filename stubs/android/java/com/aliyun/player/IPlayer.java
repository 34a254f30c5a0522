// Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer (not served here): states, listeners, scale modes.
package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    int idle = 0;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int completion = 6;
    int error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

    interface OnPreparedListener { void onPrepared(); }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnLoopingStartListener { void onLoopingStart(); }
}
