/*
 * Read-only holder with getters only; any of the three fields left unset stays null.
 */
package com.belrelio.peacebell.ui.login.info;

/**
 * The newer app version the update check offers: download url, version name, description.
 */
public class GetVersionRsp {

    private String url;
    private String version;
    private String descr;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getDescr() {
        return descr;
    }
}
