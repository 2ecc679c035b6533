/*
 * Subclassing TypeToken keeps List<EmergencycallsRsp> as a runtime type, so Gson can read a JSON
 * array straight into that typed list.
 */
package com.belrelio.peacebell.ui.system;

import com.belrelio.peacebell.ui.system.info.EmergencycallsRsp;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmergencyCallTypeToken extends TypeToken<List<EmergencycallsRsp>> {

    final EmergencyActivity activity;

    EmergencyCallTypeToken(EmergencyActivity activity) {
        this.activity = activity;
    }
}
