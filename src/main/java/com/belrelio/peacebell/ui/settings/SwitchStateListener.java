/*
 * Handles a CustomSwitch toggle on PeaceBellActivity. A lockMode of 1 or 0 only shows a toast;
 * otherwise turning on shows the rela_upput, drug_administration and punch_the_clock views and
 * sets layout_date from two checkboxes, and turning off hides them and sends activity.bellList's
 * fields to presenter.saveBell with status 0.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.Toast;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.view.CustomSwitch;
import com.belrelio.peacebell.ui.settings.info.SaveBellReq;

class SwitchStateListener implements CustomSwitch.OnCheckedChangeListener {
    final PeaceBellActivity activity;

    SwitchStateListener(PeaceBellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Lock checks come before isChecked, so a blocked toggle changes no view and sends no
        // request; any other lockMode value allows both branches.
        if (activity.lockMode == 1) {
            Toast.makeText(activity, "您的药箱处于离线状态，无法操作", Toast.LENGTH_SHORT).show();
        } else if (activity.lockMode == 0) {
            Toast.makeText(activity, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
        } else if (isChecked) {
            activity.findViewById(R.id.rela_upput).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.drug_administration).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.punch_the_clock).setVisibility(View.VISIBLE);

            if (activity.date_check.isChecked()) {
                activity.findViewById(R.id.layout_date).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.layout_date).setVisibility(View.GONE);
            }
            // This check runs after the date_check one and overrides it, so layout_date is visible
            // exactly when checkbox is unchecked; for example, both boxes checked leaves it GONE.
            if (activity.checkbox.isChecked()) {
                activity.findViewById(R.id.layout_date).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.layout_date).setVisibility(View.VISIBLE);
            }
        } else {
            activity.findViewById(R.id.rela_upput).setVisibility(View.GONE);
            activity.findViewById(R.id.drug_administration).setVisibility(View.GONE);
            activity.findViewById(R.id.punch_the_clock).setVisibility(View.GONE);
            SaveBellReq saveBellReq = new SaveBellReq();
            saveBellReq.setId(activity.bellList.getId());
            saveBellReq.setBellDate(activity.bellList.getBellDate());
            saveBellReq.setBellType(activity.bellList.getBellType());
            saveBellReq.setEndTime(activity.bellList.getEndTime());
            saveBellReq.setStartTime(activity.bellList.getStartTime());
            saveBellReq.setStatus(0);
            saveBellReq.setSn(activity.bellList.getSn());
            activity.presenter.saveBell(saveBellReq);
        }
    }
}
