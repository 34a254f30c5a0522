/*
 * Wraps a list of flow packet entries, each describing one packet by id, use days, level, total
 * number, per-day number and the integral needed to exchange it. The id, days and level are ints
 * that default to 0, while the three counts are Strings that stay null until set. The outer class
 * only stores and returns the list reference.
 */
package com.branetor.BraneTor.bean;

import java.io.Serializable;
import java.util.List;

public class FlowPacketListBean {

    private List<FlowPacketList> flowpacketList;

    public List<FlowPacketList> getFlowpacketList() {
        return flowpacketList;
    }

    public void setFlowpacketList(List<FlowPacketList> flowpacketList) {
        this.flowpacketList = flowpacketList;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing FlowPacketListBean and
     * is created as outer.new FlowPacketList().
     */
    public class FlowPacketList implements Serializable {

        private int flowpacketId;
        private int flowpacketUsedays;
        private int flowpacketLevel;

        public String getFlowpacketExchangeNeedintegral() {
            return flowpacketExchangeNeedintegral;
        }

        public void setFlowpacketExchangeNeedintegral(String flowpacketExchangeNeedintegral) {
            this.flowpacketExchangeNeedintegral = flowpacketExchangeNeedintegral;
        }

        /**
         * These three values are kept as Strings, so any numeric use requires parsing the text
         * first.
         */
        private String flowPacketTotalNum;
        private String flowpacketPerdaynum;
        private String flowpacketExchangeNeedintegral;

        public String getFlowpacketPerdaynum() {
            return flowpacketPerdaynum;
        }

        public void setFlowpacketPerdaynum(String flowpacketPerdaynum) {
            this.flowpacketPerdaynum = flowpacketPerdaynum;
        }

        public String getFlowPacketTotalNum() {
            return flowPacketTotalNum;
        }

        public void setFlowPacketTotalNum(String flowPacketTotalNum) {
            this.flowPacketTotalNum = flowPacketTotalNum;
        }


        public int getFlowpacketId() {
            return flowpacketId;
        }

        public void setFlowpacketId(int flowpacketId) {
            this.flowpacketId = flowpacketId;
        }

        public int getFlowpacketUsedays() {
            return flowpacketUsedays;
        }

        public void setFlowpacketUsedays(int flowpacketUsedays) {
            this.flowpacketUsedays = flowpacketUsedays;
        }

        public int getFlowpacketLevel() {
            return flowpacketLevel;
        }

        public void setFlowpacketLevel(int flowpacketLevel) {
            this.flowpacketLevel = flowpacketLevel;
        }
    }
}
