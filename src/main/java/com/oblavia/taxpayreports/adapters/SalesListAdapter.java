/*
 * Binds each PaymentDetails entry to a row showing the invoice number, sale date, customer initial
 * and name, currency label and the amount paid. A tap on a row calls the libs_common listener's
 * onItemClick with the adapter position only, not the view. Every field is read through
 * getSales(), and onBind catches any exception thrown by those reads.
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
import com.oblavia.taxpayreports.api.model.PaymentDetails;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.SafeParser;

// a receive-payment's sales: the row of DailySalesAdapter, with the amount paid on each sale
public class SalesListAdapter extends GenericRecyclerAdapter<PaymentDetails, OnItemClickListener, SalesListAdapter.SalesViewHolder> {

    private Context context;

    public SalesListAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    @NonNull
    @Override
    public SalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the daily-sales row layout, so the ids the holder looks up must exist in that
        // layout.
        return new SalesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_daily_sales, parent, false), getListener());
    }

    class SalesViewHolder extends BaseViewHolder<PaymentDetails, OnItemClickListener> {
        TextView tvInvoiceNo, tvDateTime, tvFirstLetter, tvCustomerName, tvCurrencyType, tvAmount;

        SalesViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tvInvoiceNo = itemView.findViewById(R.id.tvInvoiceNo);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvFirstLetter = itemView.findViewById(R.id.tvFirstLetter);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvCurrencyType = itemView.findViewById(R.id.tvCurrencyType);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            // The listener is checked on each tap, so with a null listener rows do nothing when
            // tapped.
            itemView.setOnClickListener(v -> {
                if (getListener() != null) {
                    getListener().onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(PaymentDetails paymentDetails) {
            // An exception in any getter chain, such as a sale without a customer, is printed and
            // skipped; views set before it show the new entry, and the rest keep the recycled
            // row's earlier text.
            try {
                tvCustomerName.setText(paymentDetails.getSales().getCustomer().getName());
                tvFirstLetter.setText(SafeParser.firstLetter(paymentDetails.getSales().getCustomer().getName()));
                tvInvoiceNo.setText("#" + paymentDetails.getSales().getSalesNo());
                tvDateTime.setText(DataManagers.getCustomDate(paymentDetails.getSales().getSalesOn(), "dd MMM yyyy"));
                // Shows the amount this payment put toward that sale, not the sale's own total.
                tvAmount.setText(DataManagers.getDoubleFormat(paymentDetails.getPaidAmt()));
                tvCurrencyType.setText(DataManagers.getCurrencyType(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
