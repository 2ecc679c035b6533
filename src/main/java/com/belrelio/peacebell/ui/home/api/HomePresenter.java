/*
 * Each load method takes one Observable from the HomeRepository singleton and passes it through
 * BasePresenter's applyTransformer. It then subscribes a HomeAction tagged with the request's
 * constant, plus a HomeErrorAction. The tag is how the single HomeAction class knows which reply
 * it is handling. The requests are independent: none waits for another or shares anything but the
 * view, so the screen may fire them in any order or together.
 */
package com.belrelio.peacebell.ui.home.api;

import com.belrelio.peacebell.ui.base.BasePresenter;

/**
 * Starts the home screen's requests; HomeAction passes each reply on to the HomeView.
 */
public class HomePresenter extends BasePresenter {

    /**
     * Notices are fetched this many at a time.
     */
    public static final int MSG_PAGE_SIZE = 20;

    /**
     * Typed as HomeView, beside the copy given to super, and package-private, so classes in this
     * package that hold the presenter can call the home callbacks.
     */
    HomeView view;

    public HomePresenter(HomeView view) {
        super(view);
        this.view = view;
    }

    public void loadBanner() {
        HomeRepository.getInstance().getBanner()
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.BANNER), new HomeErrorAction(this));
    }

    public void loadMsgStatistic() {
        HomeRepository.getInstance().getMsgStatistic()
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.MSG_STATISTIC), new HomeErrorAction(this));
    }

    public void loadCurrentUserInfo() {
        HomeRepository.getInstance().getCurrentUserInfo()
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.USER_INFO), new HomeErrorAction(this));
    }

    /**
     * The argument is not sent: the service answers with the boxes of the token's user.
     */
    public void loadUserBoxes(String s) {
        HomeRepository.getInstance().getUserBoxes()
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.USER_BOXES), new HomeErrorAction(this));
    }

    public void loadHomeInfo(String sn) {
        HomeRepository.getInstance().getHomeInfo(sn)
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.HOME_INFO), new HomeErrorAction(this));
    }

    public void emergencyCallFinish(String sn) {
        HomeRepository.getInstance().emergencyCallFinish(sn)
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.EMERGENCY_FINISH), new HomeErrorAction(this));
    }

    /**
     * Loads one page (from 1) of all the user's notices, newest first. Page 1 goes to
     * showMsgListResult, later pages to showMsgList.
     */
    public void loadMsgList(int page) {
        // Rows are counted from 0. Page 1 asks for 20 rows from row 0. Page 3 asks for 20 rows
        // from (3 - 1) * 20 = 40, that is rows 40 to 59. Any page of 1 or less is tagged
        // MSG_LIST_FIRST, and every later page MSG_LIST_MORE.
        HomeRepository.getInstance().getMsgList(MSG_PAGE_SIZE, (page - 1) * MSG_PAGE_SIZE)
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, page > 1 ? HomeAction.MSG_LIST_MORE : HomeAction.MSG_LIST_FIRST),
                        new HomeErrorAction(this));
    }

    public void makeHasRead(String msgId) {
        HomeRepository.getInstance().makeHasRead(msgId)
                .compose(applyTransformer())
                .subscribe(new HomeAction(this, HomeAction.HAS_READ), new HomeErrorAction(this));
    }
}
