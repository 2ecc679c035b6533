/*
 * TypeToken subclass that gives Gson the List<Medicinebox> type at runtime and holds the
 * MainActivity it was made for.
 */
package com.belrelio.peacebell.ui.home;

import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MedicineBoxListToken extends TypeToken<List<Medicinebox>> {
  final MainActivity activity;

  MedicineBoxListToken(MainActivity activity) {
    this.activity = activity;
  }
}
