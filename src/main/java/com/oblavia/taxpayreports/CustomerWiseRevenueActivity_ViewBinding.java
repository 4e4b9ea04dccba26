/*
 * Binds CustomerWiseRevenueActivity's @BindView fields to their views by id and later releases
 * them. The constructor looks up each required view under a root view, which defaults to the
 * activity window's decor view, and stores it in the matching field. unbind can run once: it drops
 * its reference to the activity and sets every bound field back to null.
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

public class CustomerWiseRevenueActivity_ViewBinding implements Unbinder {
    private CustomerWiseRevenueActivity target;

    @UiThread
    public CustomerWiseRevenueActivity_ViewBinding(CustomerWiseRevenueActivity target) {
        // Using the decor view as the root means ids anywhere in the activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerWiseRevenueActivity_ViewBinding(CustomerWiseRevenueActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong type, and the quoted
        // field name appears in that error.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
        target.tvMonthlyFromDate = Utils.findRequiredViewAsType(source, R.id.tvMonthlyFromDate, "field 'tvMonthlyFromDate'", TextView.class);
        target.tvMonthlyToDate = Utils.findRequiredViewAsType(source, R.id.tvMonthlyToDate, "field 'tvMonthlyToDate'", TextView.class);
        target.rlDateWise = Utils.findRequiredViewAsType(source, R.id.rlDateWise, "field 'rlDateWise'", LinearLayout.class);
        target.rvCustomerViseReport = Utils.findRequiredViewAsType(source, R.id.rvCustomerViseReport, "field 'rvCustomerViseReport'", RecyclerView.class);
        target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tvCustomerCount, "field 'tvCustomerCount'", TextView.class);
        target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tvTotalRevenue, "field 'tvTotalRevenue'", TextView.class);
        target.tvItemwiseStockError = Utils.findRequiredViewAsType(source, R.id.tvItemwiseStockError, "field 'tvItemwiseStockError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerWiseRevenueActivity target = this.target;
        // A second unbind throws, because target is cleared here before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null lets the views be released once the activity stops
        // referencing them.
        target.myToolbar = null;
        target.tvMonthlyFromDate = null;
        target.tvMonthlyToDate = null;
        target.rlDateWise = null;
        target.rvCustomerViseReport = null;
        target.tvCustomerCount = null;
        target.tvTotalRevenue = null;
        target.tvItemwiseStockError = null;
    }
}
