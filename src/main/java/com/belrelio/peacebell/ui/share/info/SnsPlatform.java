/*
 * An immutable pair of a label and an optional package, built by the share screen and handed back
 * through the share callback when its cell is tapped.
 */
package com.belrelio.peacebell.ui.share.info;

/**
 * A place to share to: its label and the package of the app that takes the text (null: let the
 * user choose among all apps that take text).
 */
public class SnsPlatform {

    private final String name;
    private final String packageName;

    public SnsPlatform(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
