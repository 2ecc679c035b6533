/*
 * Click handler for the text view placed in the first options menu item; each tap opens
 * MessageBoardListActivity from the given activity.
 */
package com.belrelio.peacebell.ui.message;

import android.content.Intent;
import android.view.View;

class AddMessageBoardListener implements View.OnClickListener {
    final AddMessageActivity activity;

    AddMessageBoardListener(AddMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MessageBoardListActivity.class));
    }
}
