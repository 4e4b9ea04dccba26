/*
 * Lists the item lines of a purchase, and each row shows the item name, the quantity times the
 * unit price, and the line total. The generic base adapter holds the rows and the listener passed
 * in, and ButterKnife fills the holder's annotated fields from the inflated row.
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
import com.oblavia.taxpayreports.api.model.PriceDetail;
import com.oblavia.taxpayreports.api.model.PurchaseDetail;
import com.oblavia.taxpayreports.helpers.DataManagers;

public class PurchaseDetailAdapter extends GenericRecyclerAdapter<PurchaseDetail, OnItemClickListener, PurchaseDetailAdapter.PurchaseViewHolder> {

    /**
     * This listener is the libs_common OnItemClickListener, not the app's own interface that most
     * of the other adapters here use.
     */
    public PurchaseDetailAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_purchase_detail, parent, false);
        return new PurchaseViewHolder(view);
    }

    class PurchaseViewHolder extends BaseViewHolder<PurchaseDetail, OnItemClickListener> {

        @BindView(R.id.tvItemName)
        TextView tvItemName;

        @BindView(R.id.tvQtyPrice)
        TextView tvQtyPrice;

        @BindView(R.id.tvTotalAmt)
        TextView tvTotalAmt;

        PurchaseViewHolder(View view) {
            super(view);
            // Must run before onBind, since it assigns the three fields that onBind writes to.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(PurchaseDetail data) {
            PriceDetail price = data.getPriceDetail();
            tvItemName.setText(data.getItem().getItemName());
            // A quantity of 3 at a unit price of 12.5 shows as both numbers, each formatted by
            // getDoubleFormat, joined by " x ".
            tvQtyPrice.setText(DataManagers.getDoubleFormat(price.getQty()) + " x " + DataManagers.getDoubleFormat(price.getUnitAmt()));
            // The total is shown as PriceDetail delivers it and is not worked out from the
            // quantity and unit price.
            tvTotalAmt.setText(DataManagers.getDoubleFormat(price.getTotalAmt()));
        }
    }
}
