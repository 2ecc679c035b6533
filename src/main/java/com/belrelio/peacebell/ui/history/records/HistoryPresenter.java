/*
 * Starts the network loads for the history screen and sends each reply to a callback that updates
 * the HistoryView. Both loads pass through the base presenter's applyTransformer before
 * subscribing. The callbacks reach the screen through the package-visible view field.
 */
package com.belrelio.peacebell.ui.history.records;

import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.home.api.HomeRepository;

public class HistoryPresenter extends BasePresenter {

    /**
     * Kept as a HistoryView, next to what super holds, so the callbacks in this package can call
     * the screen's own methods.
     */
    HistoryView view;

    public HistoryPresenter(HistoryView baseView) {
        super(baseView);
        this.view = baseView;
    }

    /**
     * Shows the user's boxes as raw JSON through showUserBoxes.
     */
    public void loadUserBoxes() {
        HomeRepository.getInstance().getUserBoxes()
                .compose(this.applyTransformer())
                .subscribe(new UserBoxesCallback(this), new UserBoxesErrorCallback(this));
    }

    /**
     * The request is the same in both branches; only the callbacks differ. Pages above 1 go to
     * ListHistoryCallback, which calls showWeekData. Page 1, 0 or below go to
     * PagedHistoryCallback, which calls showPagedWeekData.
     */
    public void loadHistory(String sn, String pageSize, int page, int type) {
        if (page > 1) {
            HistoryRepository.getInstance().fetchHistory(sn, pageSize, page, type)
                    .compose(this.applyTransformer())
                    .subscribe(new ListHistoryCallback(this), new ListHistoryErrorCallback(this));
        } else {
            HistoryRepository.getInstance().fetchHistory(sn, pageSize, page, type)
                    .compose(this.applyTransformer())
                    .subscribe(new PagedHistoryCallback(this), new PagedHistoryErrorCallback(this));
        }
    }
}
