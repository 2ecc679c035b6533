/*
 * Wires AddMedicineActivity to its layout. The constructor looks up each view in source, stores it
 * in the activity's fields and attaches click listeners to five views, keeping those views in its
 * own fields. unbind undoes both steps by nulling the activity fields and detaching the listeners,
 * and it may run only once. The activity's view fields are usable only between construction and
 * unbind.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class AddMedicineActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings were already cleared.
   */
  private AddMedicineActivity target;

  private View serialNumberView;

  private View serialNumber1View;

  private View submitView;

  private View scanAddMedicineView;

  private View icBackView;

  /**
   * findRequiredView and the cast helpers throw IllegalStateException when an id is missing from
   * source or has the wrong type, so a layout change that drops one of these ids fails at bind
   * time.
   */
  public AddMedicineActivity_ViewBinding(final AddMedicineActivity target, View source) {
    this.target = target;

    View view;
    target.medicine_name = Utils.findRequiredViewAsType(source, R.id.medicine_name, "field 'medicine_name'", TextView.class);
    target.medicine_code = Utils.findRequiredViewAsType(source, R.id.medicine_code, "field 'medicine_code'", TextView.class);
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitation_code'", EditText.class);
    target.serial_txt = Utils.findRequiredViewAsType(source, R.id.serial_txt, "field 'serial_txt'", TextView.class);
    target.serial_txt_1 = Utils.findRequiredViewAsType(source, R.id.serial_txt_1, "field 'serial_txt_1'", TextView.class);
    // The local view is reused for each clickable view: it is found, cast into the activity field
    // where there is one, saved here for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.serial_number, "field 'serial_number' and method 'onClick'");
    target.serial_number = Utils.castView(view, R.id.serial_number, "field 'serial_number'", LinearLayout.class);
    serialNumberView = view;
    view.setOnClickListener(new AddMedicineSerialNumberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.serial_number_1, "field 'serial_number_1' and method 'onClick'");
    target.serial_number_1 = Utils.castView(view, R.id.serial_number_1, "field 'serial_number_1'", LinearLayout.class);
    serialNumber1View = view;
    view.setOnClickListener(new AddMedicineInvitationTabClickListener(this, target));
    // submit, scan_add_medicine and ic_back have no activity field, so the only reference to them
    // is the one kept here.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new AddMedicineSubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.scan_add_medicine, "method 'onClick'");
    scanAddMedicineView = view;
    view.setOnClickListener(new AddMedicineScanClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    icBackView = view;
    view.setOnClickListener(new AddMedicineBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    AddMedicineActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicine_name = null;
    target.medicine_code = null;
    target.invitation_code = null;
    target.serial_txt = null;
    target.serial_txt_1 = null;
    target.serial_number = null;
    target.serial_number_1 = null;

    // Each listener is detached before its reference is dropped; the listeners were constructed
    // with this binding and the activity.
    serialNumberView.setOnClickListener(null);
    serialNumberView = null;
    serialNumber1View.setOnClickListener(null);
    serialNumber1View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    scanAddMedicineView.setOnClickListener(null);
    scanAddMedicineView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
