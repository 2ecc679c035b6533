/*
 * Carries out the action picked in a prompt dialog for one box sn by calling the presenter to
 * unbind or delete, then dismissing the dialog.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ConfirmActionListener implements View.OnClickListener {
    private final MedicineManagementActivity activity;
    private final int action;
    private final String sn;
    private final AlertDialog dialog;

    ConfirmActionListener(MedicineManagementActivity activity, int action, String sn, AlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.sn = sn;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 1 解绑药箱，其他 删除药箱
        if (action == 1) {
            activity.presenter.unbindMedicineBox(sn);
        } else {
            // Any action other than 1 deletes, such as the 2 sent for boxes in audit status 2.
            activity.presenter.deleteMedicineBox(sn);
        }
        // Dismissal follows either branch, so the dialog closes whichever call ran.
        dialog.dismiss();
    }
}
