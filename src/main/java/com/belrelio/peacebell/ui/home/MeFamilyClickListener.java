/*
 * Click listener on the family personnel view that passes the click to MainActivity.onClick. The
 * debouncing base class ignores repeat clicks in quick succession.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFamilyClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  MeFamilyClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
