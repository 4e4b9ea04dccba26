/*
 * Connects a CustomerWiseRevenueAdapter.SalesmanRevenueViewHolder to its four text views. The
 * constructor finds each required TextView by id in the row and stores it in the holder. unbind,
 * allowed once, clears the stored target and then nulls every field; calling it again throws
 * IllegalStateException.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class CustomerWiseRevenueAdapter$SalesmanRevenueViewHolder_ViewBinding implements Unbinder {
  private CustomerWiseRevenueAdapter.SalesmanRevenueViewHolder target;

  @UiThread
  public CustomerWiseRevenueAdapter$SalesmanRevenueViewHolder_ViewBinding(
      CustomerWiseRevenueAdapter.SalesmanRevenueViewHolder target, View source) {
    this.target = target;

    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    // The name and amount fields are bound to the ids tvSalesmanRevenueName and
    // tvSalesRevenueAmount, which differ from the field names, so a layout change must keep those
    // ids.
    target.tvSalesmanName = Utils.findRequiredViewAsType(source, R.id.tvSalesmanRevenueName, "field 'tvSalesmanName'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tvSalesRevenueAmount, "field 'tvSalesAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerWiseRevenueAdapter.SalesmanRevenueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstLetter = null;
    target.tvSalesmanName = null;
    target.tvCurrencyType = null;
    target.tvSalesAmount = null;
  }
}
