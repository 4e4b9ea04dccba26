/*
 * Fills the three stock text views kept directly on an OutofStockAdapter from a given root view
 * and nulls them on unbind. Each lookup throws an IllegalStateException naming the field if its id
 * is missing or the view is not a TextView. unbind throws if called twice, because the target
 * reference is cleared first.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class OutofStockAdapter_ViewBinding implements Unbinder {
  private OutofStockAdapter target;

  @UiThread
  public OutofStockAdapter_ViewBinding(OutofStockAdapter target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvStockItemName, "field 'tvItemName'", TextView.class);
    target.tvStockQty = Utils.findRequiredViewAsType(source, R.id.tvStockQty, "field 'tvStockQty'", TextView.class);
    target.tvStockTreshold = Utils.findRequiredViewAsType(source, R.id.tvStockTreshold, "field 'tvStockTreshold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutofStockAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvStockQty = null;
    target.tvStockTreshold = null;
  }
}
