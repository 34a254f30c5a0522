/*
 * Pairs a total count and a list of DetailDataList records with income and expenditure amounts
 * held as Strings. totalNum is stored independently of the list, and both amounts stay null until
 * set.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

public class IntegralDetailListBean {

    private int totalNum;
    private List<DetailDataList> integralDetail;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<DetailDataList> getIntegralDetail() {
        return integralDetail;
    }

    public void setIntegralDetail(List<DetailDataList> integralDetail) {
        this.integralDetail = integralDetail;
    }

    public String getIncomeAmount() {
        return IncomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        IncomeAmount = incomeAmount;
    }

    /**
     * The field name is capitalised while its accessors are getIncomeAmount and setIncomeAmount.
     * The setter assigns it without this because the parameter name differs in case.
     */
    private String IncomeAmount;

    public String getExpenditureAmount() {
        return expenditureAmount;
    }

    public void setExpenditureAmount(String expenditureAmount) {
        this.expenditureAmount = expenditureAmount;
    }

    private String expenditureAmount;
}
