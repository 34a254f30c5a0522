package com.branetor.vodplayerview.widget;

/**
 * 播放模式枚举值
 * Full为全屏模式，Small为小屏模式
 */
public enum AliyunScreenMode {
    /**
     * 小屏
     */
    Small,
    /**
     * 全屏
     */
    Full,

}
