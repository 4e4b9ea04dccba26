/*
 * Assigns PayableDetailReportActivity's eleven bound view fields from views looked up by id and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument constructor does the lookups against any given root. Unbind
 * works once per binding.
 */
package com.oblavia.taxpayreports.Payable;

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

public class PayableDetailReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it so a second unbind can be detected.
   */
  private PayableDetailReportActivity target;

  @UiThread
  public PayableDetailReportActivity_ViewBinding(PayableDetailReportActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayableDetailReportActivity_ViewBinding(PayableDetailReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type, so a layout change can break binding at startup.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.rvReceivableDetails = Utils.findRequiredViewAsType(source, R.id.rvReceivableDetails, "field 'rvReceivableDetails'", RecyclerView.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.tvTotalBilled = Utils.findRequiredViewAsType(source, R.id.tvTotalBilled, "field 'tvTotalBilled'", TextView.class);
    target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrencyType4 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType4, "field 'tvCurrencyType4'", TextView.class);
    target.llTotalReceivable = Utils.findRequiredViewAsType(source, R.id.llTotalReceivable, "field 'llTotalReceivable'", LinearLayout.class);
    target.tvTotalReceivableL = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivableL, "field 'tvTotalReceivableL'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableDetailReportActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the activity once
    // unbind returns.
    this.target = null;

    // Nulling each view field drops the activity's references to its views; code that reads these
    // fields after unbind sees null.
    target.myToolbar = null;
    target.rvReceivableDetails = null;
    target.expandListView = null;
    target.tvTotalBilled = null;
    target.tvTotalReceivable = null;
    target.tvPaymentType = null;
    target.tvItemwiseStockError = null;
    target.recyclerView = null;
    target.tvCurrencyType4 = null;
    target.llTotalReceivable = null;
    target.tvTotalReceivableL = null;
  }
}
