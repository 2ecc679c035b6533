/*
 * Row holder for MainActivity.WeekAdapter that wraps the row view and keeps a reference to its
 * adapter.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AdapterItemHolder extends RecyclerView.ViewHolder {
  final MainActivity.WeekAdapter adapter;

  AdapterItemHolder(MainActivity.WeekAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
  }
}
