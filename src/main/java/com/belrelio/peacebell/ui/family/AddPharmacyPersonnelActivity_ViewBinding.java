/*
 * The constructor finds each required view in the layout, stores it into the activity's
 * package-visible fields, and gives the six clickable views listeners that lead to onClick. unbind
 * reverses both steps. The binding keeps its own reference to each clickable view so unbind can
 * remove the listeners even after the activity's fields are cleared.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

/**
 * Looks up the form's views and routes its six controls to onClick.
 */
public class AddPharmacyPersonnelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AddPharmacyPersonnelActivity target;

  private View avatarRowView;

  private View avatarView;

  private View dateRowView;

  private View dateView;

  private View saveView;

  private View deleteView;

  public AddPharmacyPersonnelActivity_ViewBinding(final AddPharmacyPersonnelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, so a layout change fails here
    // at bind time, not later on first use.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // Both the row and the image get listeners, matching the two avatar ids that onClick handles.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    avatarRowView = view;
    view.setOnClickListener(new PersonnelAvatarRowClickBinding(this, target));
    // One lookup serves both the field and the listener; the description names both for the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new PersonnelAvatarClickBinding(this, target));
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onClick'");
    dateRowView = view;
    view.setOnClickListener(new PersonnelDateRowClickBinding(this, target));
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'onClick'");
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new PersonnelDateClickBinding(this, target));
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new PersonnelSaveClickBinding(this, target));
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    // Stored as a plain View, since the activity only toggles its visibility.
    target.btn_delete = view;
    deleteView = view;
    view.setOnClickListener(new PersonnelDeleteClickBinding(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPharmacyPersonnelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails on the check above.
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.iv_avatar = null;
    target.txt_date = null;
    target.btn_delete = null;

    // Removing the listeners drops the links from the views back to the activity.
    avatarRowView.setOnClickListener(null);
    avatarRowView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    dateRowView.setOnClickListener(null);
    dateRowView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
