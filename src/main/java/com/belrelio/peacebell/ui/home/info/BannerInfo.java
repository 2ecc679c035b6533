/*
 * Read-only holder: imgUrl has no setter, and no code here assigns it.
 */
package com.belrelio.peacebell.ui.home.info;

/**
 * One banner entry of the home screen; only its image URL is shown.
 */
public class BannerInfo {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
