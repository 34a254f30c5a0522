/*
 * Carries a single String value, bJNum, through a plain getter and setter with no validation.
 */
package com.branetor.BraneTor.bean;

public class AddPackageIntegralVideoBean {

    private String bJNum;

    public String getbJNum() {
        return bJNum;
    }

    public void setbJNum(String bJNum) {
        this.bJNum = bJNum;
    }
}
