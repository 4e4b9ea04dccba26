/*
 * Binds the four text views of one monthly income/expense row into a
 * MonthlyIncomeExpenseAdapter.ViewHolder. The constructor finds each view by id and stores it in
 * the holder; unbind nulls those fields and may run only once.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class MonthlyIncomeExpenseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthlyIncomeExpenseAdapter.ViewHolder target;

  @UiThread
  public MonthlyIncomeExpenseAdapter$ViewHolder_ViewBinding(MonthlyIncomeExpenseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id, naming the field in the error.
    target.tvDateMonth = Utils.findRequiredViewAsType(source, R.id.tvDateMonth, "field 'tvDateMonth'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvExpense = Utils.findRequiredViewAsType(source, R.id.tvExpense, "field 'tvExpense'", TextView.class);
    // The layout id tvProfitLoss fills the holder field tvProfit.
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfitLoss, "field 'tvProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyIncomeExpenseAdapter.ViewHolder target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateMonth = null;
    target.tvIncome = null;
    target.tvExpense = null;
    target.tvProfit = null;
  }
}
