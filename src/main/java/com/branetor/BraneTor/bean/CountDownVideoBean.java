/*
 * Holds one int countdown value, 0 until set, through a plain getter and setter.
 */
package com.branetor.BraneTor.bean;

public class CountDownVideoBean {

    private int countDown;

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
