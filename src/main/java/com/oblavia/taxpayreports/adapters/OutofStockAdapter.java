/*
 * Lists Item records, showing each one's name, stock and threshold in an individual_outof_stock
 * row. Unlike the other adapters, its row holder finds its three text views with findViewById
 * rather than ButterKnife. The adapter is built from a context alone, so neither it nor its
 * holders receive a listener.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.Item;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class OutofStockAdapter extends GenericRecyclerAdapter<Item, OnItemClickListener, OutofStockAdapter.OutOfStockViewHolder> {
    /**
     * These adapter-level fields are filled by OutofStockAdapter_ViewBinding from whatever root
     * view it is given. The rows use the holder's own fields of the same names instead.
     */
    @BindView(R.id.tvStockItemName)
    TextView tvItemName;
    @BindView(R.id.tvStockQty)
    TextView tvStockQty;
    @BindView(R.id.tvStockTreshold)
    TextView tvStockTreshold;

    public OutofStockAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OutOfStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.individual_outof_stock, parent, false);
        return new OutOfStockViewHolder(view);
    }


    class OutOfStockViewHolder extends BaseViewHolder<Item, OnItemClickListener> {
        // Each holder keeps its own views so recycled rows bind into the right row
        TextView tvItemName;
        TextView tvStockQty;
        TextView tvStockTreshold;

        OutOfStockViewHolder(View view) {
            super(view);
            // findViewById returns null for an id missing from the inflated layout, so such a view
            // fails only later, when onBind calls setText.
            tvItemName = view.findViewById(R.id.tvStockItemName);
            tvStockQty = view.findViewById(R.id.tvStockQty);
            tvStockTreshold = view.findViewById(R.id.tvStockTreshold);
        }

        @Override
        public void onBind(Item item) {
            tvItemName.setText(item.getItemName());
            // Stock is printed as returned: a negative value is not clamped to zero as it is in
            // the itemwise list.
            tvStockQty.setText(String.valueOf(item.getStock()));
            tvStockTreshold.setText(String.valueOf(item.getStockThreshold()));
        }
    }
}
