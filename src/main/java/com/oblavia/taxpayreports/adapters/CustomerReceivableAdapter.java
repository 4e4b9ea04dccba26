/*
 * Shows receivables as a list of cards: onCreateViewHolder inflates one individual_cardview row
 * per holder, and onBind copies a Receivables item's name, first letter, balance, contact number,
 * last-visit time and currency into the row's text views. Tapping the contact number starts a
 * phone call to the number shown. Both that click handler and the currency lookup depend on the
 * Context passed to the constructor.
 */
package com.oblavia.taxpayreports.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.oblavia.taxpayreports.api.model.Receivables;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.SafeParser;

public class CustomerReceivableAdapter extends GenericRecyclerAdapter<Receivables, OnItemClickListener, CustomerReceivableAdapter.MyViewHolder> {

    /**
     * Kept in its own field as well as passed to super, because the holders read it for the
     * permission check, startActivity and getCurrencyType.
     */
    private Context context;

    public CustomerReceivableAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_cardview, parent, false);
        return new MyViewHolder(view);
    }


    class MyViewHolder extends BaseViewHolder<Receivables, OnItemClickListener> {
        @BindView(R.id.tvCMBalance)
        TextView tvCMBalance;
        @BindView(R.id.tvType)
        TextView tvCMMobileNo;
        @BindView(R.id.tvCMName)
        TextView tvCMName;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.tvCurrencyType)
        TextView tvCurrencyType;

        /**
         * This holder passes no listener to its base class and sets no row click, so the only tap
         * handled is on the contact number.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvCMMobileNo.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + tvCMMobileNo.getText().toString()));
                // FLAG_ACTIVITY_NEW_TASK lets the call be started from a Context that may not be
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The Intent is built first, but without a granted CALL_PHONE permission the tap
                // returns before starting it, so nothing happens and the user is not asked for the
                // permission.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            });
        }

        @Override
        public void onBind(Receivables data) {

            tvCMName.setText(data.getName());
            tvFirstLetter.setText(SafeParser.firstLetter(data.getName()));
            tvFirstLetter.setAllCaps(true);
            tvCMBalance.setText(DataManagers.getDoubleFormat(data.getBalance()));
            tvCMMobileNo.setText(SafeParser.parseString(data.getContactNo()));
            tvDateTime.setText(DataManagers.getDiscreteTimeStamp(data.getLastVisitedOn()));
            tvCurrencyType.setText(DataManagers.getCurrencyType(context));
        }
    }


}
