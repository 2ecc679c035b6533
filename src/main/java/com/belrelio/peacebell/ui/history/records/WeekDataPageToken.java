/*
 * TypeToken subclass that keeps List<WeekData> available at runtime for Gson in
 * PagedHistoryCallback; subclassing keeps the generic type past erasure.
 */
package com.belrelio.peacebell.ui.history.records;

import com.belrelio.peacebell.ui.home.info.WeekData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WeekDataPageToken extends TypeToken<List<WeekData>> {
    final PagedHistoryCallback callback;

    WeekDataPageToken(PagedHistoryCallback pagedHistoryCallback) {
        this.callback = pagedHistoryCallback;
    }
}
