/*
 * Connects SalesListActivity's ButterKnife fields to views in its layout and clears them again.
 * The constructors look up each view by id and cast it, failing when a required view is missing;
 * unbind nulls the same seven fields and refuses a second call.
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

public class SalesListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private SalesListActivity target;

    @UiThread
    public SalesListActivity_ViewBinding(SalesListActivity target) {
        // Without an explicit root, the whole window's decor view is searched, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesListActivity_ViewBinding(SalesListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type; the quoted
        // field name appears in that error.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
        target.rvDailySales = Utils.findRequiredViewAsType(source, R.id.rvDailySales, "field 'rvDailySales'", RecyclerView.class);
        target.tvSalesNos = Utils.findRequiredViewAsType(source, R.id.tvSalesNos, "field 'tvSalesNos'", TextView.class);
        target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
        target.tvSaleTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvSaleTotalAmount, "field 'tvSaleTotalAmount'", TextView.class);
        target.tvLabelTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvLabelTotalAmount, "field 'tvLabelTotalAmount'", TextView.class);
        target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        target.myToolbar = null;
        target.rvDailySales = null;
        target.tvSalesNos = null;
        target.tvCurrencyType = null;
        target.tvSaleTotalAmount = null;
        target.tvLabelTotalAmount = null;
        target.tvItemwiseStockError = null;
    }
}
