/*
 * Fills each day-book row with a transaction's party name, type label and number, formatted date
 * and time, and total amount, and colours the amount by whether the entry carries a credit or a
 * debit. The generic base adapter holds the list and calls onCreateViewHolder and then onBind for
 * each visible row; this class only inflates the row layout and maps one DayBook onto its four
 * text views.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.DayBook;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class DayBookAdapter extends GenericRecyclerAdapter<DayBook, OnItemClickListener, DayBookAdapter.DayBookViewHolder> {

    /**
     * Kept because the holder needs it to resolve colour resources through ContextCompat.getColor.
     */
    private Context context;

    public DayBookAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public DayBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayBookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_day_book, parent, false));
    }

    class DayBookViewHolder extends BaseViewHolder<DayBook, OnItemClickListener> {
        TextView tvName, tvAmount, tvTransactionNo, tvDateTime;

        DayBookViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvTransactionNo = view.findViewById(R.id.tvTransactionNo);
            tvDateTime = view.findViewById(R.id.tvDateTime);
        }

        @Override
        public void onBind(DayBook dayBook) {
            tvName.setText(dayBook.getName());
            // Joins the label DataManagers gives for the type code with " #" and the number, so
            // transaction 12 reads as that label followed by " #12".
            tvTransactionNo.setText(DataManagers.getTransactionType(dayBook.getTransactionType()) + " #" + dayBook.getTransactionNo());
            tvDateTime.setText(DataManagers.getCustomDate(dayBook.getDate(), "dd MMM yyyy hh:mm a"));
            tvAmount.setText(DataManagers.getDoubleFormat(dayBook.getTotalAmount()));
            // green: money received, red: money paid
            int color = dayBook.getCreditAmount() > 0 ? R.color.green : dayBook.getDebitAmount() > 0 ? R.color.red : R.color.black;
            // Credit is tested first, so an entry with both amounts above zero shows green; credit
            // 0 with debit 50 shows red, and both 0 falls through to black.
            tvAmount.setTextColor(ContextCompat.getColor(context, color));
        }
    }
}
