/*
 * ButterKnife binding that fills the toolbar, RecyclerView and error TextView fields of
 * AgingPaymentActivity from a source view. By default the source is the window's decor view.
 * findRequiredViewAsType looks up each id and casts the view, and it fails when a view is missing
 * or of another type. unbind sets the fields back to null.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AgingPaymentActivity_ViewBinding implements Unbinder {
  private AgingPaymentActivity target;

  @UiThread
  public AgingPaymentActivity_ViewBinding(AgingPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgingPaymentActivity_ViewBinding(AgingPaymentActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgingPaymentActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.recyclerView = null;
    target.tvItemwiseStockError = null;
  }
}
