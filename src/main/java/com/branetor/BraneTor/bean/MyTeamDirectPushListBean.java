/*
 * Gson reads a page of direct referrals into myTeamDirectPushList. Each row gives the nickname,
 * portrait URL and phone number that TeamListAdapter shows.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

/**
 * One page of the user's direct referrals.
 */
public class MyTeamDirectPushListBean {

    /**
     * Null when the response omits the array. TeamListAdapter treats a null list as no rows.
     */
    private List<MyTeamDirectPushList> myTeamDirectPushList;

    public List<MyTeamDirectPushList> getMyTeamDirectPushList() {
        return myTeamDirectPushList;
    }

    /**
     * One referred user.
     */
    public static class MyTeamDirectPushList {

        private String userNickName;
        private String userPortrait;
        private String userTel;

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getUserTel() {
            return userTel;
        }
    }
}
