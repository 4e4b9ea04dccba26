/*
 * ButterKnife binding class for BarChartFragment. Its constructor copies the five TextViews with
 * @BindView ids from the inflated view into the fragment's fields, and unbind() nulls them again.
 * It keeps the fragment reference only between those two calls.
 */
package com.oblavia.taxpayreports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class BarChartFragment_ViewBinding implements Unbinder {
  private BarChartFragment target;

  @UiThread
  public BarChartFragment_ViewBinding(BarChartFragment target, View source) {
    this.target = target;

    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
    target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
    target.tvCurrencyType2 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType2, "field 'tvCurrencyType2'", TextView.class);
    target.tvTotalPaybel = Utils.findRequiredViewAsType(source, R.id.tvTotalPaybel, "field 'tvTotalPaybel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarChartFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrencyType = null;
    target.tvCurrencyType1 = null;
    target.tvTotalReceivable = null;
    target.tvCurrencyType2 = null;
    target.tvTotalPaybel = null;
  }
}
