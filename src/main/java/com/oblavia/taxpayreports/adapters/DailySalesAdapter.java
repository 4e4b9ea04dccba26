/*
 * Lists individual sales: each row, inflated from individual_daily_sales, shows the customer's
 * name and initial, the invoice number, the total amount, a time or date, and the currency.
 * Whether a time or a date is shown depends on a setting read through DataManagers.getDateType
 * with the stored Context. Tapping a row passes the row view and its adapter position to the
 * listener given to the constructor, if that listener is not null.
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
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.SafeParser;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class DailySalesAdapter extends GenericRecyclerAdapter<Sales, OnItemClickListener, DailySalesAdapter.MyViewHolder> {

    /**
     * Kept for the date-type and currency lookups in onBind.
     */
    private Context context;

    public DailySalesAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_daily_sales, parent, false);
        return new MyViewHolder(view, getListener());
    }

    class MyViewHolder extends BaseViewHolder<Sales, OnItemClickListener> {


        @BindView(R.id.tvInvoiceNo)
        TextView tvInvoiceNo;

        @BindView(R.id.tvDateTime)
        TextView tvDateTime;

        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;

        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;

        @BindView(R.id.tvCurrencyType)
        TextView tvCurrencyType;

        @BindView(R.id.tvAmount)
        TextView tvAmount;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener() != null) {
                        getListener().setOnItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onBind(Sales data) {
            try {

                // A sale without a customer gives a null name, which is still passed to setText
                // and firstLetter rather than failing here.
                String name = data.getCustomer() != null ? data.getCustomer().getName() : null;
                tvCustomerName.setText(name);
                tvFirstLetter.setText(SafeParser.firstLetter(name));
                tvInvoiceNo.setText("#" + data.getSalesNo());
                tvAmount.setText(SafeParser.parseDouble(data.getTotalAmount()));

                // When getDateType is true the row shows only the time of day as hours, minutes
                // and an AM/PM marker. Otherwise it shows the day, abbreviated month and
                // four-digit year.
                boolean isAMPM = DataManagers.getDateType(context);
                if(isAMPM) {
                    tvDateTime.setText(DataManagers.getCustomDate(data.getSalesOn(), "hh:mm a"));
                }else{
                    tvDateTime.setText(DataManagers.getCustomDate(data.getSalesOn(), "dd MMM yyyy"));
                }

                tvCurrencyType.setText(String.valueOf(DataManagers.getCurrencyType(context)));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
