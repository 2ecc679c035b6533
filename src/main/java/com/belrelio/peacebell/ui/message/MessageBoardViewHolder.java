/*
 * Row holder for MessageBoardAdapter that keeps only the inflated item view and its adapter; child
 * views are looked up in onBindViewHolder.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MessageBoardViewHolder extends RecyclerView.ViewHolder {
    final MessageBoardListActivity.MessageBoardAdapter adapter;

    MessageBoardViewHolder(MessageBoardListActivity.MessageBoardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
