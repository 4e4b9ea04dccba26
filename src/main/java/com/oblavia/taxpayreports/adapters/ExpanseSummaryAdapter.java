/*
 * Shows one row per Expense, inflating individual_expense_summary for each row and filling it from
 * the item. onCreateViewHolder builds a holder whose constructor binds its four text views through
 * ButterKnife. onBind then writes the date, expense count, VAT and total into those views,
 * formatting them through DataManagers.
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
import com.oblavia.taxpayreports.api.model.Expense;
import com.oblavia.taxpayreports.helpers.DataManagers;

public class ExpanseSummaryAdapter extends GenericRecyclerAdapter<Expense, OnItemClickListener, ExpanseSummaryAdapter.ExpenseSummaryViewHolder> {

    public ExpanseSummaryAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @NonNull
    @Override
    public ExpenseSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.individual_expense_summary, parent, false);
        return new ExpenseSummaryViewHolder(view);
    }

    public class ExpenseSummaryViewHolder extends BaseViewHolder<Expense, OnItemClickListener> {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvVAT)
        TextView tvVAT;
        @BindView(R.id.tvTotalAmt)
        TextView tvTotalAmt;

        ExpenseSummaryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(Expense expense) {
            // Any exception stops the remaining setText calls and is only printed, so the fields
            // after the failing one keep the text the recycled row showed before.
            try {
                tvDate.setText(DataManagers.getCustomDate(expense.getExpenseOn(), "dd MMM"));
                // Joining the count to an empty string makes it text; if the count is an int,
                // passing it bare to setText would be read as a string resource id.
                tvCount.setText("" + expense.getTotalExpenseCount());
                tvVAT.setText(DataManagers.getDoubleFormat(expense.getVATAmount()));
                tvTotalAmt.setText(DataManagers.getDoubleFormat(expense.getTotalAmount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
