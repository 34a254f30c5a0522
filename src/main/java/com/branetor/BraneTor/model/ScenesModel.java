package com.branetor.BraneTor.model;

/**
 * A grid or pager item: a name with either a drawable resource id or an image URL.
 */
public class ScenesModel {

    private String name;
    private int imgRes;
    private String urlImage;

    public ScenesModel(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }

    public ScenesModel(String name, String urlImage) {
        this.name = name;
        this.urlImage = urlImage;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
