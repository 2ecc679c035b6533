/*
 * Butter Knife view binding for ProtocolsActivity: the constructor finds both rows and attaches
 * debounced listeners that call the activity's onClick, and unbind detaches them and drops every
 * reference.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class ProtocolsActivity_ViewBinding implements Unbinder {

    private ProtocolsActivity target;
    private View userProtocolView;
    private View concealView;

    public ProtocolsActivity_ViewBinding(ProtocolsActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout; the string names the bound
        // method in that error message.
        userProtocolView = Utils.findRequiredView(source, R.id.user_protocol, "method 'onClick'");
        userProtocolView.setOnClickListener(new UserProtocolClickListener(this, target));
        concealView = Utils.findRequiredView(source, R.id.conceal, "method 'onClick'");
        concealView.setOnClickListener(new PrivacyPolicyClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null just below, and that null then
        // marks the binding as released.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        concealView.setOnClickListener(null);
        concealView = null;
    }
}
