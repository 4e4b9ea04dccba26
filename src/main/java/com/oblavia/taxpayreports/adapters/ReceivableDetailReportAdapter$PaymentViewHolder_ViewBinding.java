/*
 * Assigns the six text views of a ReceivableDetailReportAdapter payment row, found by id in the
 * row view, to the holder's fields, and nulls them all on unbind. findRequiredViewAsType throws an
 * IllegalStateException naming the field when an id is missing or its view is not a TextView, so
 * the layout must carry all six.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class ReceivableDetailReportAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  private ReceivableDetailReportAdapter.PaymentViewHolder target;

  @UiThread
  public ReceivableDetailReportAdapter$PaymentViewHolder_ViewBinding(
      ReceivableDetailReportAdapter.PaymentViewHolder target, View source) {
    this.target = target;

    target.tvTransactionNo = Utils.findRequiredViewAsType(source, R.id.tvTransactionNo, "field 'tvTransactionNo'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTransactionOn = Utils.findRequiredViewAsType(source, R.id.tvTransactionOn, "field 'tvTransactionOn'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableDetailReportAdapter.PaymentViewHolder target = this.target;
    // Guards against a second unbind: target is cleared after the first call, so calling again
    // throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransactionNo = null;
    target.tvCurrencyType = null;
    target.tvBalance = null;
    target.tvName = null;
    target.tvTransactionOn = null;
    target.tvTotalAmount = null;
  }
}
