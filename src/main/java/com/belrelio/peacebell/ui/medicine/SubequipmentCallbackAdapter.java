/*
 * Carries a reference to the activity and adds no behaviour beyond the SubequipmentItemCallback
 * type itself.
 */
package com.belrelio.peacebell.ui.medicine;

class SubequipmentCallbackAdapter implements SubequipmentActivity.SubequipmentItemCallback {
    final SubequipmentActivity activity;

    SubequipmentCallbackAdapter(SubequipmentActivity activity) {
        this.activity = activity;
    }
}
