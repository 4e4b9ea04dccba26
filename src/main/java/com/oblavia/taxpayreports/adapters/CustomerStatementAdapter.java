/*
 * Lists customer statement entries: each row is inflated from individual_customer_statement, and
 * onBind fills it with the transaction number, type, date and one amount with a coloured
 * Cr./Dr./Bal. label. The listener given to the constructor goes to the base adapter and is handed
 * to each holder. On a tap it receives the tapped row view and its adapter position.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.oblavia.taxpayreports.api.model.CustomerStatement;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class CustomerStatementAdapter extends GenericRecyclerAdapter<CustomerStatement, OnItemClickListener, CustomerStatementAdapter.CustomerViewHolder> {


    public CustomerStatementAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_customer_statement, parent, false);
        return new CustomerViewHolder(view, getListener());
    }

    public class CustomerViewHolder extends BaseViewHolder<CustomerStatement, OnItemClickListener> {

        @BindView(R.id.tvTransactionNo)
        TextView tvTransactionNo;

        @BindView(R.id.tvTransactionType)
        TextView tvTransactionType;

        @BindView(R.id.tvTransactionOn)
        TextView tvTransactionOn;

        @BindView(R.id.tvBal)
        TextView tvBal;

        @BindView(R.id.tvType)
        TextView tvType;

        CustomerViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes row taps do nothing.
                    if (getListener() != null) {
                        // getAdapterPosition is read at tap time, so it reflects the row's current
                        // place even after items move.
                        getListener().setOnItemClick(itemView, getAdapterPosition());
                    }
                }
            });

        }

        @Override
        public void onBind(CustomerStatement data) {
            tvTransactionNo.setText("#" + data.getTransactionNo());
            // Concatenating with an empty string turns whatever getTransactionType returns into
            // text.
            tvTransactionType.setText("" + DataManagers.getTransactionType(data.getTransactionType()));
            tvTransactionOn.setText(DataManagers.getCustomDate(data.getTransactionDate(), "dd MMM yyyy"));
            // Only one amount is shown, chosen in the order credit, debit, balance, so credit wins
            // over debit. For example, credit 0 and debit 250 shows the formatted 250 with a red
            // Dr. label; when both are zero the row falls back to the balance with a grey Bal.
            // label.
            if (data.getCredit() != 0) {
                tvBal.setText(String.valueOf(DataManagers.getDoubleFormat(data.getCredit())));
                tvType.setText("Cr.");
                tvType.setTextColor(Color.parseColor("#4CAF50"));
            } else if (data.getDebit() != 0) {
                tvBal.setText(String.valueOf(DataManagers.getDoubleFormat(data.getDebit())));
                tvType.setText("Dr.");
                tvType.setTextColor(Color.RED);
            } else {
                tvBal.setText(String.valueOf(DataManagers.getDoubleFormat(data.getBalance())));
                tvType.setText("Bal.");
                tvType.setTextColor(Color.GRAY);
            }

        }
    }
}
