/*
 * Read-only: key has no setter, so it stays null unless it is set when the object is built.
 */
package com.belrelio.peacebell.ui.home.info;

/**
 * The body Qiniu answers an upload with: only the stored file's key is read.
 */
public class ValuePairs {

    private String key;

    public String getKey() {
        return key;
    }
}
