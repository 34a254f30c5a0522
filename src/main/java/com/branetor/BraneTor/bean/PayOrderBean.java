/*
 * Carries a payment order from the server. outTradeNo identifies it, and orderInfo is the order
 * string handed to Alipay. The remaining fields are the WeChat pay request parameters, all kept as
 * strings.
 */
package com.branetor.BraneTor.bean;

/**
 * A pay order: its number, the Alipay order string and the WeChat pay parameters.
 */
public class PayOrderBean {

    private String outTradeNo;
    private String orderInfo;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a Java keyword. Plain Gson fills it only from a JSON
     * key of this same name.
     */
    private String packageValue;
    private String noncestr;
    /**
     * Kept as text, which is the type WeChat's pay request takes.
     */
    private String timestamp;
    /**
     * The signature covers the other WeChat fields, so they are passed on unchanged.
     */
    private String sign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
