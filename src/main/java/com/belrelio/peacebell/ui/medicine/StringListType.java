/*
 * Subclassing TypeToken keeps the List<String> type argument available at runtime, so Gson can
 * read a JSON array of strings.
 */
package com.belrelio.peacebell.ui.medicine;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListType extends TypeToken<List<String>> {
    final SubequipmentActivity activity;

    StringListType(SubequipmentActivity activity) {
        super();
        this.activity = activity;
    }
}
