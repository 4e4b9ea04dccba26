/*
 * Assigns IncomeExpenseActivity's tab layout and view pager from the ids tab and viewpager, and
 * sets them back to null on unbind.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class IncomeExpenseActivity_ViewBinding implements Unbinder {
  private IncomeExpenseActivity target;

  @UiThread
  public IncomeExpenseActivity_ViewBinding(IncomeExpenseActivity target) {
    // The one-argument form searches the window's decor view, so it can only find the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeExpenseActivity_ViewBinding(IncomeExpenseActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeExpenseActivity target = this.target;
    // target is set to null by the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
