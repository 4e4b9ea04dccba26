/*
 * Assigns DailyReport's view fields from the inflated layout and wires the previous and next month
 * arrows to onViewClicked. DailyReport creates this through ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView. Every lookup is required, so a layout missing one of these ids
 * fails when binding rather than later when the field is used. unbind clears the fields and
 * listeners so the fragment stops holding the destroyed view tree.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class DailyReport_ViewBinding implements Unbinder {
  private DailyReport target;

  /**
   * These are kept only so unbind can remove their click listeners.
   */
  private View ivPreviousMonthClickable;
  private View ivNextMonthClickable;

  @UiThread
  public DailyReport_ViewBinding(final DailyReport target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or has
    // another type.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvDateLabel = Utils.findRequiredViewAsType(source, R.id.tvDateLabel, "field 'tvDateLabel'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvIncomeCollection = Utils.findRequiredViewAsType(source, R.id.tvIncomeCollection, "field 'tvIncomeCollection'", TextView.class);
    target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
    target.tvExpenseCollection = Utils.findRequiredViewAsType(source, R.id.tvExpenseCollection, "field 'tvExpenseCollection'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoText = Utils.findRequiredViewAsType(source, R.id.tvNoText, "field 'tvNoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPreviousMonth, "method 'onViewClicked'");
    ivPreviousMonthClickable = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap moves the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextMonth, "method 'onViewClicked'");
    ivNextMonthClickable = view;
    // Both arrows call the same onViewClicked, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyReport target = this.target;
    // target is cleared on the first unbind, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvDateLabel = null;
    target.tvCurrencyType = null;
    target.tvIncomeCollection = null;
    target.tvCurrencyType1 = null;
    target.tvExpenseCollection = null;
    target.recyclerView = null;
    target.tvNoText = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment.
    ivPreviousMonthClickable.setOnClickListener(null);
    ivPreviousMonthClickable = null;
    ivNextMonthClickable.setOnClickListener(null);
    ivNextMonthClickable = null;
  }
}
