/*
 * Holds a total integral as a String, a short video countdown and a view count for the current day
 * as ints, and a list of packet entries. Each entry gives a packet level plus total and used day
 * counts.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

public class MyflowpacketBean {

    /**
     * A String, unlike the int counters beside it, so it stays null until set and must be parsed
     * before any arithmetic.
     */
    private String totalFlowPacketIntegral;
    private int shortVideoCountDown;
    private int nowDayViewNum;
    private List<MyflowpacketList> flowPacketList;

    public String getTotalFlowPacketIntegral() {
        return totalFlowPacketIntegral;
    }

    public void setTotalFlowPacketIntegral(String totalFlowPacketIntegral) {
        this.totalFlowPacketIntegral = totalFlowPacketIntegral;
    }

    public int getShortVideoCountDown() {
        return shortVideoCountDown;
    }

    public void setShortVideoCountDown(int shortVideoCountDown) {
        this.shortVideoCountDown = shortVideoCountDown;
    }

    public int getNowDayViewNum() {
        return nowDayViewNum;
    }

    public void setNowDayViewNum(int nowDayViewNum) {
        this.nowDayViewNum = nowDayViewNum;
    }

    public List<MyflowpacketList> getFlowPacketList() {
        return flowPacketList;
    }

    public void setFlowPacketList(List<MyflowpacketList> flowPacketList) {
        this.flowPacketList = flowPacketList;
    }

    /**
     * Inner and non-static, so each entry is created through an enclosing MyflowpacketBean
     * instance.
     */
    public class MyflowpacketList {

        private int flowPacketLevel;
        /**
         * Total days and used days are stored as two separate ints, and nothing here keeps the
         * used count at or below the total.
         */
        private int packageRecordTotalDay;
        private int packageRecordUseDay;

        public int getFlowPacketLevel() {
            return flowPacketLevel;
        }

        public void setFlowPacketLevel(int flowPacketLevel) {
            this.flowPacketLevel = flowPacketLevel;
        }

        public int getPackageRecordTotalDay() {
            return packageRecordTotalDay;
        }

        public void setPackageRecordTotalDay(int packageRecordTotalDay) {
            this.packageRecordTotalDay = packageRecordTotalDay;
        }

        public int getPackageRecordUseDay() {
            return packageRecordUseDay;
        }

        public void setPackageRecordUseDay(int packageRecordUseDay) {
            this.packageRecordUseDay = packageRecordUseDay;
        }
    }
}
