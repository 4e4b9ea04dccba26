/*
 * Lists one row per customer or supplier with the total balance outstanding and its split into
 * current and aged amounts. The type string chosen at construction decides whether a row's name
 * comes from the customer or from the supplier. Each holder binds its views with ButterKnife and
 * sends taps on the row, on its four aging boxes and on the total to one onClick method. That
 * method passes the tapped view and the row's position to the listener, so the caller can tell
 * from the view id which part was tapped.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class ReceivableSummaryAdapter extends GenericRecyclerAdapter<ReceivableSummary, OnItemClickListener, ReceivableSummaryAdapter.SummaryViewHolder> {

    private Context context;
    /**
     * Compared with "Customer" on every bind: any other value shows the supplier name, and a null
     * value would throw at that comparison.
     */
    private String type;

    public ReceivableSummaryAdapter(Context context, OnItemClickListener listener, String type) {
        super(context, listener);
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_receivable_summary, parent, false);
        return new SummaryViewHolder(view, getListener());
    }

    // The row and each of its boxes hand the clicked view itself to the listener
    class SummaryViewHolder extends BaseViewHolder<ReceivableSummary, OnItemClickListener> implements View.OnClickListener {

        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvCurrencyType)
        TextView tvCurrencyType;
        @BindView(R.id.tvTotalReceivable)
        TextView tvTotalReceivable;
        @BindView(R.id.ll0_30)
        LinearLayout ll0_30;
        @BindView(R.id.ll30_60)
        LinearLayout ll30_60;
        @BindView(R.id.ll60_90)
        LinearLayout ll60_90;
        @BindView(R.id.llabove_90)
        LinearLayout llabove_90;
        @BindView(R.id.tvCurrent)
        TextView tvCurrent;
        @BindView(R.id.tvAging1_30)
        TextView tvAging1_30;
        @BindView(R.id.tvAging31_90)
        TextView tvAging31_90;
        @BindView(R.id.tvAgingAbove90)
        TextView tvAgingAbove90;

        SummaryViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind, because before it the box and total fields are still
            // null and setOnClickListener would fail on them.
            for (View view : new View[]{itemView, ll0_30, ll30_60, ll60_90, llabove_90, tvTotalReceivable}) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener may be null, and taps are then ignored.
            if (getListener() != null) {
                getListener().setOnItemClick(view, getAdapterPosition());
            }
        }

        @Override
        public void onBind(ReceivableSummary data) {
            tvCustomerName.setText(type.equals("Customer") ? data.getCustomer().getName() : data.getSupplier().getName());
            tvCurrencyType.setText(DataManagers.getCurrencyType(context));
            tvTotalReceivable.setText(DataManagers.getDoubleFormat(data.getTotalBalanceAmt()));
            tvCurrent.setText(DataManagers.getDoubleFormat(data.getCurrentBalance()));
            tvAging1_30.setText(DataManagers.getDoubleFormat(data.getAging_0_30()));
            // Two aging buckets share one text view, so 100 in 31–60 and 50 in 61–90 show as 150.
            tvAging31_90.setText(DataManagers.getDoubleFormat(data.getAging_31_60() + data.getAging_61_90()));
            tvAgingAbove90.setText(DataManagers.getDoubleFormat(data.getAging_above_90()));
        }
    }
}
