/*
 * Shows per-item sales totals in a RecyclerView. onCreateViewHolder inflates one
 * individual_item_revenue row for each holder, and the holder looks up its three TextViews once in
 * its constructor. onBind then fills them from an ItemRevenue with the item name, the total
 * quantity and the money total formatted by DataManagers.getDoubleFormat.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.ItemRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;

public class SalesbyItemAdapter extends GenericRecyclerAdapter<ItemRevenue, OnItemClickListener, SalesbyItemAdapter.ItemRevenueViewHolder> {

    public SalesbyItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ItemRevenueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_item_revenue, parent, false);
        return new ItemRevenueViewHolder(view);
    }

    class ItemRevenueViewHolder extends BaseViewHolder<ItemRevenue, OnItemClickListener> {

        TextView tvItemName, tvItemQty, tvItemAmount;

        ItemRevenueViewHolder(View view) {
            super(view);
            tvItemName = view.findViewById(R.id.tvItemName);
            tvItemQty = view.findViewById(R.id.tvItemQty);
            tvItemAmount = view.findViewById(R.id.tvItemAmount);
        }

        @Override
        public void onBind(ItemRevenue itemRevenue) {
            tvItemName.setText(itemRevenue.getItemName());
            // Concatenation turns the int into text; setText with a bare int would be read as a
            // string resource id.
            tvItemQty.setText("" + itemRevenue.getTotalQty());
            // Two decimals with US separators, so 1234.5 is shown as 1,234.50.
            tvItemAmount.setText(DataManagers.getDoubleFormat(itemRevenue.getTotal()));
        }
    }
}
