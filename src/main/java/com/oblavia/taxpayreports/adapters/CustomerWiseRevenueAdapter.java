/*
 * Shows revenue per customer: each row is inflated from the individual_salesman_sales layout, and
 * onBind fills it with the customer's name, its first letter, the formatted total and the currency
 * taken from the stored Context. Row taps go to the listener passed to the constructor, along with
 * the row view and its adapter position.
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
import com.oblavia.taxpayreports.api.model.CustomerWiseRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.SafeParser;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class CustomerWiseRevenueAdapter extends GenericRecyclerAdapter<CustomerWiseRevenue, OnItemClickListener, CustomerWiseRevenueAdapter.SalesmanRevenueViewHolder> {

    /**
     * Stored here because onBind needs it for getCurrencyType.
     */
    private Context context;

    public CustomerWiseRevenueAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    @NonNull
    @Override
    public SalesmanRevenueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_salesman_sales, parent, false);
        // Each holder receives the adapter's current listener when it is created.
        return new SalesmanRevenueViewHolder(view, getListener());
    }

    class SalesmanRevenueViewHolder extends BaseViewHolder<CustomerWiseRevenue, OnItemClickListener> {

        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;

        @BindView(R.id.tvSalesmanRevenueName)
        TextView tvSalesmanName;

        @BindView(R.id.tvCurrencyType)
        TextView tvCurrencyType;

        @BindView(R.id.tvSalesRevenueAmount)
        TextView tvSalesAmount;

        SalesmanRevenueViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap does nothing.
                    if (getListener() != null) {
                        getListener().setOnItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onBind(CustomerWiseRevenue data) {
            // Any exception while filling the row is printed and swallowed, so one bad item does
            // not stop the list. The views set after the failing step keep the text from the
            // holder's previous item.
            try {
                tvSalesmanName.setText(data.getCustomerName());
                tvFirstLetter.setText(SafeParser.firstLetter(data.getCustomerName()));
                // setAllCaps only changes how the letter is drawn, so the initial shows in upper
                // case whatever the case of the name.
                tvFirstLetter.setAllCaps(true);
                tvSalesAmount.setText(String.valueOf(DataManagers.getDoubleFormat(data.getTotal())));
                tvCurrencyType.setText(DataManagers.getCurrencyType(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
