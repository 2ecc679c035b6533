/*
 * Handles the confirm button of a result dialog from AddMedicineActivity, using that activity's
 * launch source to pick between opening the home screen and reporting success back to the caller.
 */
package com.belrelio.peacebell.ui.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.ui.home.MainActivity;

/**
 * 提示框确定按钮：回到首页，或提示成功后返回结果并关闭页面
 */
class AddMedicineResultListener implements View.OnClickListener {
    final AddMedicineActivity activity;
    final AlertDialog dialog;

    AddMedicineResultListener(AddMedicineActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only a launch source of 1 opens MainActivity, and that branch neither sets a result nor
        // finishes the activity.
        if (activity.launchSource == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            Toast.makeText(activity, "操作成功！", Toast.LENGTH_SHORT).show();
            // The result is set before the delayed finish, so it is already in place when the
            // activity closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finishDelayed(500L);
        }
        // The dialog is dismissed in both branches.
        dialog.dismiss();
    }
}
