/*
 * Read-only: token has no setter or constructor, so nothing here changes it after creation.
 */
package com.belrelio.peacebell.ui.home.info;

/**
 * The Qiniu upload parameters: the upload token an UploadManager.put needs.
 */
public class QINIUToken {

    private String token;

    public String getToken() {
        return token;
    }
}
