/*
 * Attached to gain_code and secret_free, so sending the code and signing in share this path.
 * Debouncing drops a second tap that lands before the main thread has run again.
 */
package com.belrelio.peacebell.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 将绑定视图的点击事件转交给 LoginActivity.onClick
 */
class SignInClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  SignInClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * ButterKnife calls doClick() for the bound view. LoginActivity.onClick then chooses what to do by
   * switching on the view id.
   */
  @Override public void doClick(View view) {
    activity.onClick(view);
    }
  }
