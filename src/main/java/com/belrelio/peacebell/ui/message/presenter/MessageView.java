/*
 * Callbacks MessagePresenter calls after a code-1 reply; submit and delete receive the server's
 * message.
 */
package com.belrelio.peacebell.ui.message.presenter;

import com.belrelio.peacebell.ui.base.BaseView;

public interface MessageView extends BaseView {

    void onSubmitSuccess(String message);

    void onDeleteSuccess(String message);

    /** The user's messages as JSON. */
    void onMessagesLoaded(String messageList);
}
