/*
 * ButterKnife binding for LoginActivity. The constructor fills twelve view fields from the source
 * view, then gives each of eleven click ids one of four forwarding listener classes; unbind
 * reverses both. The two steps must stay paired: unbind clears exactly the fields and clickViews
 * set here.
 */
package com.belrelio.peacebell.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

/**
 * Looks up the views LoginActivity reads and hands every click id to LoginActivity.onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can remove each listener, since every listener holds the activity.
   */
  private View[] clickViews;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view is of another type, so a layout change fails here rather than later.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeView'", EditText.class);
    target.national_flag = Utils.findRequiredViewAsType(source, R.id.national_flag, "field 'national_flag'", TextView.class);
    target.secret_free = Utils.findRequiredViewAsType(source, R.id.secret_free, "field 'secret_free'", Button.class);
    target.gain_code = Utils.findRequiredViewAsType(source, R.id.gain_code, "field 'gain_code'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", CheckBox.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", TextView.class);
    target.big_words = Utils.findRequiredViewAsType(source, R.id.big_words, "field 'big_words'", TextView.class);
    target.invitation_layout = Utils.findRequiredViewAsType(source, R.id.invitation_layout, "field 'invitation_layout'", LinearLayout.class);
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitation_code'", EditText.class);

    // Order matters, because the index picks the listener class. Indexes 0 to 3 (conceal,
    // conceal1, user_protocol, user_protocol1) get ProtocolLinkClickListener; 4 and 5 (gain_code,
    // secret_free) get SignInClickListener. Indexes 6 and 7 (standard, big_words) get
    // FontSizeClickListener, and 8 to 10 get RegionClickListener. For example, i = 5 is
    // secret_free, so it gets SignInClickListener. Every class forwards to onClick, so inserting
    // an id changes which class a view gets but not how its click is handled.
    int[] ids = {R.id.conceal, R.id.conceal1, R.id.user_protocol, R.id.user_protocol1,
        R.id.gain_code, R.id.secret_free, R.id.standard, R.id.big_words,
        R.id.national_flag, R.id.other_areas, R.id.back};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      if (i < 4) {
        view.setOnClickListener(new ProtocolLinkClickListener(this, target));
      } else if (i < 6) {
        view.setOnClickListener(new SignInClickListener(this, target));
      } else if (i < 8) {
        view.setOnClickListener(new FontSizeClickListener(this, target));
      } else {
        view.setOnClickListener(new RegionClickListener(this, target));
      }
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.codeView = null;
    target.national_flag = null;
    target.secret_free = null;
    target.gain_code = null;
    target.checkbox = null;
    target.checkbox1 = null;
    target.english = null;
    target.standard = null;
    target.big_words = null;
    target.invitation_layout = null;
    target.invitation_code = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
