/*
 * Confirm-button handler for the emergency-contact popup of EmergencyActivity, whose inputMode
 * field picks the action. In mode 1 it collects the ids of family entries whose getIsType() is 1
 * and asks the presenter to save them. In mode 2 it validates a typed name and phone, then asks
 * the presenter to add one contact for the activity's boxSn. The popup closes at the end,
 * including when the mode is neither 1 nor 2; a failed check returns early and leaves it open.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belrelio.peacebell.utils.StringUtils;

class EmergencyAddClickListener implements View.OnClickListener {

    final EmergencyActivity activity;
    final EditText nameInput;
    final EditText phoneInput;

    EmergencyAddClickListener(EmergencyActivity activity, EditText nameInput, EditText phoneInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View view) {

        if (this.activity.inputMode == 1) {
            // Each selected id is appended with a trailing comma, so ids 4 and 9 give "4,9,".
            String ids = "";
            for (int i = 0; i < this.activity.families.size(); i++) {
                if (this.activity.families.get(i).getIsType() == 1) {
                    ids = ids + this.activity.families.get(i).getId() + ",";
                }
            }

            // Empty means no entry was selected: nothing is saved, but the popup still closes.
            // Otherwise the last comma is cut, so "4,9," becomes "4,9".
            if (!StringUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
                this.activity.presenter.saveEmergencyContacts(ids);
            }

        } else if (this.activity.inputMode == 2) {

            // Caps the list at five contacts: with five already present, 5 + 1 > 5 and the add is
            // refused with a toast.
            if (this.activity.emergencyCalls.size() + 1 > 5) {
                Toast.makeText(this.activity, "紧急联系人最多添加5条,请删除紧急联系人后在添加", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtils.isEmpty(this.nameInput.getText().toString())) {
                Toast.makeText(this.activity, "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }

            if (this.phoneInput.getText().toString().length() == 0) {
                Toast.makeText(this.activity, "请输入联系方式", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Numbers starting with "1" are checked as mobile numbers, others as landline numbers
                if (("" + this.phoneInput.getText().toString().charAt(0)).equals("1")) {
                    if (!StringUtils.isMobileNumber(this.phoneInput.getText().toString())) {
                        Toast.makeText(this.activity, "不符合手机号码格式,请重新填写手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (!StringUtils.isPhoneNumber(this.phoneInput.getText().toString())) {
                        Toast.makeText(this.activity, "不符合电话号码格式,请重新填写电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Reached only after every check passed; the request runs asynchronously, so the popup
            // is dismissed before any result returns.
            this.activity.presenter.addEmergencyContact(this.activity.boxSn, nameInput.getText().toString(), phoneInput.getText().toString());
        }

        this.activity.popupWindow.dismiss();
    }
}
