/*
 * Binds each view field of ReceivableSummaryReportActivity to its view by id, and clears them
 * again. Lookups go through Utils.findRequiredViewAsType under source, which by default is the
 * activity's window decor view. unbind throws IllegalStateException if called twice, and otherwise
 * nulls every bound field.
 */
package com.oblavia.taxpayreports.Receivable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class ReceivableSummaryReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as already cleared.
   */
  private ReceivableSummaryReportActivity target;

  @UiThread
  public ReceivableSummaryReportActivity_ViewBinding(ReceivableSummaryReportActivity target) {
    // Uses the window's root view, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivableSummaryReportActivity_ViewBinding(ReceivableSummaryReportActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the failure message when the id is missing or the view type
    // differs.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
    target.tvTotalCurrReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalCurrReceivable, "field 'tvTotalCurrReceivable'", TextView.class);
    target.tvAging1 = Utils.findRequiredViewAsType(source, R.id.tvAging1, "field 'tvAging1'", TextView.class);
    target.tvAging30 = Utils.findRequiredViewAsType(source, R.id.tvAging30, "field 'tvAging30'", TextView.class);
    target.tvAging60 = Utils.findRequiredViewAsType(source, R.id.tvAging60, "field 'tvAging60'", TextView.class);
    target.tvAging90 = Utils.findRequiredViewAsType(source, R.id.tvAging90, "field 'tvAging90'", TextView.class);
    target.btnViewDetails = Utils.findRequiredViewAsType(source, R.id.btnViewDetails, "field 'btnViewDetails'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableSummaryReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.myToolbar = null;
    target.tvTotalReceivable = null;
    target.tvTotalCurrReceivable = null;
    target.tvAging1 = null;
    target.tvAging30 = null;
    target.tvAging60 = null;
    target.tvAging90 = null;
    target.btnViewDetails = null;
  }
}
