/*
 * Gives typed access to the views of the activity_sales_list layout. A static table gives each
 * view id a slot from 1 to 10. mapBindings walks the root once to fill an array of 11 slots, with
 * slot 0 being the root LinearLayout, and the constructor copies each slot into its field. The
 * layout has no variables or expressions, so setVariable and onFieldChange keep nothing and
 * executeBindings only clears the dirty flags. bind is the entry point for an existing view and
 * first checks that the view came from this layout.
 */
package com.oblavia.taxpayreports.databinding;

import com.oblavia.taxpayreports.R;
import android.view.View;

@SuppressWarnings("unchecked")
public class ActivitySalesListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique, stay below the 11 passed to mapBindings and match the
        // indexes the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 1);
        sViewsWithIds.put(R.id.relativeCountDate, 2);
        sViewsWithIds.put(R.id.tvLabelSalesNos, 3);
        sViewsWithIds.put(R.id.tvSalesNos, 4);
        sViewsWithIds.put(R.id.tvLabelTotalAmount, 5);
        sViewsWithIds.put(R.id.tvSaleTotalAmount, 6);
        sViewsWithIds.put(R.id.tvCurrencyType, 7);
        sViewsWithIds.put(R.id.viewSalesDivider2, 8);
        sViewsWithIds.put(R.id.rvDailySales, 9);
        sViewsWithIds.put(R.id.tvItemwiseStockError, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar myToolbar;
    public final android.widget.RelativeLayout relativeCountDate;
    public final android.support.v7.widget.RecyclerView rvDailySales;
    public final android.widget.TextView tvCurrencyType;
    public final android.widget.TextView tvItemwiseStockError;
    public final android.widget.TextView tvLabelSalesNos;
    public final android.widget.TextView tvLabelTotalAmount;
    public final android.widget.TextView tvSaleTotalAmount;
    public final android.widget.TextView tvSalesNos;
    public final android.view.View viewSalesDivider2;

    public ActivitySalesListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root, which is the tag bind checked before construction.
        this.mboundView0.setTag(null);
        this.myToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.relativeCountDate = (android.widget.RelativeLayout) bindings[2];
        this.rvDailySales = (android.support.v7.widget.RecyclerView) bindings[9];
        this.tvCurrencyType = (android.widget.TextView) bindings[7];
        this.tvItemwiseStockError = (android.widget.TextView) bindings[10];
        this.tvLabelSalesNos = (android.widget.TextView) bindings[3];
        this.tvLabelTotalAmount = (android.widget.TextView) bindings[5];
        this.tvSaleTotalAmount = (android.widget.TextView) bindings[6];
        this.tvSalesNos = (android.widget.TextView) bindings[4];
        this.viewSalesDivider2 = (android.view.View) bindings[8];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag here; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variable is stored; every id, known or not, returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so an invalidateAll running at the same
            // time is not lost. With no expressions to apply, nothing else happens.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivitySalesListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_sales_list_0".equals(view.getTag())) {
            // A view whose tag does not match, including a view with no tag, fails here instead of
            // having the wrong views cast into these fields.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySalesListBinding(bindingComponent, view);
    }
}
