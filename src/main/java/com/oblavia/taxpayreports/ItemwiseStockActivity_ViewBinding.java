/*
 * Fills the two @BindView TextViews of ItemwiseStockActivity from the given view, or from the
 * window's decor view, throwing if an id is missing or not a TextView. unbind sets both fields and
 * the target to null; a second call throws IllegalStateException.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemwiseStockActivity_ViewBinding implements Unbinder {
  private ItemwiseStockActivity target;

  @UiThread
  public ItemwiseStockActivity_ViewBinding(ItemwiseStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemwiseStockActivity_ViewBinding(ItemwiseStockActivity target, View source) {
    this.target = target;

    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvTotalReorder = Utils.findRequiredViewAsType(source, R.id.tvTotalReorder, "field 'tvTotalReorder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemwiseStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.tvStock = null;
    target.tvTotalReorder = null;
  }
}
