package com.branetor.BraneTor.bean;

import java.util.List;

/**
 * Poster image URLs and the register link put into their QR codes.
 */
public class PromotionPosterBean {

    private List<String> promotionList;
    private String hRegisterUrl;

    public List<String> getPromotionList() {
        return promotionList;
    }

    public String gethRegisterUrl() {
        return hRegisterUrl;
    }
}
