package com.belrelio.peacebell;

/**
 * The attribute sets of the app's own views.
 */
public final class Styleables {

    public static final int[] CustomSwitch = R.styleable.CustomSwitch;
}
