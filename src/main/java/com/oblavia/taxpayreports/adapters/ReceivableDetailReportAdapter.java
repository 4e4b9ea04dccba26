package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.api.model.CustomerPayments;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class ReceivableDetailReportAdapter extends GenericRecyclerAdapter<CustomerPayments, com.oblavia.taxpayreports.interfaces.OnItemClickListener, ReceivableDetailReportAdapter.Holder> {

    public ReceivableDetailReportAdapter(Context context, String customerType, com.oblavia.taxpayreports.interfaces.OnItemClickListener listener) {
        super(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new View(parent.getContext()));
    }

    class Holder extends BaseViewHolder<CustomerPayments, com.oblavia.taxpayreports.interfaces.OnItemClickListener> {
        Holder(View view) {
            super(view);
        }

        @Override
        public void onBind(CustomerPayments item) {
        }
    }
}
