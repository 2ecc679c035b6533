/*
 * Connects HistoryRecordsActivity's fields to views in its layout and routes clicks on the two
 * type buttons and the back view to its onClick method. ButterKnife.bind finds this class by the
 * activity's class name; the constructor looks up each view and casts it, and unbind reverses
 * everything.
 */
package com.belrelio.peacebell.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HistoryRecordsActivity_ViewBinding implements Unbinder {
  private HistoryRecordsActivity target;

  private View backView;

  private View emergencyRecordsView;

  private View peaceRecordsView;

  /**
   * findRequiredView and findRequiredViewAsType throw with the given description if an id is
   * missing or of the wrong type, so the layout must contain all of these views.
   */
  public HistoryRecordsActivity_ViewBinding(final HistoryRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'recyclerView'", LRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.box_type = Utils.findRequiredViewAsType(source, R.id.box_type, "field 'box_type'", TextView.class);
    target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'mSwiper'", SwipeRefreshLayout.class);
    // Views that get click listeners are also kept in fields, so unbind can detach those listeners
    // later.
    view = Utils.findRequiredView(source, R.id.peace_records, "field 'peace_records' and method 'onClick'");
    target.peace_records = Utils.castView(view, R.id.peace_records, "field 'peace_records'", TextView.class);
    peaceRecordsView = view;
    view.setOnClickListener(new PeaceRecordsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.emergency_records, "field 'emergency_records' and method 'onClick'");
    target.emergency_records = Utils.castView(view, R.id.emergency_records, "field 'emergency_records'", TextView.class);
    emergencyRecordsView = view;
    view.setOnClickListener(new EmergencyRecordsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  /**
   * May be called only once: the first call clears target, and a second call throws
   * IllegalStateException. It nulls the activity's view fields and removes all three click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.container = null;
    target.title = null;
    target.box_type = null;
    target.mSwiper = null;
    target.peace_records = null;
    target.emergency_records = null;

    peaceRecordsView.setOnClickListener(null);
    peaceRecordsView = null;
    emergencyRecordsView.setOnClickListener(null);
    emergencyRecordsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
