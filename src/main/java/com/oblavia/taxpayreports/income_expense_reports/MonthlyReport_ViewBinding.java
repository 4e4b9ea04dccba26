/*
 * Connects MonthlyReport's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it and assigns it to the fragment, and
 * sends clicks on the year label and both arrows to onViewClicked. It keeps those three views so
 * unbind can remove their listeners. unbind may run once per binding: it clears the fragment's
 * fields, then releases the views.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class MonthlyReport_ViewBinding implements Unbinder {
  private MonthlyReport target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View tvMonthClickable;
  private View ivPreviousMonthClickable;
  private View ivNextMonthClickable;

  @UiThread
  public MonthlyReport_ViewBinding(final MonthlyReport target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description if the id is missing from
    // the layout; castView checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    tvMonthClickable = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // on an arrow doesn't step the year twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPreviousMonth, "field 'ivPreviousMonth' and method 'onViewClicked'");
    target.ivPreviousMonth = Utils.castView(view, R.id.ivPreviousMonth, "field 'ivPreviousMonth'", ImageView.class);
    ivPreviousMonthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextMonth, "field 'ivNextMonth' and method 'onViewClicked'");
    target.ivNextMonth = Utils.castView(view, R.id.ivNextMonth, "field 'ivNextMonth'", ImageView.class);
    ivNextMonthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are only looked up and cast.
    target.rlDateWise = Utils.findRequiredViewAsType(source, R.id.rlDateWise, "field 'rlDateWise'", RelativeLayout.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvIncomeCollection = Utils.findRequiredViewAsType(source, R.id.tvIncomeCollection, "field 'tvIncomeCollection'", TextView.class);
    target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
    target.tvExpenseCollection = Utils.findRequiredViewAsType(source, R.id.tvExpenseCollection, "field 'tvExpenseCollection'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoText = Utils.findRequiredViewAsType(source, R.id.tvNoText, "field 'tvNoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyReport target = this.target;
    // Target is cleared before anything else, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.ivPreviousMonth = null;
    target.ivNextMonth = null;
    target.rlDateWise = null;
    target.tvCurrencyType = null;
    target.tvIncomeCollection = null;
    target.tvCurrencyType1 = null;
    target.tvExpenseCollection = null;
    target.recyclerView = null;
    target.tvNoText = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // reachable.
    tvMonthClickable.setOnClickListener(null);
    tvMonthClickable = null;
    ivPreviousMonthClickable.setOnClickListener(null);
    ivPreviousMonthClickable = null;
    ivNextMonthClickable.setOnClickListener(null);
    ivNextMonthClickable = null;
  }
}
