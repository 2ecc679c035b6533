/*
 * Methods the history screen offers: a plain list of week data, a paged list with a success flag
 * and message, and box data as a string.
 */
package com.belrelio.peacebell.ui.history.records;

import com.belrelio.peacebell.ui.base.BaseView;
import com.belrelio.peacebell.ui.home.info.WeekData;

import java.util.List;

public interface HistoryView extends BaseView {

    void showWeekData(List<WeekData> list);
    void showPagedWeekData(boolean success, String message, List<WeekData> list);
    void showUserBoxes(String data);
}
