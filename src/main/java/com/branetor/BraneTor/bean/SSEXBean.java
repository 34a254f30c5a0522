/*
 * Carries one String, BjNum, through a plain getter and setter.
 */
package com.branetor.BraneTor.bean;

public class SSEXBean {

    private String BjNum;

    public String getBjNum() {
        return BjNum;
    }

    public void setBjNum(String bjNum) {
        BjNum = bjNum;
    }
}
