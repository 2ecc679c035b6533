/*
 * Gson TypeToken subclass whose generic supertype records List<Family>, used to read personnel
 * JSON arrays into Family lists.
 */
package com.belrelio.peacebell.ui.family;

import com.belrelio.peacebell.ui.family.info.Family;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PersonnelListTypeToken extends TypeToken<List<Family>> {
    private final FamilyPersonnelActivity activity;

    PersonnelListTypeToken(FamilyPersonnelActivity activity) {
        this.activity = activity;
    }
}
