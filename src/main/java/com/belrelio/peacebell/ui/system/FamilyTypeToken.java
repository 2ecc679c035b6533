/*
 * Subclassing TypeToken keeps List<Family> as a runtime type, so Gson can parse a JSON array of
 * family members into it.
 */
package com.belrelio.peacebell.ui.system;

import com.belrelio.peacebell.ui.family.info.Family;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FamilyTypeToken extends TypeToken<List<Family>> {

    final EmergencyActivity activity;

    FamilyTypeToken(EmergencyActivity activity) {
        this.activity = activity;
    }
}
