/*
 * Connects SalesmanBySalesListActivity's ten ButterKnife fields to the views of its layout and
 * later clears them. Each constructor resolves every id within the given root and casts it,
 * throwing if a required view is missing or has the wrong type. unbind nulls the same fields and
 * may be called only once, because it clears its own target reference first and checks it on
 * entry.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SalesmanBySalesListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; the null value is what detects a second unbind.
     */
    private SalesmanBySalesListActivity target;

    @UiThread
    public SalesmanBySalesListActivity_ViewBinding(SalesmanBySalesListActivity target) {
        // The one-argument form searches the window's whole decor view, so it only works after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesmanBySalesListActivity_ViewBinding(SalesmanBySalesListActivity target, View source) {
        this.target = target;

        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
        // This field is typed as a plain View, so it is fetched without a type cast.
        target.viewSalesDivider2 = Utils.findRequiredView(source, R.id.viewSalesDivider2, "field 'viewSalesDivider2'");
        target.rvDailySales = Utils.findRequiredViewAsType(source, R.id.rvDailySales, "field 'rvDailySales'", RecyclerView.class);
        target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
        target.tvSalesNos = Utils.findRequiredViewAsType(source, R.id.tvSalesNos, "field 'tvSalesNos'", TextView.class);
        target.tvLabelSalesNos = Utils.findRequiredViewAsType(source, R.id.tvLabelSalesNos, "field 'tvLabelSalesNos'", TextView.class);
        target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
        target.tvSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvSaleTotalAmount, "field 'tvSaleTotalAmount'", TextView.class);
        target.tvLabelTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvLabelTotalAmount, "field 'tvLabelTotalAmount'", TextView.class);
        // Looked up last; the order does not matter since each lookup stands on its own.
        target.relativeCountDate = Utils.findRequiredViewAsType(source, R.id.relativeCountDate, "field 'relativeCountDate'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesmanBySalesListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first means a repeated call throws instead of clearing the fields
        // twice.
        this.target = null;

        // Removes the activity's references to every view bound above.
        target.myToolbar = null;
        target.viewSalesDivider2 = null;
        target.rvDailySales = null;
        target.tvItemwiseStockError = null;
        target.tvSalesNos = null;
        target.tvLabelSalesNos = null;
        target.tvCurrencyType = null;
        target.tvSaleTotalAmount = null;
        target.tvLabelTotalAmount = null;
        target.relativeCountDate = null;
    }
}
