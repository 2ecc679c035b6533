/*
 * Subclassing TypeToken keeps the generic type List<Medicinebox> at runtime, so Gson can turn JSON
 * into a typed list of boxes.
 */
package com.belrelio.peacebell.ui.medicine;

import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MedicineListTypeToken extends TypeToken<List<Medicinebox>> {
    private final MedicineManagementActivity activity;

    MedicineListTypeToken(MedicineManagementActivity activity) {
        this.activity = activity;
    }
}
