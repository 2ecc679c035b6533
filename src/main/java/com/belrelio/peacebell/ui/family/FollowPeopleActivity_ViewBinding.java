/*
 * Connects FollowPeopleActivity to its layout. The constructor looks up three views and stores
 * them in the activity's fields. It also attaches a debounced forwarder to each of six controls
 * and keeps those controls so unbind can detach them. unbind clears target first, so a second call
 * throws. Afterwards the activity's view fields are null and the controls no longer reach the
 * activity.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

/**
 * Looks up the list views and routes the six controls to onclick.
 */
public class FollowPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how the guard in unbind detects a second call.
   */
  private FollowPeopleActivity target;

  private View addView;

  private View emptyAddView;

  private View refreshView;

  private View inviteView;

  private View transferView;

  private View familyView;

  public FollowPeopleActivity_ViewBinding(final FollowPeopleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyView'");
    // Each control gets its own forwarder class, but every one calls the same onclick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onclick'");
    addView = view;
    view.setOnClickListener(new FollowPeopleAddButtonBinding(this, target));
    view = Utils.findRequiredView(source, R.id.empty_add, "method 'onclick'");
    emptyAddView = view;
    view.setOnClickListener(new FollowPeopleEmptyAddButtonBinding(this, target));
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onclick'");
    refreshView = view;
    view.setOnClickListener(new FollowPeopleRefreshButtonBinding(this, target));
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onclick'");
    inviteView = view;
    view.setOnClickListener(new FollowPeopleInviteButtonBinding(this, target));
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onclick'");
    transferView = view;
    view.setOnClickListener(new FollowPeopleTransferButtonBinding(this, target));
    view = Utils.findRequiredView(source, R.id.tv_family, "method 'onclick'");
    familyView = view;
    view.setOnClickListener(new FollowPeopleFamilyButtonBinding(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowPeopleActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiper = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Removing the listener drops the forwarder, and with it the forwarder's reference to the
    // activity.
    addView.setOnClickListener(null);
    addView = null;
    emptyAddView.setOnClickListener(null);
    emptyAddView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    familyView.setOnClickListener(null);
    familyView = null;
  }
}
