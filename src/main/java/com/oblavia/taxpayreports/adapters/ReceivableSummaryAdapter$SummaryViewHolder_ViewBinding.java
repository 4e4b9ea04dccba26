/*
 * Assigns the eleven views of a ReceivableSummaryAdapter row to the holder's fields: three header
 * text views, four LinearLayouts for the aging boxes, and four text views for the aging amounts.
 * unbind clears every one of them and the stored target, so the holder no longer refers to the
 * row's views. Utils.findRequiredViewAsType throws an IllegalStateException naming the field if an
 * id is missing from the row or its view is not of the expected class.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class ReceivableSummaryAdapter$SummaryViewHolder_ViewBinding implements Unbinder {
  private ReceivableSummaryAdapter.SummaryViewHolder target;

  @UiThread
  public ReceivableSummaryAdapter$SummaryViewHolder_ViewBinding(
      ReceivableSummaryAdapter.SummaryViewHolder target, View source) {
    this.target = target;

    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
    // The four boxes are bound as LinearLayout, so the layout must declare each one as that class
    // or a subclass of it.
    target.ll0_30 = Utils.findRequiredViewAsType(source, R.id.ll0_30, "field 'll0_30'", LinearLayout.class);
    target.ll30_60 = Utils.findRequiredViewAsType(source, R.id.ll30_60, "field 'll30_60'", LinearLayout.class);
    target.ll60_90 = Utils.findRequiredViewAsType(source, R.id.ll60_90, "field 'll60_90'", LinearLayout.class);
    target.llabove_90 = Utils.findRequiredViewAsType(source, R.id.llabove_90, "field 'llabove_90'", LinearLayout.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvAging1_30 = Utils.findRequiredViewAsType(source, R.id.tvAging1_30, "field 'tvAging1_30'", TextView.class);
    target.tvAging31_90 = Utils.findRequiredViewAsType(source, R.id.tvAging31_90, "field 'tvAging31_90'", TextView.class);
    target.tvAgingAbove90 = Utils.findRequiredViewAsType(source, R.id.tvAgingAbove90, "field 'tvAgingAbove90'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableSummaryAdapter.SummaryViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvCurrencyType = null;
    target.tvTotalReceivable = null;
    target.ll0_30 = null;
    target.ll30_60 = null;
    target.ll60_90 = null;
    target.llabove_90 = null;
    target.tvCurrent = null;
    target.tvAging1_30 = null;
    target.tvAging31_90 = null;
    target.tvAgingAbove90 = null;
  }
}
