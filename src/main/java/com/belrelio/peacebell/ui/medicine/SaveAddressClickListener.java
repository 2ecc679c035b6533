package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belrelio.peacebell.R;

class SaveAddressClickListener implements View.OnClickListener {
    final SubequipmentActivity activity;
    final EditText addressInput;

    SaveAddressClickListener(SubequipmentActivity activity, EditText addressInput) {
        this.activity = activity;
        this.addressInput = addressInput;
    }

    @Override
    public void onClick(View view) {
        // An empty name only toasts. The form stays open and nothing is sent.
        if (addressInput.getText().toString().length() == 0) {
            Toast.makeText(activity, "请输入地点名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both views are searched from the clicked view's root. The form is hidden before the
        // request is sent, whatever the result.
        view.getRootView().findViewById(R.id.adss_layout).setVisibility(View.GONE);
        view.getRootView().findViewById(R.id.add_adss).setVisibility(View.VISIBLE);
        activity.presenter.addPosition(addressInput.getText().toString());
    }
}
