/*
 * Shared click listener for the controls bound in MainActivity_ViewBinding. Every control gets one
 * of these, and MainActivity.onClick tells them apart by view id.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to MainActivity.onClick; taps within the same frame are dropped.
 */
class MainClickForwarder extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  MainClickForwarder(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on so onClick can branch on its id.
    this.activity.onClick(view);
  }
}
