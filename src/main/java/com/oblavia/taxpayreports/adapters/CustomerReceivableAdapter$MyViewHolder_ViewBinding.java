/*
 * Connects a CustomerReceivableAdapter.MyViewHolder to the views inside one row. The constructor
 * looks up each required view in the row by id and stores it in the holder's field, and unbind
 * later sets those fields back to null. The two calls pair up on one target, and after unbind the
 * binding holds nothing.
 */
package com.oblavia.taxpayreports.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class CustomerReceivableAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomerReceivableAdapter.MyViewHolder target;

  @UiThread
  public CustomerReceivableAdapter$MyViewHolder_ViewBinding(CustomerReceivableAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvCMName = Utils.findRequiredViewAsType(source, R.id.tvCMName, "field 'tvCMName'", TextView.class);
    // tvCMMobileNo is filled from the view with id tvType, the same id its @BindView uses in the
    // holder.
    target.tvCMMobileNo = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvCMMobileNo'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvCMBalance = Utils.findRequiredViewAsType(source, R.id.tvCMBalance, "field 'tvCMBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReceivableAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.tvFirstLetter = null;
    target.tvCMName = null;
    target.tvCMMobileNo = null;
    target.tvCurrencyType = null;
    target.tvCMBalance = null;
  }
}
