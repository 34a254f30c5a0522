/*
 * Combines a promotion list with a total count and a registration URL string. Each PromotionList
 * entry holds a title, info text and poster as Strings, all null until set.
 */
package com.branetor.BraneTor.bean;

import java.util.List;

public class ListapppromotionBean {

    private int totalNum;
    /**
     * The accessors for this field are gethRegisterUrl and sethRegisterUrl, with a lowercase h
     * directly after get and set.
     */
    private String hRegisterUrl;

    public List<PromotionList> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionList> promotionList) {
        this.promotionList = promotionList;
    }

    private List<PromotionList> promotionList;


    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String gethRegisterUrl() {
        return hRegisterUrl;
    }

    public void sethRegisterUrl(String hRegisterUrl) {
        this.hRegisterUrl = hRegisterUrl;
    }



    /**
     * Inner, non-static and not Serializable, unlike some entry types in this package; an instance
     * needs an enclosing ListapppromotionBean.
     */
    public class PromotionList {

        private String promotionTitle;
        private String promotionInfo;
        private String promotionPoster;

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            this.promotionTitle = promotionTitle;
        }

        public String getPromotionInfo() {
            return promotionInfo;
        }

        public void setPromotionInfo(String promotionInfo) {
            this.promotionInfo = promotionInfo;
        }

        public String getPromotionPoster() {
            return promotionPoster;
        }

        public void setPromotionPoster(String promotionPoster) {
            this.promotionPoster = promotionPoster;
        }
    }
}
