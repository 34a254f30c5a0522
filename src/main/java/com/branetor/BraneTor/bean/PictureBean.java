package com.branetor.BraneTor.bean;

/**
 * The address of an uploaded picture.
 */
public class PictureBean {

    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }
}
