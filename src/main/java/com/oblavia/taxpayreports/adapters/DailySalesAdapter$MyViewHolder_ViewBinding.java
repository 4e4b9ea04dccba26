/*
 * Connects a DailySalesAdapter.MyViewHolder to the six text views of a daily sales row. On
 * construction each view is found by id in the row and cast to TextView, and an exception naming
 * the field is thrown if one is absent. unbind drops the target and nulls all six fields.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class DailySalesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DailySalesAdapter.MyViewHolder target;

  @UiThread
  public DailySalesAdapter$MyViewHolder_ViewBinding(DailySalesAdapter.MyViewHolder target,
      View source) {
    // The target is kept so unbind can later clear the same holder's fields.
    this.target = target;

    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySalesAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceNo = null;
    target.tvDateTime = null;
    target.tvFirstLetter = null;
    target.tvCustomerName = null;
    target.tvCurrencyType = null;
    target.tvAmount = null;
  }
}
