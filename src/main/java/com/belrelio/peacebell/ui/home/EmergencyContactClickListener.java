/*
 * Click listener on the emergency contact view that passes the click to MainActivity.onClick. The
 * debouncing base class drops repeat clicks until it enables itself again.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmergencyContactClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  EmergencyContactClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
