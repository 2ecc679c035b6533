/*
 * Gson TypeToken subclass whose generic supertype records List<Family>, so Gson can read a JSON
 * array as a list of Family objects.
 */
package com.belrelio.peacebell.ui.family;

import com.belrelio.peacebell.ui.family.info.Family;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FamilyListTypeToken extends TypeToken<List<Family>> {
    private final FamilyListActivity activity;

    FamilyListTypeToken(FamilyListActivity activity) {
        this.activity = activity;
    }
}
