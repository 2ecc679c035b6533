/*
 * Routes clicks on the bound subequipment views to the activity's onClick. Extending ButterKnife's
 * DebouncingOnClickListener means a second click arriving before the first has been let through is
 * dropped.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubequipmentClickListener extends DebouncingOnClickListener {
  final SubequipmentActivity_ViewBinding binding;

  final SubequipmentActivity activity;

  SubequipmentClickListener(SubequipmentActivity_ViewBinding binding,
                            SubequipmentActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
