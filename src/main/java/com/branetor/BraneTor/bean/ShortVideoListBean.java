/*
 * Models a page of short-video records as a total count plus a list of per-video entries, each
 * exposing plain getters and setters. Entries are nested inside the outer bean, so creating one
 * directly needs an enclosing ShortVideoListBean instance. The three Boolean flags start as false,
 * and their getters turn a null stored value back into false, so callers can unbox the result
 * without a null check. Nothing here validates or derives a value; every field holds exactly what
 * its setter or a populating library wrote.
 */
package com.branetor.BraneTor.bean;

import java.io.Serializable;
import java.util.List;

public class ShortVideoListBean {

    /**
     * Count kept apart from shortVideoList and not computed from its size, so the two can differ,
     * for example 50 here while the list holds 20 entries.
     */
    private int totalNum;
    /**
     * Null until set; the getter returns the very list reference that was stored, so changes made
     * through it show up in this bean.
     */
    private List<ShortVideoList> shortVideoList;
    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ShortVideoList> getShortVideoList() {
        return shortVideoList;
    }

    public void setShortVideoList(List<ShortVideoList> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the outer bean that created
     * it, and direct construction takes the form outerBean.new ShortVideoList().
     */
    public class ShortVideoList implements Serializable{

        private int userId;
        private String rewardTotal;
        private String shortVideoFileUrl;
        private String userPortrait;
        private String shortVideoCover;
        private int clickFabulousTotal;
        private String shortVideoName;
        /**
         * Starting at false means a fresh entry reports false; a later setter call with null can
         * still store null, which the getter maps back to false.
         */
        private Boolean isReward=false;
        private Boolean isFoucs=false;
        private String userNickName;
        /**
         * Per-entry count with no link to the outer totalNum; both default to 0 and change only
         * through their own setters.
         */
        private int totalNum;
        private Boolean isClickFabulous=false;
        private String shortVideoId;
        private String shortvideoScreenshot;
        /**
         * Float amount held beside the String rewardTotal; the two fields are not linked, so
         * setting one leaves the other unchanged.
         */
        private float shortVideoRewardAmount;
        /**
         * Width and height default to 0 when never set, so code that divides by them, for an
         * aspect ratio say, has to handle a zero.
         */
        private int shortVideoWidth;
        private int shortVideoHeight;

        public int getShortVideoWidth() {
            return shortVideoWidth;
        }

        public void setShortVideoWidth(int shortVideoWidth) {
            this.shortVideoWidth = shortVideoWidth;
        }

        public int getShortVideoHeight() {
            return shortVideoHeight;
        }

        public void setShortVideoHeight(int shortVideoHeight) {
            this.shortVideoHeight = shortVideoHeight;
        }

        public String getRewardTotal() {
            return rewardTotal;
        }

        public void setRewardTotal(String rewardTotal) {
            this.rewardTotal = rewardTotal;
        }

        public Boolean getReward() {
            // Auto-unboxing a null Boolean into a boolean throws NullPointerException, so the null
            // check turns a stored null into false, while a stored true or false passes through
            // unchanged.
            return isReward==null?false:isReward;
        }

        public void setReward(Boolean reward) {
            // Stores the argument as given, null included; null becomes false only when read back
            // through getReward.
            isReward = reward;
        }

        public Boolean getFoucs() {
            return isFoucs==null?false:isFoucs;
        }

        public void setFoucs(Boolean foucs) {
            isFoucs = foucs;
        }

        public int getClickFabulousTotal() {
            return clickFabulousTotal;
        }

        public void setClickFabulousTotal(int clickFabulousTotal) {
            this.clickFabulousTotal = clickFabulousTotal;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getShortVideoName() {
            return shortVideoName;
        }

        public void setShortVideoName(String shortVideoName) {
            this.shortVideoName = shortVideoName;
        }

        public String getShortVideoFileUrl() {
            return shortVideoFileUrl;
        }

        public void setShortVideoFileUrl(String shortVideoFileUrl) {
            this.shortVideoFileUrl = shortVideoFileUrl;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getShortVideoCover() {
            return shortVideoCover;
        }

        public void setShortVideoCover(String shortVideoCover) {
            this.shortVideoCover = shortVideoCover;
        }

        public Boolean getClickFabulous() {
            return isClickFabulous==null?false:isClickFabulous;
        }

        public void setClickFabulous(Boolean clickFabulous) {
            isClickFabulous = clickFabulous;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getShortVideoId() {
            return shortVideoId;
        }

        public void setShortVideoId(String shortVideoId) {
            this.shortVideoId = shortVideoId;
        }

        public String getShortvideoScreenshot() {
            return shortvideoScreenshot;
        }

        public void setShortvideoScreenshot(String shortvideoScreenshot) {
            this.shortvideoScreenshot = shortvideoScreenshot;
        }

        public float getShortVideoRewardAmount() {
            return shortVideoRewardAmount;
        }

        public void setShortVideoRewardAmount(float shortVideoRewardAmount) {
            this.shortVideoRewardAmount = shortVideoRewardAmount;
        }
    }
}
