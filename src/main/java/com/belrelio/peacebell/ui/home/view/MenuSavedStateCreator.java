/*
 * Creator callbacks for MenuSavedState. createFromParcel passes the given class loader on, so
 * state nested inside can be rebuilt. newArray returns an array of nulls of the requested size.
 */
package com.belrelio.peacebell.ui.home.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

/**
 * Rebuilds CoordinatorMenu's saved state from a parcel.
 */
class MenuSavedStateCreator implements ParcelableCompatCreatorCallbacks<CoordinatorMenu.MenuSavedState> {

    @Override
    public CoordinatorMenu.MenuSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new CoordinatorMenu.MenuSavedState(in, loader);
    }

    @Override
    public CoordinatorMenu.MenuSavedState[] newArray(int size) {
        return new CoordinatorMenu.MenuSavedState[size];
    }
}
