/*
 * Binds the three text views of a PurchaseDetailAdapter row into the holder's fields by id and
 * clears them again on unbind. Utils.findRequiredViewAsType throws an IllegalStateException naming
 * the field if the row lacks the id or the view found is not a TextView.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class PurchaseDetailAdapter$PurchaseViewHolder_ViewBinding implements Unbinder {
  private PurchaseDetailAdapter.PurchaseViewHolder target;

  @UiThread
  public PurchaseDetailAdapter$PurchaseViewHolder_ViewBinding(
      PurchaseDetailAdapter.PurchaseViewHolder target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvQtyPrice = Utils.findRequiredViewAsType(source, R.id.tvQtyPrice, "field 'tvQtyPrice'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tvTotalAmt, "field 'tvTotalAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailAdapter.PurchaseViewHolder target = this.target;
    // Unbind may run only once; the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvQtyPrice = null;
    target.tvTotalAmt = null;
  }
}
