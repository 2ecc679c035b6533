/*
 * ButterKnife binding for SubequipmentActivity. The constructor injects the swipe layout and
 * routes clicks on the add button to a listener tied to this binding and the activity. unbind
 * clears both and may be called only once.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class SubequipmentActivity_ViewBinding implements Unbinder {
    private SubequipmentActivity target;
    private View viewDrugAdministration;

    public SubequipmentActivity_ViewBinding(final SubequipmentActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if swiper is missing from the layout or has another type.
        target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'mSwiper'", SwipeRefreshLayout.class);
        //添加设备
        View view = Utils.findRequiredView(source, R.id.drug_administration, "method 'onClick'");
        viewDrugAdministration = view;
        view.setOnClickListener(new SubequipmentClickListener(this, target));
    }

    @Override
    public void unbind() {
        SubequipmentActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwiper = null;

        // Removing the listener drops the view's reference to the activity through it.
        viewDrugAdministration.setOnClickListener(null);
        viewDrugAdministration = null;
    }

}
