/*
 * Handles row delete callbacks by asking the activity's presenter to delete the message with the
 * given id; the view and position are not used.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;

class MessageItemClickListener implements MessageBoardListActivity.OnItemClickListener {
    final MessageBoardListActivity activity;

    MessageItemClickListener(MessageBoardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, String id) {
        activity.presenter.deleteMessage(id);
    }
}
