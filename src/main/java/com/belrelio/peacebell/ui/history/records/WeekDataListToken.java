/*
 * TypeToken subclass that keeps List<WeekData> available at runtime for Gson in
 * ListHistoryCallback; subclassing is what keeps the generic type past erasure.
 */
package com.belrelio.peacebell.ui.history.records;

import com.belrelio.peacebell.ui.home.info.WeekData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WeekDataListToken extends TypeToken<List<WeekData>> {
    final ListHistoryCallback callback;

    WeekDataListToken(ListHistoryCallback listHistoryCallback) {
        this.callback = listHistoryCallback;
    }
}
