/*
 * Lazily created single repository that picks the bell or SOS history endpoint of the app's API
 * service, for a box serial, a page size and a page.
 */
package com.belrelio.peacebell.ui.history.records;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.rx.SchedulerTransformer;
import com.belrelio.peacebell.ui.family.api.FamilyApi;

import rx.Observable;

public class HistoryRepository {

    private HistoryRepository() {
    }

    public static HistoryRepository getInstance() {
        if (instance == null) {
            synchronized (FamilyApi.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance. The lock object is FamilyApi.class.
                if (instance == null) {
                    instance = new HistoryRepository();
                }
            }
        }
        return instance;
    }

    // type 1 loads the bell history, any other value the SOS history
    public Observable<ResponseWrapper> fetchHistory(String sn, String pageSize, int page, int type) {
        if (type == 1) {
            return AppLike.getApiService().findBellHistory(sn, pageSize, page).compose(SchedulerTransformer.create());
        }
        return AppLike.getApiService().findSOSHistory(sn, pageSize, page).compose(SchedulerTransformer.create());
    }

    private static HistoryRepository instance;
}
