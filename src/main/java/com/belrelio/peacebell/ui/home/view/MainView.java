/*
 * A LinearLayout usable from code or XML (the AttributeSet constructor is the one layout inflation
 * calls). setParent stores the CoordinatorMenu reference, which stays null until it is called.
 */
package com.belrelio.peacebell.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home content: CoordinatorMenu's second child, which slides over the menu.
 */
public class MainView extends LinearLayout {

    private CoordinatorMenu parent;

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(CoordinatorMenu parent) {
        this.parent = parent;
    }
}
