/*
 * Create an instance and call its getType() to get the parameterized List<Medicinebox> for Gson's
 * fromJson; the constructor requires a LoginActivity.
 */
package com.belrelio.peacebell.ui.login;

import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The TypeToken subclass keeps the List<Medicinebox> element type for Gson despite erasure.
 */
class MedicineListType extends TypeToken<List<Medicinebox>> {
    private final LoginActivity activity;

    MedicineListType(LoginActivity activity) {
        this.activity = activity;
    }
}
