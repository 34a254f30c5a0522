/*
 * Holds an amount as a String and a Boolean flag for whether payment is needed. Both are
 * package-private fields, so code in the same package can reach them directly as well as through
 * the accessors.
 */
package com.branetor.BraneTor.bean;

/**
 * 用户激活金额
 */
public class GetusercertificationamountBean {

    String UserCertificationAmount;
    Boolean needPay;

    public String getUserCertificationAmount() {
        return UserCertificationAmount;
    }

    public void setUserCertificationAmount(String userCertificationAmount) {
        UserCertificationAmount = userCertificationAmount;
    }

    public Boolean getNeedPay() {
        return needPay;
    }

    public void setNeedPay(Boolean needPay) {
        this.needPay = needPay;
    }
}
