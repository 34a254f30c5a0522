/*
 * Wraps a list of DetailDataList records under integralRecordList; the setter stores the given
 * list reference and the getter returns that same reference.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

public class FinishflowpacketBean {

    private List<DetailDataList> integralRecordList;

    public List<DetailDataList> getIntegralRecordList() {
        return integralRecordList;
    }

    public void setIntegralRecordList(List<DetailDataList> integralRecordList) {
        this.integralRecordList = integralRecordList;
    }
}
