/*
 * Assigns ReceivableFragment's four annotated view fields from the inflated layout when
 * constructed, and sets them back to null in unbind.
 */
package com.oblavia.taxpayreports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavia.taxpayreports.R;

public class ReceivableFragment_ViewBinding implements Unbinder {
    private ReceivableFragment target;

    @UiThread
    public ReceivableFragment_ViewBinding(ReceivableFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, using
        // the quoted field description in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCurrencyType4 = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType4, "field 'tvCurrencyType4'", TextView.class);
        target.tvTotalReceivable = Utils.findRequiredViewAsType(source, R.id.tvTotalReceivable, "field 'tvTotalReceivable'", TextView.class);
        target.llTotalReceivable = Utils.findRequiredViewAsType(source, R.id.llTotalReceivable, "field 'llTotalReceivable'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // silently repeating the cleanup.
        ReceivableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the fragment's response callbacks check to tell that the
        // view is gone.
        target.recyclerView = null;
        target.tvCurrencyType4 = null;
        target.tvTotalReceivable = null;
        target.llTotalReceivable = null;
    }
}
