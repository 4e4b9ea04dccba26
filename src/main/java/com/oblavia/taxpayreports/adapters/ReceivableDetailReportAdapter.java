/*
 * Lists a party's open transactions for the receivable detail report, and each row shows the
 * transaction number, currency, balance, name, date with any overdue days, and total amount. The
 * generic base adapter holds the list and the listener. Each holder binds its views with
 * ButterKnife and reports a tap on the row as the row view plus its adapter position.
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
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class ReceivableDetailReportAdapter extends GenericRecyclerAdapter<CustomerPayments, OnItemClickListener, ReceivableDetailReportAdapter.PaymentViewHolder> {

    /**
     * Kept for DataManagers.getCurrencyType, which each row calls when it binds.
     */
    private Context context;

    public ReceivableDetailReportAdapter(Context context, String customerType, OnItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_aging_payment, parent, false);
        // The listener is read from the base adapter here and handed to the holder, which keeps it
        // through its own base class.
        return new PaymentViewHolder(view, getListener());
    }

    class PaymentViewHolder extends BaseViewHolder<CustomerPayments, OnItemClickListener> {

        @BindView(R.id.tvTransactionNo)
        TextView tvTransactionNo;

        @BindView(R.id.tvCurrencyType)
        TextView tvCurrencyType;

        @BindView(R.id.tvBalance)
        TextView tvBalance;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvTransactionOn)
        TextView tvTransactionOn;

        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;

        PaymentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener() != null) {
                        // The position is read at tap time, so it matches the row's current place
                        // in the list rather than the place it had when the holder was created.
                        getListener().setOnItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onBind(CustomerPayments data) {
            tvTransactionNo.setText("#" + data.getTransactionNo());
            tvCurrencyType.setText(DataManagers.getCurrencyType(context));
            tvBalance.setText(DataManagers.getDoubleFormat(data.getBalanceAmount()));
            tvName.setText(data.getName());
            // The overdue note is added only when the due days are above zero: 12 gives the date
            // followed by " - 12 days overdue", while 0 or a negative count leaves the date on its
            // own.
            tvTransactionOn.setText(DataManagers.getCustomDate(data.getTransactionDate(), "dd MMM yyyy")
                    + (data.getDueDays() > 0 ? " - " + data.getDueDays() + " days overdue" : ""));
            tvTotalAmount.setText(DataManagers.getDoubleFormat(data.getTotalAmount()));
        }
    }
}
