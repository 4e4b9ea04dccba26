/*
 * Lists the items of one sale, and each row shows the item name, the quantity times the unit
 * price, and the line amount including VAT. The generic base adapter holds the list, the holder
 * finds its three text views by id, and onBind computes the amount from the PriceDetail.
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
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.PriceDetail;
import com.oblavia.taxpayreports.api.model.SalesDetails;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class SaleDetailsAdapter extends GenericRecyclerAdapter<SalesDetails, OnItemClickListener, SaleDetailsAdapter.SaleDetailsViewHolder> {

    public SaleDetailsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SaleDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SaleDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_sale_details, parent, false));
    }

    class SaleDetailsViewHolder extends BaseViewHolder<SalesDetails, OnItemClickListener> {
        TextView tvItemName, tvQty, tvAmount;

        SaleDetailsViewHolder(View view) {
            super(view);
            tvItemName = view.findViewById(R.id.tvItemName);
            tvQty = view.findViewById(R.id.tvQty);
            tvAmount = view.findViewById(R.id.tvAmount);
        }

        @Override
        public void onBind(SalesDetails salesDetails) {
            // Any exception while binding, such as a missing item or price detail, is printed and
            // swallowed; views set before it show the new entry, and the rest keep whatever the
            // recycled holder showed before.
            try {
                PriceDetail price = salesDetails.getPriceDetail();
                tvItemName.setText(salesDetails.getItem().getItemName());
                // The quantity line shows the price without VAT, while the amount adds VAT per
                // unit: a unit price of 10, VAT of 0.5 and a quantity of 3 give (10 + 0.5) × 3 =
                // 31.5.
                tvQty.setText(DataManagers.getDoubleFormat(price.getQty()) + " x " + DataManagers.getDoubleFormat(price.getUnitAmt()));
                // the line's total with its tax: VatAmt is per unit
                tvAmount.setText(DataManagers.getDoubleFormat((price.getUnitAmt() + price.getVatAmt()) * price.getQty()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
