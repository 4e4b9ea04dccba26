package com.oblavia.taxpayreports.adapters;

import android.content.Context;

import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

// A salesman's sales: the rows of the daily sales list
public class SalesmanBySalesListAdapter extends DailySalesAdapter {

    /**
     * Takes the app's own OnItemClickListener, not the libs_common one, and adds nothing to
     * DailySalesAdapter.
     */
    public SalesmanBySalesListAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
