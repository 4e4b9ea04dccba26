/*
 * Looks up the location name and revenue text views of a location row, stores them on its holder,
 * and releases both on unbind. A missing id, or a view that is not a TextView, makes the
 * constructor throw an IllegalStateException naming the field. A second unbind throws because the
 * target is already null.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class LocationsAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  private LocationsAdapter.LocationViewHolder target;

  @UiThread
  public LocationsAdapter$LocationViewHolder_ViewBinding(LocationsAdapter.LocationViewHolder target,
      View source) {
    this.target = target;

    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tvRevenue, "field 'tvRevenue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsAdapter.LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationName = null;
    target.tvRevenue = null;
  }
}
