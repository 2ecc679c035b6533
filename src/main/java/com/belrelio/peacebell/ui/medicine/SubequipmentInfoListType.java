/*
 * Subclassing TypeToken keeps the List<SubequipmentInfo> type argument available at runtime, so
 * Gson can build a typed list of SubequipmentInfo items.
 */
package com.belrelio.peacebell.ui.medicine;

import com.belrelio.peacebell.ui.medicine.info.SubequipmentInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubequipmentInfoListType extends TypeToken<List<SubequipmentInfo>> {
    final SubequipmentActivity activity;

    SubequipmentInfoListType(SubequipmentActivity activity) {
        super();
        this.activity = activity;
    }
}
