/*
 * Shows payment aging rows, each with a payment type, currency labels, receivable and total
 * amounts, and a progress bar for the row's share of an overall receivable total. The adapter
 * keeps the context and that total for its inner holders. Each row's decoration colour and bar
 * tint follow its adapter position, and a tap passes the row view and position to the listener.
 */
package com.oblavia.taxpayreports.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.PaymentAging;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

public class PaymentAdapter extends GenericRecyclerAdapter<PaymentAging, OnItemClickListener, PaymentAdapter.MyViewHolder> {
    /**
     * The inner holders read this context for the font asset, strings, colours and the currency
     * label.
     */
    private Context context;
    /**
     * Denominator for every row's percentage; it is fixed at construction, and no setter exists
     * here.
     */
    private double totalReceivableAmt;

    public PaymentAdapter(Context context, double totalReceivableAmt, OnItemClickListener listener) {
        super(context, listener);
        this.context = context;
        this.totalReceivableAmt = totalReceivableAmt;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_new_receivable, parent, false);
        return new MyViewHolder(view, getListener());
    }

    public class MyViewHolder extends BaseViewHolder<PaymentAging, OnItemClickListener> {
        @BindView(R.id.tvCurrencyType1)
        TextView tvCurrencyType1;
        @BindView(R.id.viewDeco)
        View view;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvTopLabel)
        TextView tvTypeOfPayment;
        @BindView(R.id.tvCurrencyType)
        TextView tvCurrencyType;
        @BindView(R.id.tvTotalReceivable)
        TextView tvTotalReceivable;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tvTotalReceived)
        TextView tvTotalReceived;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            ButterKnife.bind(this, itemView);

            // The typeface is rebuilt from the asset path every time a holder is created, so that
            // string must name a file in the app's assets.
            tvTypeOfPayment.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_path_medium)));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the row view and the current adapter position, which
                    // is RecyclerView.NO_POSITION (-1) if the row is tapped while its position is
                    // unknown.
                    getListener().setOnItemClick(itemView, getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(PaymentAging payAging) {
            tvTypeOfPayment.setText(payAging.getPaymentType());
            tvCurrencyType.setText(DataManagers.getCurrencyType(context));
            tvCurrencyType1.setText(DataManagers.getCurrencyType(context));
            tvTotalReceivable.setText(String.valueOf(DataManagers.getDoubleFormat(payAging.getTotalReceivable())));
            tvTotalAmount.setText(String.valueOf(DataManagers.getDoubleFormat(payAging.getTotalAmount())));
            // The colour depends on position, so a row that moves to another index changes colour
            // on its next bind.
            view.setBackgroundColor(getBgColor(getAdapterPosition()));
            // A receivable of 250 against a total of 1000 gives 25.0, so the bar shows 25 and the
            // label reads 25%. A receivable of 333.7 gives 33.37, which the int cast truncates to
            // 33. A total of 0 yields NaN or infinity, which the cast turns into 0 or
            // Integer.MAX_VALUE.
            double percent = (payAging.getTotalReceivable() / totalReceivableAmt) * 100;
            progressBar.setProgress((int) percent);

            tvTotalReceived.setText((int) percent + "%");

            // setProgressTintList exists only from API 21, so older devices keep the bar's default
            // tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setProgressTintList(ColorStateList.valueOf(getBgColor(getAdapterPosition())));
            }
        }

        private int getBgColor(int position) {
            // Positions 0 to 4 map to indigo, primary dark, green, orange and red. Every other
            // value, including -1, also gets red.
            switch (position) {
                case 0:
                    return context.getResources().getColor(R.color.indigo);
                case 1:
                    return context.getResources().getColor(R.color.colorPrimaryDark);
                case 2:
                    return context.getResources().getColor(R.color.green);
                case 3:
                    return context.getResources().getColor(R.color.orange);
                case 4:
                    return context.getResources().getColor(R.color.red);
                default:
                    return context.getResources().getColor(R.color.red);
            }
        }
    }
}
