/*
 * Holds a portrait and a role as Strings and two int counts, directPushNum and totalPeopleNum,
 * each with a plain getter and setter. The two counts are independent fields, nothing checks that
 * one stays within the other, and both read 0 until set.
 */
package com.branetor.BraneTor.bean;

public class MyTeamBean {

    private String userPortrait;
    private String userRole;
    private int directPushNum;
    private int totalPeopleNum;

    public int getDirectPushNum() {
        return directPushNum;
    }

    public void setDirectPushNum(int directPushNum) {
        this.directPushNum = directPushNum;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }


    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }


    public int getTotalPeopleNum() {
        return totalPeopleNum;
    }

    public void setTotalPeopleNum(int totalPeopleNum) {
        this.totalPeopleNum = totalPeopleNum;
    }
}
