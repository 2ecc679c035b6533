/*
 * Most callbacks take text that each screen parses itself; only the notice pages and the
 * emergency-call result arrive typed. showMsgListResult also carries a boolean state and a text
 * alongside the first page's list.
 */
package com.belrelio.peacebell.ui.home.api;

import com.belrelio.peacebell.ui.base.BaseView;
import com.belrelio.peacebell.ui.home.info.EmergencyCallFinishRsp;
import com.belrelio.peacebell.ui.tidings.info.MsglistRsp;

import java.util.List;

/**
 * Receives HomePresenter's results. The String ones carry the reply's data as JSON (empty when the
 * service sent none). showMsgListResult gets the first page of notices, showMsgList the pages
 * after it.
 */
public interface HomeView extends BaseView {

    void showBanner(String text);

    void showHasRead(String text);

    void showCurrentUserInfo(String text);

    void showMsgStatistic(String text);

    void showMsgList(List<MsglistRsp> list);

    void showMsgListResult(boolean state, String text, List<MsglistRsp> list);

    void showHomeInfo(String text);

    void showEmergencyCallFinish(EmergencyCallFinishRsp result);

    void showUserBoxes(String text);
}
