package com.branetor.BraneTor.bean;

import java.util.List;

/**
 * One page of frozen-points or balance records.
 */
public class FrozenIntegralDetailBean {

    private List<DetailDataList> frozenIntegralDetail;

    public List<DetailDataList> getFrozenIntegralDetail() {
        return frozenIntegralDetail;
    }
}
