/*
 * Wraps the advertIntegralDetail array that Gson reads from the advert-points response. Each entry
 * is a DetailDataList row.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

/**
 * One page of advert-points records.
 */
public class AdvertIntegralDetailBean {

    private List<DetailDataList> advertIntegralDetail;

    public List<DetailDataList> getAdvertIntegralDetail() {
        return advertIntegralDetail;
    }
}
