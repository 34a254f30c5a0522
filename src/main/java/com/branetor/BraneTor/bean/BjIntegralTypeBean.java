package com.branetor.BraneTor.bean;

/**
 * One BJ points record type: its name and the number sent back as integralType.
 */
public class BjIntegralTypeBean {

    private String typeName;
    private String typeNumber;

    public String getTypeName() {
        return typeName;
    }

    public String getTypeNumber() {
        return typeNumber;
    }
}
