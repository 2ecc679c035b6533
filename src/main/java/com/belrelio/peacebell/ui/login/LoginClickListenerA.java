package com.belrelio.peacebell.ui.login;

import android.view.View;

/**
 * 将绑定视图的点击事件转交给 LoginActivity.onClick
 */
class LoginClickListenerA extends butterknife.a.b_2 {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  LoginClickListenerA(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * ButterKnife calls a() for the bound view. LoginActivity.onClick then chooses what to do by
   * switching on the view id.
   */
  @Override public void a(View droppedView) {
    activity.onClick(droppedView);
    }
  }
