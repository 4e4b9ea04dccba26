/*
 * Connects six view fields of SalebySalesmanActivity to views looked up by ID, and sets them to
 * null again on unbind.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SalebySalesmanActivity_ViewBinding implements Unbinder {
    private SalebySalesmanActivity target;

    @UiThread
    public SalebySalesmanActivity_ViewBinding(SalebySalesmanActivity target) {
        // Uses the window's decor view as the root, so IDs are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalebySalesmanActivity_ViewBinding(SalebySalesmanActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the ID is missing or the view has another type,
        // naming the field in the message.
        target.tvCountSalesman = Utils.findRequiredViewAsType(source, R.id.tvCountSalesman, "field 'tvCountSalesman'", TextView.class);
        target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.rvsbsReport = Utils.findRequiredViewAsType(source, R.id.rvsbsReport, "field 'rvsbsReport'", RecyclerView.class);
        target.tvCurrencyType1 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType1, "field 'tvCurrencyType1'", TextView.class);
        target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tvTotalCommission, "field 'tvTotalCommission'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalebySalesmanActivity target = this.target;
        // A second unbind call throws, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountSalesman = null;
        target.tvCurrencyType = null;
        target.tvTotalAmount = null;
        target.rvsbsReport = null;
        target.tvCurrencyType1 = null;
        target.tvTotalCommission = null;
    }
}
