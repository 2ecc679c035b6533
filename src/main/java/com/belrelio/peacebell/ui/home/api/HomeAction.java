/*
 * Success action for the home requests, one instance per request, with kind choosing the view
 * method that receives the data. show serializes the data to JSON and substitutes defaults when it
 * is null: list-like kinds get "[]", the call-finish kind gets an empty response object, and the
 * rest get "". The first notice page reports a failed reply through showMsgListResult so the view
 * can end that load. Other failures show a toast.
 */
package com.belrelio.peacebell.ui.home.api;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.home.info.EmergencyCallFinishRsp;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.ui.tidings.info.MsglistRsp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Response codes: 1 hands the data to the view method picked by kind, 3 returns to login, and any
 * other code shows the server message in a short toast (the first page of notices gets it through
 * showMsgListResult instead).
 */
class HomeAction implements Action1<ResponseWrapper> {
    /**
     * The presenter picks one of these when it builds the action. A kind outside 1 to 9 matches no
     * case in show, so the reply is dropped.
     */
    static final int BANNER = 1;
    static final int MSG_STATISTIC = 2;
    static final int USER_INFO = 3;
    static final int USER_BOXES = 4;
    static final int HOME_INFO = 5;
    static final int EMERGENCY_FINISH = 6;
    static final int MSG_LIST_FIRST = 7;
    static final int MSG_LIST_MORE = 8;
    static final int HAS_READ = 9;

    final HomePresenter presenter;

    /**
     * Fixed per instance, which is why one action serves one request type.
     */
    final int kind;

    HomeAction(HomePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void call(ResponseWrapper responseWrapper) {
        if (responseWrapper.getCode() == 1) {
            show(responseWrapper.getData());
            return;
        }
        if (responseWrapper.getCode() != 3) {
            // For example, code 2 with MSG_LIST_FIRST gives showMsgListResult(false, message,
            // empty list), while the same code with MSG_LIST_MORE gives a toast.
            if (kind == MSG_LIST_FIRST) {
                presenter.view.showMsgListResult(false, responseWrapper.getMessage(), new ArrayList<MsglistRsp>());
                return;
            }
            Toast.makeText(ActivityTracker.getCurrentActivity(), responseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Code 3 sends the user back to the login screen
        Activity activity = ActivityTracker.getCurrentActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so Back from login cannot return to
        // the home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    private void show(Object data) {
        Gson gson = new Gson();
        // Null data becomes "" here. Kinds that need a list override it: BANNER with null data
        // gets "[]", but USER_INFO gets "".
        String json = data == null ? "" : gson.toJson(data);
        HomeView view = presenter.view;
        switch (kind) {
            case BANNER:
                view.showBanner(data == null ? "[]" : json);
                break;
            case MSG_STATISTIC:
                view.showMsgStatistic(data == null ? "[]" : json);
                break;
            case USER_INFO:
                view.showCurrentUserInfo(json);
                break;
            case USER_BOXES:
                view.showUserBoxes(data == null ? "[]" : json);
                break;
            case HOME_INFO:
                view.showHomeInfo(json);
                break;
            case EMERGENCY_FINISH:
                // Non-null data goes through JSON into the typed response. Null data gives a newly
                // constructed empty one, so the view always receives an object.
                view.showEmergencyCallFinish(data == null ? new EmergencyCallFinishRsp()
                        : gson.fromJson(json, EmergencyCallFinishRsp.class));
                break;
            case MSG_LIST_FIRST:
                // Success on the first page sends true with an empty message and the parsed list.
                view.showMsgListResult(true, "", msgList(gson, json));
                break;
            case MSG_LIST_MORE:
                view.showMsgList(msgList(gson, json));
                break;
            case HAS_READ:
                view.showHasRead(json);
                break;
        }
    }

    private List<MsglistRsp> msgList(Gson gson, String json) {
        // Empty json, meaning null data, skips parsing. Both that case and a null parse result
        // return an empty list, so the view never receives null.
        List<MsglistRsp> list = json.isEmpty() ? null : gson.<List<MsglistRsp>>fromJson(json, new MsgListToken().getType());
        return list == null ? new ArrayList<MsglistRsp>() : list;
    }
}
