/*
 * Connects a CustomerStatementAdapter.CustomerViewHolder to the five text views of a statement
 * row. The constructor finds each view by id in the row and assigns it to the holder, failing with
 * an exception that names the field if a view is missing or not a TextView. unbind nulls them
 * again.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class CustomerStatementAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerStatementAdapter.CustomerViewHolder target;

  @UiThread
  public CustomerStatementAdapter$CustomerViewHolder_ViewBinding(
      CustomerStatementAdapter.CustomerViewHolder target, View source) {
    this.target = target;

    target.tvTransactionNo = Utils.findRequiredViewAsType(source, R.id.tvTransactionNo, "field 'tvTransactionNo'", TextView.class);
    target.tvTransactionType = Utils.findRequiredViewAsType(source, R.id.tvTransactionType, "field 'tvTransactionType'", TextView.class);
    target.tvTransactionOn = Utils.findRequiredViewAsType(source, R.id.tvTransactionOn, "field 'tvTransactionOn'", TextView.class);
    target.tvBal = Utils.findRequiredViewAsType(source, R.id.tvBal, "field 'tvBal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerStatementAdapter.CustomerViewHolder target = this.target;
    // Unbind works once per binding: the target is cleared before the fields, so a repeated call
    // throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransactionNo = null;
    target.tvTransactionType = null;
    target.tvTransactionOn = null;
    target.tvBal = null;
    target.tvType = null;
  }
}
