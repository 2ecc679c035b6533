/*
 * Subclasses override getPageTitle, and onCreate reads it only once, so a title that depends on
 * intent data must be ready before super.onCreate runs.
 */
package com.belrelio.peacebell.ui.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

/**
 * Base of the screens titled on the action bar, whose up arrow closes the screen.
 */
public class BaseActivity extends BaseActivity2 {

    /**
     * Read once in onCreate; the default gives the bar a null title.
     */
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The bar is null when the theme has none, and then the title and the arrow are skipped.
        if (actionBar != null) {
            actionBar.setTitle(getPageTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
