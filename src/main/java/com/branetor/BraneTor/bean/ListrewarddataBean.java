/*
 * Pairs a total count with mapList, a list of reward entries. Each entry records a user's
 * nickname, portrait, sign and reward amount as Strings, and the user id and eachOtherFocus value
 * as ints. The count and the list are set independently, so the count is not derived from the list
 * size.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

public class ListrewarddataBean {

    private int totalNum;
    private List<Listrewarddata> mapList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<Listrewarddata> getMapList() {
        return mapList;
    }

    public void setMapList(List<Listrewarddata> mapList) {
        this.mapList = mapList;
    }

    /**
     * Inner and non-static, so instances are created through an enclosing ListrewarddataBean as
     * outer.new Listrewarddata().
     */
    public class Listrewarddata {

        private String userNickName;
        private String rewardAmount;
        private int userId;
        /**
         * Stored as an int rather than a boolean, and reads 0 until setEachOtherFocus is called.
         */
        private int eachOtherFocus;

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

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getEachOtherFocus() {
            return eachOtherFocus;
        }

        public void setEachOtherFocus(int eachOtherFocus) {
            this.eachOtherFocus = eachOtherFocus;
        }
    }
}
