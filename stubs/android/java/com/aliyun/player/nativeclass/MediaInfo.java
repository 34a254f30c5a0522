// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.MediaInfo (not served here).
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    /** 时长，毫秒 */
    public int getDuration() {
        return duration;
    }
}
