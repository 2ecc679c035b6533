/*
 * Gson TypeToken subclass whose generic supertype records List<Medicinebox>, so Gson can read a
 * JSON array of medicine boxes into a list.
 */
package com.belrelio.peacebell.ui.family;

import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MedicineboxListTypeToken extends TypeToken<List<Medicinebox>> {
    private final FamilyPersonnelActivity activity;

    MedicineboxListTypeToken(FamilyPersonnelActivity activity) {
        this.activity = activity;
    }
}
