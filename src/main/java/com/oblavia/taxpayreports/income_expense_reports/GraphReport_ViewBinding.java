/*
 * Wires GraphReport's view fields and click handling to a given root view. The constructor looks
 * up each required view by id, casts it to the field's type, stores it in the fragment, and routes
 * clicks on the year label and both arrows to onViewClicked. unbind undoes all of this and may run
 * only once per instance.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.oblavia.taxpayreports.R;

public class GraphReport_ViewBinding implements Unbinder {
  private GraphReport target;

  /**
   * Held only so unbind can remove the listener set in the constructor; the same holds for the two
   * arrow views below.
   */
  private View tvMonthClickable;

  private View ivPreviousMonthClickable;

  private View ivNextMonthClickable;

  @UiThread
  public GraphReport_ViewBinding(final GraphReport target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    tvMonthClickable = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap triggers
    // one reload.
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
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvIncomeCollection = Utils.findRequiredViewAsType(source, R.id.tvIncomeCollection, "field 'tvIncomeCollection'", TextView.class);
    target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
    target.tvExpenseCollection = Utils.findRequiredViewAsType(source, R.id.tvExpenseCollection, "field 'tvExpenseCollection'", TextView.class);
    target.viewBarChart1 = Utils.findRequiredViewAsType(source, R.id.viewBarChart1, "field 'viewBarChart1'", HorizontalBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphReport target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.ivPreviousMonth = null;
    target.ivNextMonth = null;
    target.tvCurrencyType = null;
    target.tvIncomeCollection = null;
    target.tvCurrencyType1 = null;
    target.tvExpenseCollection = null;
    target.viewBarChart1 = null;

    // Listeners are removed so the views no longer reach the fragment after unbinding.
    tvMonthClickable.setOnClickListener(null);
    tvMonthClickable = null;
    ivPreviousMonthClickable.setOnClickListener(null);
    ivPreviousMonthClickable = null;
    ivNextMonthClickable.setOnClickListener(null);
    ivNextMonthClickable = null;
  }
}
