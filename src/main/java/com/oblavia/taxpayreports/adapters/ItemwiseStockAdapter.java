/*
 * Lists Item records with their name, current stock and stock threshold, inflating
 * individual_item_stock for each row. Each holder binds its views through ButterKnife in its
 * constructor. onBind writes the item's values inside a catch that prints and swallows any
 * exception.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.Item;

public class ItemwiseStockAdapter extends GenericRecyclerAdapter<Item, OnItemClickListener, ItemwiseStockAdapter.ItemWiseStockViewHolder> {

    public ItemwiseStockAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @NonNull
    @Override
    public ItemWiseStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.individual_item_stock, parent, false);
        return new ItemWiseStockViewHolder(view);
    }

    class ItemWiseStockViewHolder extends BaseViewHolder<Item, OnItemClickListener> {
        @BindView(R.id.tvStockItemName)
        TextView tvItemName;
        @BindView(R.id.tvStockQty)
        TextView tvStockQty;
        @BindView(R.id.tvStockTreshold)
        TextView tvStockTreshold;

        ItemWiseStockViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(Item item) {
            try {
                tvItemName.setText(item.getItemName());
                // The conditional pairs the stock with the double 0.0, so the value always prints
                // in double form: a stock of 12 shows as 12.0, and a stock of -3 shows as 0.0.
                tvStockQty.setText("" + (item.getStock() < 0 ? 0.0 : item.getStock()));
                // Unlike the stock, the threshold is printed with no clamping.
                tvStockTreshold.setText(""+item.getStockThreshold());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
