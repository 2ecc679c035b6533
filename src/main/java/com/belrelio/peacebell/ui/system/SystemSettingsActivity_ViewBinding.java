/*
 * Butter Knife binding for SystemSettingsActivity: it assigns the version_name field and gives
 * each of the four rows a listener built with this binding and the target, leading to the
 * activity's onClick. unbind clears the field and detaches every listener.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class SystemSettingsActivity_ViewBinding implements Unbinder {

    private SystemSettingsActivity target;
    private View checkUpdateView;
    private View signOutView;
    private View cancelAccountView;
    private View protocolView;

    public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or is not a TextView, so the layout
        // must define version_name with that type.
        target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
        checkUpdateView = Utils.findRequiredView(source, R.id.check_update, "method 'onClick'");
        // Each row gets its own listener instance; the activity's onClick then tells the rows
        // apart by the id of the clicked view.
        checkUpdateView.setOnClickListener(new ViewClickListener(this, target));
        signOutView = Utils.findRequiredView(source, R.id.sign_out, "method 'onClick'");
        signOutView.setOnClickListener(new ViewClickListener(this, target));
        cancelAccountView = Utils.findRequiredView(source, R.id.cancel_account, "method 'onClick'");
        cancelAccountView.setOnClickListener(new ViewClickListener(this, target));
        protocolView = Utils.findRequiredView(source, R.id.protocol_layout, "method 'onClick'");
        protocolView.setOnClickListener(new ViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target is read into a local first, so the field can be set to null before its
        // version_name is cleared; a second unbind finds null and throws.
        SystemSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.version_name = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
        cancelAccountView.setOnClickListener(null);
        cancelAccountView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
