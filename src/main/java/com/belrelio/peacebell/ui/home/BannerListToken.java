/*
 * TypeToken subclass that gives Gson the List<BannerInfo> type at runtime and holds the
 * MainActivity it was made for.
 */
package com.belrelio.peacebell.ui.home;

import com.belrelio.peacebell.ui.home.info.BannerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BannerListToken extends TypeToken<List<BannerInfo>> {
  final MainActivity activity;

  BannerListToken(MainActivity activity) {
    this.activity = activity;
  }
}
