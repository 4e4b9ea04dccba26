/*
 * Lists income and expense per entry as recycler rows, each showing a month abbreviation, income,
 * expense and their difference. The generic base adapter supplies the items and the listener; this
 * class inflates the row layout, and the inner ViewHolder fills it in onBind.
 */
package com.oblavia.taxpayreports.income_expense_reports;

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
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.helpers.DataManagers;

/**
 * @description used to display the Monthly Income Expense
 */
public class MonthlyIncomeExpenseAdapter extends GenericRecyclerAdapter<IncomeExpense, OnItemClickListener, MonthlyIncomeExpenseAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Given to DataManagers.getCustomDate so each row shows only the short month name of
     * transactionOn.
     */
    String datePattern = "MMM";

    MonthlyIncomeExpenseAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the parent's layout
        // params while the recycler attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_income_expense, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static so onBind can read mContext and datePattern from the adapter.
     */
    class ViewHolder extends BaseViewHolder<IncomeExpense, OnItemClickListener> {
        @BindView(R.id.tvDateMonth)
        TextView tvDateMonth;
        @BindView(R.id.tvIncome)
        TextView tvIncome;
        @BindView(R.id.tvExpense)
        TextView tvExpense;
        @BindView(R.id.tvProfitLoss)
        TextView tvProfit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(IncomeExpense item) {
            // Any failure, for example a date that will not parse, is printed; views set before it
            // keep their new text and the rest keep the recycled row's old text.
            try {
                tvDateMonth.setText(DataManagers.getCustomDate(item.getTransactionOn(), datePattern));
                tvIncome.setText(String.valueOf(DataManagers.getDoubleFormat(item.getInvoiceAmt())));
                tvExpense.setText(String.valueOf(DataManagers.getDoubleFormat(item.getExpenseAmt())));
                // Income minus expense, for example 500 − 700 = −200; only a positive result is
                // green, so zero and losses are red.
                float profitLossAmt = item.getInvoiceAmt() - item.getExpenseAmt();
                tvProfit.setTextColor(mContext.getResources().getColor(profitLossAmt > 0 ? R.color.green : R.color.red));
                tvProfit.setText(String.valueOf(DataManagers.getDoubleFormat(profitLossAmt)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
