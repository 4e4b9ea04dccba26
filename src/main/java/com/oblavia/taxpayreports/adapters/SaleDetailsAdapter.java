package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.api.model.SalesDetails;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class SaleDetailsAdapter extends GenericRecyclerAdapter<SalesDetails, com.oblavia.taxpayreports.interfaces.OnItemClickListener, SaleDetailsAdapter.Holder> {

    public SaleDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new View(parent.getContext()));
    }

    class Holder extends BaseViewHolder<SalesDetails, com.oblavia.taxpayreports.interfaces.OnItemClickListener> {
        Holder(View view) {
            super(view);
        }

        @Override
        public void onBind(SalesDetails item) {
        }
    }
}
