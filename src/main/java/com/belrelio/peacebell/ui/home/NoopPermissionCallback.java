/*
 * AndPermission Action whose onAction does nothing, for a permission result that needs no
 * handling.
 */
package com.belrelio.peacebell.ui.home;

import com.yanzhenjie.permission.Action;

import java.util.List;

class NoopPermissionCallback implements Action {
  final MainActivity activity;

  NoopPermissionCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction(List<String> permissions) {
  }
}
