/*
 * ButterKnife binding for MedicineManagementActivity. The constructor injects the swipe layout
 * into the activity and wires both add buttons to click listeners that hold this binding and the
 * activity. unbind undoes all of it, and may run only once, since a second call finds target
 * already null and throws.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class MedicineManagementActivity_ViewBinding implements Unbinder {
    private MedicineManagementActivity target;
    private View viewBtAction;
    private View viewDrugAdministration;

    public MedicineManagementActivity_ViewBinding(final MedicineManagementActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if swiper is missing from the layout or has another type.
        target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'mSwiper'", SwipeRefreshLayout.class);
        //添加设备
        View view = Utils.findRequiredView(source, R.id.drug_administration, "method 'onClick'");
        viewDrugAdministration = view;
        view.setOnClickListener(new MedicineAddClickListener(this, target));
        //添加设备
        view = Utils.findRequiredView(source, R.id.bt_action, "method 'onClick'");
        viewBtAction = view;
        // bt_action gets its own listener class, although the activity's onClick treats it the
        // same as drug_administration.
        view.setOnClickListener(new MedicineActionClickListener(this, target));
    }

    @Override
    public void unbind() {
        MedicineManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated unbind is caught by the check above.
        this.target = null;

        target.mSwiper = null;

        // Removing the listeners drops the views' references to the activity through them.
        viewDrugAdministration.setOnClickListener(null);
        viewDrugAdministration = null;
        viewBtAction.setOnClickListener(null);
        viewBtAction = null;
    }

}
