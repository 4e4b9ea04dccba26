/*
 * Connects PurchaseDetailActivity's view fields to the views in its layout and later releases
 * them. The constructor looks up each view id under a source view, checks its type and assigns it
 * to the matching field of the target. unbind clears the target reference and sets each of those
 * fields back to null. A binding can be unbound only once. The fields it sets are the ones the
 * activity's onCreate and loadData read, so binding must happen before those run.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as used up.
   */
  private PurchaseDetailActivity target;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // With no explicit source, the window's decor view is searched, and it holds the content view
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type. A layout change that drops or retypes one of these views
    // therefore fails at bind time rather than later.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.tvSdSalesNum = Utils.findRequiredViewAsType(source, R.id.tvSdSalesNum, "field 'tvSdSalesNum'", TextView.class);
    target.tvSdPayMode = Utils.findRequiredViewAsType(source, R.id.tvSdPayMode, "field 'tvSdPayMode'", TextView.class);
    target.tvSdSalesman = Utils.findRequiredViewAsType(source, R.id.tvSdSalesman, "field 'tvSdSalesman'", TextView.class);
    target.tvSdCustomer = Utils.findRequiredViewAsType(source, R.id.tvSdCustomer, "field 'tvSdCustomer'", TextView.class);
    target.tvSdDate = Utils.findRequiredViewAsType(source, R.id.tvSdDate, "field 'tvSdDate'", TextView.class);
    target.tvSdTime = Utils.findRequiredViewAsType(source, R.id.tvSdTime, "field 'tvSdTime'", TextView.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linearTop, "field 'linearTop'", LinearLayout.class);
    // firstView and thirdView are declared as plain View, so only their presence is checked, not
    // their type.
    target.firstView = Utils.findRequiredView(source, R.id.firstView, "field 'firstView'");
    target.thirdView = Utils.findRequiredView(source, R.id.thirdView, "field 'thirdView'");
    target.rvSaleDetails = Utils.findRequiredViewAsType(source, R.id.rvSaleDetails, "field 'rvSaleDetails'", RecyclerView.class);
    target.tvSdBalance = Utils.findRequiredViewAsType(source, R.id.tvSdBalance, "field 'tvSdBalance'", TextView.class);
    target.tvSdSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSdSubTotal, "field 'tvSdSubTotal'", TextView.class);
    target.tvTaxType = Utils.findRequiredViewAsType(source, R.id.tvTaxType, "field 'tvTaxType'", TextView.class);
    target.tvSdVat = Utils.findRequiredViewAsType(source, R.id.tvSdVat, "field 'tvSdVat'", TextView.class);
    target.relativeTaxtype = Utils.findRequiredViewAsType(source, R.id.relativeTaxtype, "field 'relativeTaxtype'", LinearLayout.class);
    target.tvSdTotal = Utils.findRequiredViewAsType(source, R.id.tvSdTotal, "field 'tvSdTotal'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.linearFooter = Utils.findRequiredViewAsType(source, R.id.linearFooter, "field 'linearFooter'", LinearLayout.class);
    target.llPayMode = Utils.findRequiredViewAsType(source, R.id.llPayMode, "field 'llPayMode'", LinearLayout.class);
    target.llSalesman = Utils.findRequiredViewAsType(source, R.id.llSalesman, "field 'llSalesman'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeat call hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the views are not held
    // after unbinding.
    target.myToolbar = null;
    target.tvSdSalesNum = null;
    target.tvSdPayMode = null;
    target.tvSdSalesman = null;
    target.tvSdCustomer = null;
    target.tvSdDate = null;
    target.tvSdTime = null;
    target.linearTop = null;
    target.firstView = null;
    target.thirdView = null;
    target.rvSaleDetails = null;
    target.tvSdBalance = null;
    target.tvSdSubTotal = null;
    target.tvTaxType = null;
    target.tvSdVat = null;
    target.relativeTaxtype = null;
    target.tvSdTotal = null;
    target.tvCurrencyType = null;
    target.linearFooter = null;
    target.llPayMode = null;
    target.llSalesman = null;
  }
}
