/*
 * Copies the four text views of an expense summary row into the holder's fields, then clears them
 * again. The constructor finds each view by id inside the row's root view and stores it on the
 * holder. unbind releases those references and can run only once.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class ExpanseSummaryAdapter$ExpenseSummaryViewHolder_ViewBinding implements Unbinder {
  private ExpanseSummaryAdapter.ExpenseSummaryViewHolder target;

  @UiThread
  public ExpanseSummaryAdapter$ExpenseSummaryViewHolder_ViewBinding(
      ExpanseSummaryAdapter.ExpenseSummaryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // missing from the layout or the view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvVAT = Utils.findRequiredViewAsType(source, R.id.tvVAT, "field 'tvVAT'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tvTotalAmt, "field 'tvTotalAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpanseSummaryAdapter.ExpenseSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the null check above
    // instead of touching the holder again.
    this.target = null;

    target.tvDate = null;
    target.tvCount = null;
    target.tvVAT = null;
    target.tvTotalAmt = null;
  }
}
