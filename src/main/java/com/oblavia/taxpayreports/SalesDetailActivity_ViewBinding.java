/*
 * Binds the toolbar of SalesDetailActivity by id and clears it again. The one-argument constructor
 * searches the window's decor view, and unbind works once: the stored target is nulled first, so a
 * second call throws IllegalStateException.
 */
package com.oblavia.taxpayreports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SalesDetailActivity_ViewBinding implements Unbinder {
    private SalesDetailActivity target;

    @UiThread
    public SalesDetailActivity_ViewBinding(SalesDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesDetailActivity_ViewBinding(SalesDetailActivity target, View source) {
        this.target = target;

        // ButterKnife fails with the field name in its message if no Toolbar has this id.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolbar = null;
    }
}
