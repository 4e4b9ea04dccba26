/*
 * Looks up five views of LocationWiseRevenueActivity in a root view and stores them in its fields,
 * and unbind sets those fields to null again. No listeners are attached, so unbinding only clears
 * references.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocationWiseRevenueActivity_ViewBinding implements Unbinder {
  private LocationWiseRevenueActivity target;

  @UiThread
  public LocationWiseRevenueActivity_ViewBinding(LocationWiseRevenueActivity target) {
    // Without a root, the window's decor view is searched, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationWiseRevenueActivity_ViewBinding(LocationWiseRevenueActivity target, View source) {
    this.target = target;

    // Each lookup is required and fails, naming the field, when the id is missing or the view has
    // another class.
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.rvLocationWiseRevenue = Utils.findRequiredViewAsType(source, R.id.rvLocationWiseRevenue, "field 'rvLocationWiseRevenue'", RecyclerView.class);
    target.expListView = Utils.findRequiredViewAsType(source, R.id.expListView, "field 'expListView'", ExpandableListView.class);
    target.tvnoData = Utils.findRequiredViewAsType(source, R.id.tvnoData, "field 'tvnoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationWiseRevenueActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationName = null;
    target.tvTotalAmount = null;
    target.rvLocationWiseRevenue = null;
    target.expListView = null;
    target.tvnoData = null;
  }
}
