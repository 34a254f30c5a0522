/*
 * Bundles one pager page's player with its play URL, page index and last known state. MainFragment
 * looks these up by page and calls start or pause on the player. It also compares state with
 * IPlayer.started to decide whether the countdown runs.
 */
package com.branetor.BraneTor.model;

import com.aliyun.player.AliPlayer;

/**
 * 一页视频的播放信息：播放地址、播放器、页码和播放器最近的状态。
 */
public class PlayerInfo {

    private String playURL;
    private AliPlayer aliPlayer;
    private int position;
    /**
     * The state last stored through setState. It is only as current as the code that sets it.
     */
    private int state;

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public AliPlayer getAliPlayer() {
        return aliPlayer;
    }

    public void setAliPlayer(AliPlayer aliPlayer) {
        this.aliPlayer = aliPlayer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
