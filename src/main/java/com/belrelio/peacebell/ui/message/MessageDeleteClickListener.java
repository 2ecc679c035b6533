/*
 * Delete-button listener for one row. On tap it looks up the message at its stored position and
 * passes its id, as a string, to the adapter's itemClickListener if one is set.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;

class MessageDeleteClickListener implements View.OnClickListener {
    final MessageBoardListActivity.MessageBoardAdapter adapter;
    final int position;

    MessageDeleteClickListener(MessageBoardListActivity.MessageBoardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position, "" + adapter.messages.get(position).getId());
        }
    }
}
