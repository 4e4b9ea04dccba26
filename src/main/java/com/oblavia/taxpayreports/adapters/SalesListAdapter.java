package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.api.model.PaymentDetails;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class SalesListAdapter extends GenericRecyclerAdapter<PaymentDetails, com.oblavia.libs_common.recyclerAdapter.OnItemClickListener, SalesListAdapter.Holder> {

    public SalesListAdapter(Context context, com.oblavia.libs_common.recyclerAdapter.OnItemClickListener listener) {
        super(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new View(parent.getContext()));
    }

    class Holder extends BaseViewHolder<PaymentDetails, com.oblavia.libs_common.recyclerAdapter.OnItemClickListener> {
        Holder(View view) {
            super(view);
        }

        @Override
        public void onBind(PaymentDetails item) {
        }
    }
}
