/*
 * TypeToken subclass that records List<Medicinebox> so Gson can turn a JSON array into that list
 * type.
 */
package com.belrelio.peacebell.ui.history;

import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MedicineboxListType extends TypeToken<List<Medicinebox>> {

     final HistoryRecordsActivity activity;

    MedicineboxListType(HistoryRecordsActivity activity) {
        this.activity = activity;
    }
}
