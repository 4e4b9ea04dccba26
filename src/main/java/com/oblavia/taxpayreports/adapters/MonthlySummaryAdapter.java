/*
 * Lists one row per day of a month's sales, showing the date, the number of sales, and the total,
 * cash, card, credit and VAT amounts. The generic base adapter holds the list and calls
 * onCreateViewHolder and onBind, and the holder maps one MonthlySalesSummary onto seven text
 * views. The holder class and its constructor are public, so code outside the adapter can build
 * one over any view with the same ids and call onBind on it directly.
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
import com.oblavia.taxpayreports.api.model.MonthlySalesSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class MonthlySummaryAdapter extends GenericRecyclerAdapter<MonthlySalesSummary, OnItemClickListener, MonthlySummaryAdapter.MonthlySummaryViewHolder> {

    public MonthlySummaryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MonthlySummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthlySummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_monthly_summary, parent, false));
    }

    // also binds the month's total row of MonthlySummaryActivity
    public class MonthlySummaryViewHolder extends BaseViewHolder<MonthlySalesSummary, OnItemClickListener> {
        /**
         * Each of these ids must exist in the view passed to the constructor; findViewById returns
         * null for a missing id, and onBind would then throw on that field.
         */
        TextView tvDate, tvCount, tvTotalAmt, tvCash, tvCard, tvCredit, tvVAT;

        public MonthlySummaryViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvCount = view.findViewById(R.id.tvCount);
            tvTotalAmt = view.findViewById(R.id.tvTotalAmt);
            tvCash = view.findViewById(R.id.tvCash);
            tvCard = view.findViewById(R.id.tvCard);
            tvCredit = view.findViewById(R.id.tvCredit);
            tvVAT = view.findViewById(R.id.tvVAT);
        }

        @Override
        public void onBind(MonthlySalesSummary day) {
            tvDate.setText(DataManagers.getCustomDate(day.getSalesOn(), "dd MMM yyyy"));
            // String.valueOf is needed because TextView.setText with an int argument treats the
            // number as a string resource id.
            tvCount.setText(String.valueOf(day.getTotalSaleCount()));
            tvTotalAmt.setText(DataManagers.getDoubleFormat(day.getTotalAmount()));
            tvCash.setText(DataManagers.getDoubleFormat(day.getTotalCash()));
            tvCard.setText(DataManagers.getDoubleFormat(day.getTotalCard()));
            tvCredit.setText(DataManagers.getDoubleFormat(day.getTotalCredit()));
            tvVAT.setText(DataManagers.getDoubleFormat(day.getVATAmount()));
        }
    }
}
