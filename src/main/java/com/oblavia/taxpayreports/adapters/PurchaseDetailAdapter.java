package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.api.model.PurchaseDetail;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class PurchaseDetailAdapter extends GenericRecyclerAdapter<PurchaseDetail, com.oblavia.libs_common.recyclerAdapter.OnItemClickListener, PurchaseDetailAdapter.Holder> {

    public PurchaseDetailAdapter(Context context, com.oblavia.libs_common.recyclerAdapter.OnItemClickListener listener) {
        super(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new View(parent.getContext()));
    }

    class Holder extends BaseViewHolder<PurchaseDetail, com.oblavia.libs_common.recyclerAdapter.OnItemClickListener> {
        Holder(View view) {
            super(view);
        }

        @Override
        public void onBind(PurchaseDetail item) {
        }
    }
}
