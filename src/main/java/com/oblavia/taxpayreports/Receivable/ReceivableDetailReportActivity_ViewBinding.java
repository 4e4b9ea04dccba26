/*
 * Binds each view field of ReceivableDetailReportActivity to its view by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * one looks up each id under source with Utils.findRequiredViewAsType, which fails if the view is
 * absent or of another type. unbind clears target first, so a second call throws
 * IllegalStateException, then nulls every bound field.
 */
package com.oblavia.taxpayreports.Receivable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class ReceivableDetailReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as already cleared.
   */
  private ReceivableDetailReportActivity target;

  @UiThread
  public ReceivableDetailReportActivity_ViewBinding(ReceivableDetailReportActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivableDetailReportActivity_ViewBinding(ReceivableDetailReportActivity target,
      View source) {
    this.target = target;

    // The quoted field name identifies the field in the failure message when the view is missing
    // or has the wrong type.
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.tvTotalBilled = Utils.findRequiredViewAsType(source, R.id.tvTotalBilled, "field 'tvTotalBilled'", TextView.class);
    target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
    target.rvReceivableDetails = Utils.findRequiredViewAsType(source, R.id.rvReceivableDetails, "field 'rvReceivableDetails'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrencyType4 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType4, "field 'tvCurrencyType4'", TextView.class);
    target.llTotalReceivable = Utils.findRequiredViewAsType(source, R.id.llTotalReceivable, "field 'llTotalReceivable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableDetailReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above instead
    // of running twice.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvPaymentType = null;
    target.tvItemwiseStockError = null;
    target.expandListView = null;
    target.myToolbar = null;
    target.tvTotalBilled = null;
    target.tvTotalReceivable = null;
    target.rvReceivableDetails = null;
    target.recyclerView = null;
    target.tvCurrencyType4 = null;
    target.llTotalReceivable = null;
  }
}
