/*
 * Handles per-row actions from the medicine box list. Re-audit, reminder settings, rename and
 * emergency each look up the box at the given position in the activity's list. They go ahead only
 * when its isAdmin flag is 1, and otherwise show a toast that the user is not an administrator.
 * Delete is chosen by audit status instead: status 1 prompts an unbind and status 2 prompts a
 * delete.
 */
package com.belrelio.peacebell.ui.medicine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belrelio.peacebell.ui.settings.SettingsActivity;
import com.belrelio.peacebell.ui.system.EmergencyActivity;
import com.google.gson.Gson;

class MedicineItemActionListener implements MedicineManagementActivity.MedicineItemCallback {
    private final MedicineManagementActivity activity;

    MedicineItemActionListener(MedicineManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReAuditClick(View v, int position, String sn) {
        // Position indexes the activity's medicineBoxes list, so it must still match the row that
        // was clicked.
        if (activity.medicineBoxes.get(position).getIsAdmin() == 1) {
            activity.presenter.reAuditMedicineBox(sn);
        } else {
            Toast.makeText(activity, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDrugReminderClick(View v, int position, String sn) {
        if (activity.medicineBoxes.get(position).getIsAdmin() == 1) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            // The whole box is serialized with Gson into the data extra, and the result comes back
            // to the activity under request code 100.
            intent.putExtra("data", new Gson().toJson(activity.medicineBoxes.get(position)));
            activity.startActivityForResult(intent, 100);
        } else {
            Toast.makeText(activity, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRenameClick(View v, int position, String sn) {
        if (activity.medicineBoxes.get(position).getIsAdmin() == 1) {
            // Opens the rename dialog with the box's position, sn and current name.
            activity.showEditNameDialog(activity.medicineBoxes.get(position).getPosition(), sn, activity.medicineBoxes.get(position).getName());
        } else {
            Toast.makeText(activity, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmergencyClick(View v, int position, String sn) {
        if (activity.medicineBoxes.get(position).getIsAdmin() == 1) {
            // Opens EmergencyActivity for the box's sn.
            Intent intent = new Intent(activity, EmergencyActivity.class);
            intent.putExtra("medicineboxSN", activity.medicineBoxes.get(position).getSn());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteClick(View v, int position, String sn) {
        // Any other audit status opens no dialog, so the click does nothing.
        if (activity.medicineBoxes.get(position).getAuditStatus() == 1) {
            if (activity.medicineBoxes.get(position).getIsAdmin() == 1) {
                // Admins are warned that unbinding resets the box to factory settings; action 1
                // makes the confirm button unbind.
                activity.showPromptDialog("解绑药箱", "解绑药箱后\n药箱将恢复出厂设置\n请确认是否解绑", sn, 1);
            } else {
                activity.showPromptDialog("解绑药箱", "请确认是否解绑", sn, 1);
            }
        } else if (activity.medicineBoxes.get(position).getAuditStatus() == 2) {
            // Action 2 makes the confirm button delete instead.
            activity.showPromptDialog("删除药箱", " 请确认是否删除", sn, 2);
        }
    }
}
