package com.branetor.BraneTor.model;

/**
 * A grid or pager item: a name with either a drawable resource id or an image URL.
 */
public class ScenesModel {

    private String name;
    private int imgUrl;
    private String urlImage;

    public ScenesModel(String name, int imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public ScenesModel(String name, String urlImage) {
        this.name = name;
        this.urlImage = urlImage;
    }

    public String getName() {
        return name;
    }

    /**
     * A drawable resource id, not a URL.
     */
    public int getImgUrl() {
        return imgUrl;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
