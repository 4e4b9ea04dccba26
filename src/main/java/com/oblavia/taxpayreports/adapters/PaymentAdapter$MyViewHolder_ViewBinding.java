/*
 * Attaches the eight views of a receivable row to the payment holder and drops them all on unbind:
 * six text views, one progress bar and one plain View. unbind may run only once.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class PaymentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.MyViewHolder target;

  @UiThread
  public PaymentAdapter$MyViewHolder_ViewBinding(PaymentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredView does no cast, so viewDeco may be any View type, but a missing id still
    // throws an IllegalStateException.
    target.view = Utils.findRequiredView(source, R.id.viewDeco, "field 'view'");
    target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    // The field tvTypeOfPayment is filled from the id tvTopLabel, so that layout element is the
    // one that shows the payment type.
    target.tvTypeOfPayment = Utils.findRequiredViewAsType(source, R.id.tvTopLabel, "field 'tvTypeOfPayment'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
    // The cast to ProgressBar makes any other widget under progress_bar fail here with an
    // IllegalStateException.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTotalReceived = Utils.findRequiredViewAsType(source, R.id.tvTotalReceived, "field 'tvTotalReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the null check.
    this.target = null;

    target.view = null;
    target.tvCurrencyType1 = null;
    target.tvTotalAmount = null;
    target.tvTypeOfPayment = null;
    target.tvCurrencyType = null;
    target.tvTotalReceivable = null;
    target.progressBar = null;
    target.tvTotalReceived = null;
  }
}
