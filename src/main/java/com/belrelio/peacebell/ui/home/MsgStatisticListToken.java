/*
 * TypeToken subclass that gives Gson the List<Msgstatisticlist> type at runtime and holds the
 * MainActivity it was made for.
 */
package com.belrelio.peacebell.ui.home;

import com.belrelio.peacebell.ui.tidings.info.Msgstatisticlist;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MsgStatisticListToken extends TypeToken<List<Msgstatisticlist>> {
  final MainActivity activity;

  MsgStatisticListToken(MainActivity activity) {
    this.activity = activity;
  }
}
