/*
 * Connects PeaceBellActivity to its layout: the constructor looks up eight views by id and stores
 * them in the activity's fields, then attaches a click listener to five clickable views, each
 * listener given this binding and the activity. unbind reverses this by nulling the fields and
 * removing the listeners, and a second call throws.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.view.CustomSwitch;
import com.belrelio.peacebell.ui.settings.view.MoreSelectCalendar;

public class PeaceBellActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PeaceBellActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewDrugAdministration;

  private View viewResetting;

  private View viewStartDate;

  private View viewEndDate;

  private View viewBackImage;

  public PeaceBellActivity_ViewBinding(final PeaceBellActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, so the
    // layout must hold all eight views with these types.
    target.ck_child_lock = Utils.findRequiredViewAsType(source, R.id.ck_child_lock, "field 'ck_child_lock'", CustomSwitch.class);
    target.dld = Utils.findRequiredViewAsType(source, R.id.dld, "field 'dld'", MoreSelectCalendar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.date_check = Utils.findRequiredViewAsType(source, R.id.date_check, "field 'date_check'", CheckBox.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
    target.january = Utils.findRequiredViewAsType(source, R.id.january, "field 'january'", CheckBox.class);
    target.a_week = Utils.findRequiredViewAsType(source, R.id.a_week, "field 'a_week'", CheckBox.class);
    // The description string names the activity's onClick; each id gets its own listener class.
    view = Utils.findRequiredView(source, R.id.drug_administration, "method 'onClick'");
    viewDrugAdministration = view;
    view.setOnClickListener(new PeaceBellSaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.resetting, "method 'onClick'");
    viewResetting = view;
    view.setOnClickListener(new PeaceBellResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.start_date, "method 'onClick'");
    viewStartDate = view;
    view.setOnClickListener(new PeaceBellStartDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.end_date, "method 'onClick'");
    viewEndDate = view;
    view.setOnClickListener(new PeaceBellEndDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new PeaceBellBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    PeaceBellActivity target = this.target;
    // A second unbind fails fast with IllegalStateException instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ck_child_lock = null;
    target.dld = null;
    target.checkbox = null;
    target.date_check = null;
    target.start_date_tv = null;
    target.end_date_tv = null;
    target.january = null;
    target.a_week = null;

    viewDrugAdministration.setOnClickListener(null);
    viewDrugAdministration = null;
    viewResetting.setOnClickListener(null);
    viewResetting = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
