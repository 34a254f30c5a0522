// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.CacheConfig (not served here; no cache is kept).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
