package com.oblavia.taxpayreports.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public abstract class ActivitySalesListBinding extends android.databinding.ViewDataBinding {
    public final RecyclerView rvDailySales;

    protected ActivitySalesListBinding(android.databinding.DataBindingComponent c, View root, int count, RecyclerView rv) {
        super(c, root, count);
        rvDailySales = rv;
    }
}
