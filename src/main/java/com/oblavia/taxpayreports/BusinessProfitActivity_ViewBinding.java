/*
 * Looks up the activity's views in a given root, stores them in the activity's fields, and wires
 * seven of them to the activity's single onViewClicked handler; unbind later reverses all of it.
 * Every lookup is required, so the constructor can only run once the layout containing these ids
 * is in place. The seven clickable views are also kept here so unbind can still reach them after
 * the activity's fields are cleared. One instance binds once: unbind clears the target, and a
 * second call throws.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public class BusinessProfitActivity_ViewBinding implements Unbinder {
  private BusinessProfitActivity target;

  /**
   * Each of these seven holds the same view as the matching activity field, kept so unbind can
   * detach its listener after those fields are nulled.
   */
  private View tvFromDateClickable;
  private View tvToDateClickable;
  private View ivNextClickable;
  private View ivPreviousClickable;
  private View tvMonthClickable;
  private View ivNextMonthClickable;
  private View ivPreviousMonthClickable;

  @UiThread
  public BusinessProfitActivity_ViewBinding(BusinessProfitActivity target) {
    // With no root given, the whole window's decor view is searched, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessProfitActivity_ViewBinding(final BusinessProfitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field in its description when the id is
    // missing from source or the view is not of the given class.
    target.llTopLabel = Utils.findRequiredViewAsType(source, R.id.llTopLabel, "field 'llTopLabel'", LinearLayout.class);
    target.rlDateWise = Utils.findRequiredViewAsType(source, R.id.rlDateWise, "field 'rlDateWise'", RelativeLayout.class);
    target.tvDateLabel = Utils.findRequiredViewAsType(source, R.id.tvDateLabel, "field 'tvDateLabel'", TextView.class);
    target.llMonthWiseReport = Utils.findRequiredViewAsType(source, R.id.llMonthWiseReport, "field 'llMonthWiseReport'", RelativeLayout.class);
    // The field names and ids differ here: tvCurrency comes from tvCurrencyType and tvCurrency1
    // from tvCurrencyType1.
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrency'", TextView.class);
    target.tvCurrency1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrency1'", TextView.class);
    target.viewBarChart1 = Utils.findRequiredViewAsType(source, R.id.viewBarChart1, "field 'viewBarChart1'", HorizontalBarChart.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rvBusinessReport = Utils.findRequiredViewAsType(source, R.id.rvBusinessReport, "field 'rvBusinessReport'", RecyclerView.class);
    // One lookup serves both the field and the click listener, which is why its description names
    // both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    tvFromDateClickable = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, then
    // forwards the clicked view to onViewClicked, which is how the one handler tells the seven
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    tvToDateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpenseCollection = Utils.findRequiredViewAsType(source, R.id.tvExpenseCollection, "field 'tvExpenseCollection'", TextView.class);
    target.tvIncomeCollection = Utils.findRequiredViewAsType(source, R.id.tvIncomeCollection, "field 'tvIncomeCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    tvMonthClickable = view;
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
    view = Utils.findRequiredView(source, R.id.ivPreviousMonth, "field 'ivPreviousMonth' and method 'onViewClicked'");
    target.ivPreviousMonth = Utils.castView(view, R.id.ivPreviousMonth, "field 'ivPreviousMonth'", ImageView.class);
    ivPreviousMonthClickable = view;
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
    BusinessProfitActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind fail here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds any of its views after unbinding.
    target.llTopLabel = null;
    target.rlDateWise = null;
    target.tvDateLabel = null;
    target.llMonthWiseReport = null;
    target.tvCurrency = null;
    target.tvCurrency1 = null;
    target.viewBarChart1 = null;
    target.tab = null;
    target.rvBusinessReport = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.ivNext = null;
    target.ivPrevious = null;
    target.tvExpenseCollection = null;
    target.tvIncomeCollection = null;
    target.tvMonth = null;
    target.ivNextMonth = null;
    target.ivPreviousMonth = null;

    // The listeners capture target, so they are removed from the views as well as the views being
    // released here.
    tvFromDateClickable.setOnClickListener(null);
    tvFromDateClickable = null;
    tvToDateClickable.setOnClickListener(null);
    tvToDateClickable = null;
    ivNextClickable.setOnClickListener(null);
    ivNextClickable = null;
    ivPreviousClickable.setOnClickListener(null);
    ivPreviousClickable = null;
    tvMonthClickable.setOnClickListener(null);
    tvMonthClickable = null;
    ivNextMonthClickable.setOnClickListener(null);
    ivNextMonthClickable = null;
    ivPreviousMonthClickable.setOnClickListener(null);
    ivPreviousMonthClickable = null;
  }
}
