/*
 * Fills and clears the seven @BindView TextView fields of ExpenseSummaryActivity. The one-argument
 * constructor binds against the activity window's decor view. The two-argument one looks up each
 * id in the given view and fails if it is missing or not a TextView. unbind sets every field and
 * the stored target to null, and a second call throws IllegalStateException.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpenseSummaryActivity_ViewBinding implements Unbinder {
  private ExpenseSummaryActivity target;

  @UiThread
  public ExpenseSummaryActivity_ViewBinding(ExpenseSummaryActivity target) {
    // The decor view holds the content only after setContentView, so this must run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseSummaryActivity_ViewBinding(ExpenseSummaryActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.tvTotalExpense = Utils.findRequiredViewAsType(source, R.id.tvTotalExpense, "field 'tvTotalExpense'", TextView.class);
    target.tvTotalGST = Utils.findRequiredViewAsType(source, R.id.tvTotalGST, "field 'tvTotalGST'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvTaxType1 = Utils.findRequiredViewAsType(source, R.id.tvTaxType1, "field 'tvTaxType1'", TextView.class);
    target.tvTotalGSTL = Utils.findRequiredViewAsType(source, R.id.tvTotalGSTL, "field 'tvTotalGSTL'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.tvTotalExpense = null;
    target.tvTotalGST = null;
    target.tvTotalAmount = null;
    target.tvCurrencyType1 = null;
    target.tvCurrencyType = null;
    target.tvTaxType1 = null;
    target.tvTotalGSTL = null;
  }
}
