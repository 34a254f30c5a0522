package com.branetor.BraneTor.bean;

/**
 * An image entry built locally; only its URL is set.
 */
public class FindBean {

    private String imgURL;

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
