/*
 * Binding class that ButterKnife.bind uses for EmergencyActivity. The constructor finds the
 * required chat_layout container and the add button in the given view. It attaches the button's
 * click handler, keeping the button so unbind can detach that handler again. unbind clears the
 * target and the view references, and it may run only once.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class EmergencyActivity_ViewBinding implements Unbinder {

    private EmergencyActivity target;
    public EmergencyActivity_ViewBinding(EmergencyActivity emergencyActivity, View view) {
        this.target = emergencyActivity;
        // findRequiredViewAsType fails at bind time if the view is missing or has the wrong type.
        emergencyActivity.chat_layout = Utils.findRequiredViewAsType(view, R.id.chat_layout, "field 'chat_layout'", LinearLayout.class);
        View clickView = Utils.findRequiredView(view, R.id.add_pharmacy_time, "method 'onClick'");
        this.addPharmacyTimeView = clickView;
        clickView.setOnClickListener(new EmergencyBindingClickListener(this, emergencyActivity));
    }

    private View addPharmacyTimeView;
    @Override
    public void unbind() {
        EmergencyActivity emergencyActivity = this.target;
        if (emergencyActivity == null) {
            // A second unbind call fails, because the target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        emergencyActivity.chat_layout = null;
        this.addPharmacyTimeView.setOnClickListener(null);
        this.addPharmacyTimeView = null;
    }
}
