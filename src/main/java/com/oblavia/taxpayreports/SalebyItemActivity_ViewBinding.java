/*
 * Connects SalebyItemActivity's three annotated text views to its layout by id and type, and
 * unbind sets them back to null. The activity finds its other views itself with findViewById. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SalebyItemActivity_ViewBinding implements Unbinder {
  private SalebyItemActivity target;

  @UiThread
  public SalebyItemActivity_ViewBinding(SalebyItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalebyItemActivity_ViewBinding(SalebyItemActivity target, View source) {
    this.target = target;

    target.tvCountQty = Utils.findRequiredViewAsType(source, R.id.tvCountQty, "field 'tvCountQty'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalebyItemActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountQty = null;
    target.tvCurrencyType = null;
    target.tvTotalAmount = null;
  }
}
