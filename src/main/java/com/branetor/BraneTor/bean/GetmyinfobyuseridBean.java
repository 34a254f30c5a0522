/*
 * Bundles a user's profile record with two totals, a like count and a works count. The outer class
 * holds the nested MyInfo by reference alongside the two int totals, which default to 0. MyInfo
 * mixes primitive ints, which read 0 when unset, with Strings and a Boolean wrapper, which read
 * null when unset, so callers reading the text fields or the flag must allow for null.
 */
package com.branetor.BraneTor.bean;

import java.io.Serializable;

public class GetmyinfobyuseridBean {

    /**
     * This is null until setMyInfo is called, and reading a field through getMyInfo() before then
     * throws NullPointerException.
     */
    private MyInfo myInfo;
    private int likeTotalNum;
    private int worksTotalNum;

    public MyInfo getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(MyInfo myInfo) {
        this.myInfo = myInfo;
    }

    public int getLikeTotalNum() {
        return likeTotalNum;
    }

    public void setLikeTotalNum(int likeTotalNum) {
        this.likeTotalNum = likeTotalNum;
    }

    public int getWorksTotalNum() {
        return worksTotalNum;
    }

    public void setWorksTotalNum(int worksTotalNum) {
        this.worksTotalNum = worksTotalNum;
    }

    /**
     * An inner, non-static class, so creating one requires an existing GetmyinfobyuseridBean, as
     * in outer.new MyInfo().
     */
    public class MyInfo implements Serializable{

        private int zanNum;
        private String rewardNum;
        private String userNickName;
        private int myFoucusNum;
        /**
         * A Boolean wrapper, not a primitive, so getFoucus can return null, and unboxing that
         * result into a boolean throws NullPointerException.
         */
        private Boolean isFoucus;
        private String userRole;
        private int foucusMeNum;
        /**
         * Balance, integral and advert integral are Strings rather than numbers, so any sum or
         * comparison among them has to parse each one first.
         */
        private String userbalance;
        private String userIntegral;
        private String userAdvertIntegral;

        public Boolean getFoucus() {
            return isFoucus;
        }

        public void setFoucus(Boolean foucus) {
            isFoucus = foucus;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * Declared after its accessors; field order has no effect on behaviour, and like the other
         * ints it reads 0 until set.
         */
        private int userLevel;

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public String getUserSign() {
            return userSign;
        }

        public void setUserSign(String userSign) {
            this.userSign = userSign;
        }

        private String userPortrait;
        private String userSign;

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public int getMyFoucusNum() {
            return myFoucusNum;
        }

        public void setMyFoucusNum(int myFoucusNum) {
            this.myFoucusNum = myFoucusNum;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public int getFoucusMeNum() {
            return foucusMeNum;
        }

        public void setFoucusMeNum(int foucusMeNum) {
            this.foucusMeNum = foucusMeNum;
        }

        public String getUserbalance() {
            return userbalance;
        }

        public void setUserbalance(String userbalance) {
            this.userbalance = userbalance;
        }

        public String getUserIntegral() {
            return userIntegral;
        }

        public void setUserIntegral(String userIntegral) {
            this.userIntegral = userIntegral;
        }

        public String getUserAdvertIntegral() {
            return userAdvertIntegral;
        }

        public void setUserAdvertIntegral(String userAdvertIntegral) {
            this.userAdvertIntegral = userAdvertIntegral;
        }
    }
}
