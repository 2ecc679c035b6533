/*
 * Saves a new medicine box name from the rename dialog. Empty input is rejected with a toast;
 * otherwise position, sn and the typed name go to the presenter and the dialog closes.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.utils.StringUtils;

class SaveMedicineNameListener implements View.OnClickListener {
    private final MedicineManagementActivity activity;
    private final EditText nameInput;
    private final String position;
    private final String sn;
    private final AlertDialog dialog;

    SaveMedicineNameListener(MedicineManagementActivity activity, EditText nameInput, String position, String sn, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.position = position;
        this.sn = sn;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(nameInput.getText().toString())) {
            Toast.makeText(activity, "请输入药箱名", Toast.LENGTH_SHORT).show();
            // Returning early keeps the dialog open so the user can still enter a name.
            return;
        }
        // The two trailing arguments are passed as null; only the name comes from this dialog.
        activity.presenter.updateMedicineBox(position, sn, nameInput.getText().toString(), null, null);
        dialog.dismiss();
    }
}
