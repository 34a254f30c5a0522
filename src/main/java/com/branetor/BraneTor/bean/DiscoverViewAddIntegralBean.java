/*
 * Holds one String, integralNum, which the getter and setter store and return unchanged; it is
 * null until set.
 */
package com.branetor.BraneTor.bean;

public class DiscoverViewAddIntegralBean {

    private String integralNum;

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }
}
