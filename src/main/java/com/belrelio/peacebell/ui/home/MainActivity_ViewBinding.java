/*
 * Binds MainActivity's home screen. The constructor looks up each view by id in the source view,
 * stores it in the activity's fields and puts a click listener on each clickable view; unbind
 * undoes both. The clickable views are also kept in this object, so unbind can detach their
 * listeners after the activity fields are cleared. Every listener here forwards the click to the
 * activity, some through MainClickForwarder. The constructor must finish before unbind, and unbind
 * may run only once.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.view.CoordinatorMenu;
import com.belrelio.peacebell.ui.home.view.MallBanner;
import com.belrelio.peacebell.ui.home.view.ServiceRightScrollView;
import com.belrelio.peacebell.ui.widget.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * This field and the ones below hold the clickable views so unbind can remove their listeners.
   * Views bound only with "method 'onClick'" get no field in the activity.
   */
  private View countImageClick;

  private View avatarClick;

  private View swDelClick;

  private View homeLockerClick;

  private View userLayoutClick;

  private View meFamilyPersonnelClick;

  private View emergencyContactClick;

  private View feedbackClick;

  private View systemSettingsClick;

  private View equipmentManagementClick;

  private View historyRecordsClick;

  private View ambientLightingClick;

  private View pinganClick;

  private View affirmClick;

  private View leftPharmacyClick;

  private View rightPharmacyClick;

  /**
   * Each findRequired call throws IllegalStateException with the quoted description if the id is
   * missing from source, so a layout that lacks any of these ids fails here rather than later.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the lookup while the typed field, the kept
    // reference and the listener are set.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.box_type = Utils.findRequiredViewAsType(source, R.id.box_type, "field 'box_type'", TextView.class);
    target.mCoordinatorMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mCoordinatorMenu'", CoordinatorMenu.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MallBanner.class);
    // A view that is both a field and a click target is found once as a plain View, then castView
    // checks its type, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.count_image, "field 'count_image' and method 'onClick'");
    target.count_image = Utils.castView(view, R.id.count_image, "field 'count_image'", ImageView.class);
    countImageClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    avatarClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container'", LinearLayout.class);
    target.clock_layout = Utils.findRequiredViewAsType(source, R.id.clock_layout, "field 'clock_layout'", LinearLayout.class);
    target.check_times = Utils.findRequiredViewAsType(source, R.id.check_times, "field 'check_times'", TextView.class);
    target.emergency_time = Utils.findRequiredViewAsType(source, R.id.emergency_time, "field 'emergency_time'", TextView.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.netErrorLayout, "field 'netErrorLayout'", ServiceRightScrollView.class);
    // From here on the lookups only attach a listener, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.sw_del, "method 'onClick'");
    swDelClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.home_locker, "method 'onClick'");
    homeLockerClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onClick'");
    userLayoutClick = view;
    // User layout, family personnel, emergency contact and feedback get their own debouncing
    // listener classes, and each of them calls MainActivity.onClick.
    view.setOnClickListener(new UserLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.me_family_personnel, "method 'onClick'");
    meFamilyPersonnelClick = view;
    view.setOnClickListener(new MeFamilyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.emergency_contact, "method 'onClick'");
    emergencyContactClick = view;
    view.setOnClickListener(new EmergencyContactClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedbackClick = view;
    view.setOnClickListener(new FeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.system_settings, "method 'onClick'");
    systemSettingsClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.equipment_management, "method 'onClick'");
    equipmentManagementClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.history_records, "method 'onClick'");
    historyRecordsClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.ambient_lighting, "method 'onClick'");
    ambientLightingClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.pingan, "method 'onClick'");
    pinganClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.affirm, "method 'onClick'");
    affirmClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.left_pharmacy, "method 'onClick'");
    leftPharmacyClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
    view = Utils.findRequiredView(source, R.id.right_pharmacy, "method 'onClick'");
    rightPharmacyClick = view;
    view.setOnClickListener(new MainClickForwarder(this, target));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails at once here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound before any field is touched.
    this.target = null;

    // Nulls every view field set in the constructor, so the activity no longer points at the
    // layout after unbind.
    target.title = null;
    target.box_type = null;
    target.mCoordinatorMenu = null;
    target.banner = null;
    target.count_image = null;
    target.iv_avatar = null;
    target.user_name = null;
    target.user_phone = null;
    target.image_bg = null;
    target.container = null;
    target.clock_layout = null;
    target.check_times = null;
    target.emergency_time = null;
    target.netErrorLayout = null;

    // Each listener is removed before its reference is dropped. The listener classes hold the
    // activity, so a view that outlives the binding would otherwise keep it reachable.
    countImageClick.setOnClickListener(null);
    countImageClick = null;
    avatarClick.setOnClickListener(null);
    avatarClick = null;
    swDelClick.setOnClickListener(null);
    swDelClick = null;
    homeLockerClick.setOnClickListener(null);
    homeLockerClick = null;
    userLayoutClick.setOnClickListener(null);
    userLayoutClick = null;
    meFamilyPersonnelClick.setOnClickListener(null);
    meFamilyPersonnelClick = null;
    emergencyContactClick.setOnClickListener(null);
    emergencyContactClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    systemSettingsClick.setOnClickListener(null);
    systemSettingsClick = null;
    equipmentManagementClick.setOnClickListener(null);
    equipmentManagementClick = null;
    historyRecordsClick.setOnClickListener(null);
    historyRecordsClick = null;
    ambientLightingClick.setOnClickListener(null);
    ambientLightingClick = null;
    pinganClick.setOnClickListener(null);
    pinganClick = null;
    affirmClick.setOnClickListener(null);
    affirmClick = null;
    leftPharmacyClick.setOnClickListener(null);
    leftPharmacyClick = null;
    rightPharmacyClick.setOnClickListener(null);
    rightPharmacyClick = null;
  }
}
