/*
 * Click listener on the user layout view that passes the click to MainActivity.onClick. The
 * debouncing base class ignores repeat clicks in quick succession.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserLayoutClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  UserLayoutClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
