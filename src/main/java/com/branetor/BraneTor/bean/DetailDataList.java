package com.branetor.BraneTor.bean;

/**
 * One row of an account, points or energy-pack record list. Every field is text, so symbol and
 * amount join as a string.
 */
public class DetailDataList {

    private String recordTime;
    private String recordNote;
    private String recordSymbol;
    private String recordAmount;

    public String getRecordTime() {
        return recordTime;
    }

    public String getRecordNote() {
        return recordNote;
    }

    public String getRecordSymbol() {
        return recordSymbol;
    }

    public String getRecordAmount() {
        return recordAmount;
    }
}
