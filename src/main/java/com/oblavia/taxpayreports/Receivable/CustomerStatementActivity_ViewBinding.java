/*
 * Binds the seven views of CustomerStatementActivity by id and clears them again. The one-argument
 * constructor searches the activity window's decor view. Each ButterKnife lookup fails with the
 * field name in its message if the view is missing or has another type. Because the fields are
 * assigned directly, they must not be private in the activity.
 */
package com.oblavia.taxpayreports.Receivable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class CustomerStatementActivity_ViewBinding implements Unbinder {
  private CustomerStatementActivity target;

  @UiThread
  public CustomerStatementActivity_ViewBinding(CustomerStatementActivity target) {
    // Uses the whole window as the root from which each view id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerStatementActivity_ViewBinding(CustomerStatementActivity target, View source) {
    this.target = target;

    target.spParty = Utils.findRequiredViewAsType(source, R.id.spParty, "field 'spParty'", Spinner.class);
    target.tvMonthlyFromDate = Utils.findRequiredViewAsType(source, R.id.tvMonthlyFromDate, "field 'tvMonthlyFromDate'", TextView.class);
    target.tvMonthlyToDate = Utils.findRequiredViewAsType(source, R.id.tvMonthlyToDate, "field 'tvMonthlyToDate'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvClosingBalance = Utils.findRequiredViewAsType(source, R.id.tvClosingBalance, "field 'tvClosingBalance'", TextView.class);
    target.rvStatement = Utils.findRequiredViewAsType(source, R.id.rvStatement, "field 'rvStatement'", RecyclerView.class);
    target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerStatementActivity target = this.target;
    // The target is nulled before the fields are cleared, so unbind works once and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the seven bound fields is reset, so the activity keeps no view references after
    // unbinding.
    target.spParty = null;
    target.tvMonthlyFromDate = null;
    target.tvMonthlyToDate = null;
    target.tvCurrencyType = null;
    target.tvClosingBalance = null;
    target.rvStatement = null;
    target.tvItemwiseStockError = null;
  }
}
