/*
 * Binds the three views of PayableSummaryReportActivity by id and clears them again. The
 * one-argument constructor searches the activity window's decor view. Each ButterKnife lookup
 * fails with the field name in its message if the view is missing or has another type.
 */
package com.oblavia.taxpayreports.Payable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class PayableSummaryReportActivity_ViewBinding implements Unbinder {
  private PayableSummaryReportActivity target;

  @UiThread
  public PayableSummaryReportActivity_ViewBinding(PayableSummaryReportActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayableSummaryReportActivity_ViewBinding(PayableSummaryReportActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.rvCustomerReceivableSummary = Utils.findRequiredViewAsType(source, R.id.rvCustomerReceivableSummary, "field 'rvCustomerReceivableSummary'", RecyclerView.class);
    target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableSummaryReportActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.rvCustomerReceivableSummary = null;
    target.tvItemwiseStockError = null;
  }
}
