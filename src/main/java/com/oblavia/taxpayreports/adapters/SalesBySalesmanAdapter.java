/*
 * Lists each salesman's sales revenue with an initial badge, the name, the currency label and the
 * amount. The listener given to the constructor is kept by the generic base adapter and passed to
 * each holder. It is called with the row view and its adapter position when a row is tapped.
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
import com.oblavia.taxpayreports.api.model.SalesmanRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class SalesBySalesmanAdapter extends GenericRecyclerAdapter<SalesmanRevenue, OnItemClickListener, SalesBySalesmanAdapter.SalesmanViewHolder> {

    private Context context;

    public SalesBySalesmanAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    @NonNull
    @Override
    public SalesmanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_salesman_sales, parent, false);
        return new SalesmanViewHolder(view, getListener());
    }

    class SalesmanViewHolder extends BaseViewHolder<SalesmanRevenue, OnItemClickListener> {

        TextView tvFirstLetter, tvSalesmanName, tvCurrencyType, tvSalesAmount;

        SalesmanViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tvFirstLetter = itemView.findViewById(R.id.tvFirstLetter);
            tvSalesmanName = itemView.findViewById(R.id.tvSalesmanRevenueName);
            tvCurrencyType = itemView.findViewById(R.id.tvCurrencyType);
            tvSalesAmount = itemView.findViewById(R.id.tvSalesRevenueAmount);
            // The listener is called directly, so the adapter needs a non-null listener before any
            // row is tapped; the position is read at tap time.
            itemView.setOnClickListener(v -> getListener().setOnItemClick(itemView, getAdapterPosition()));
        }

        @Override
        public void onBind(SalesmanRevenue data) {
            tvSalesmanName.setText(data.getName());
            // Takes the first character of the name, so the name must be non-empty; a name
            // starting with S shows S in the badge.
            tvFirstLetter.setText(data.getName().substring(0, 1));
            tvSalesAmount.setText(DataManagers.getDoubleFormat(data.getAmount()));
            // The currency label comes from DataManagers through the adapter's stored context,
            // once per bind.
            tvCurrencyType.setText(DataManagers.getCurrencyType(context));
        }
    }
}
