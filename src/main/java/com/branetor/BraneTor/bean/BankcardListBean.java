/*
 * Groups a list of bank card entries with an add-permission flag and minimum and maximum cash
 * amounts. The outer class and its nested entry type both implement Serializable. The setters
 * store references as given, so getBankList returns the same list object the setter received.
 */
package com.branetor.BraneTor.bean;

import java.io.Serializable;
import java.util.List;

public class BankcardListBean implements Serializable {

    private List<BankcardList> bankList;

    public List<BankcardList> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankcardList> bankList) {
        this.bankList = bankList;
    }

    /**
     * Returns a Boolean wrapper rather than a primitive, so the value is null until set, and
     * unboxing it at that point throws NullPointerException.
     */
    public Boolean getAllowToAdd() {
        return IsAllowToAdd;
    }

    public void setAllowToAdd(Boolean allowToAdd) {
        IsAllowToAdd = allowToAdd;
    }

    private Boolean IsAllowToAdd;

    public String getMinCashAmount() {
        return minCashAmount;
    }

    public void setMinCashAmount(String minCashAmount) {
        this.minCashAmount = minCashAmount;
    }

    /**
     * Amounts are kept as Strings, so comparing one against another needs parsing first.
     */
    private String minCashAmount;

    public String getMaxCashAmount() {
        return maxCashAmount;
    }

    public void setMaxCashAmount(String maxCashAmount) {
        this.maxCashAmount = maxCashAmount;
    }

    private String maxCashAmount;


    public static class BankcardList implements Serializable {
        /**
         * This is the only constructor and it takes all three values, so the static nested class
         * has no no-argument constructor and every instance is built with each field supplied.
         */
        public BankcardList(int bankId, String bankNum, String bankName) {
            this.bankId = bankId;
            this.bankNum = bankNum;
            this.bankName = bankName;
        }

        private int bankId;
        private String bankNum;
        private String bankName;

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
