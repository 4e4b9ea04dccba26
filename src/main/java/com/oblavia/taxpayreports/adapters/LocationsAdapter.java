/*
 * Lists Locations with their name and formatted total revenue, and reports taps through the
 * adapter's listener. onCreateViewHolder hands that listener to each holder. The holder's
 * constructor binds the two text views and installs a row click handler, while onBind only sets
 * the text.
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
import com.oblavia.taxpayreports.api.model.Locations;
import com.oblavia.taxpayreports.helpers.DataManagers;

public class LocationsAdapter extends GenericRecyclerAdapter<Locations, OnItemClickListener, LocationsAdapter.LocationViewHolder> {

    public LocationsAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location_adapter, parent, false);
        // The listener is passed to the holder here, so rows created before a listener is
        // available hold whatever getListener returned at this moment.
        return new LocationViewHolder(view, getListener());
    }

    class LocationViewHolder extends BaseViewHolder<Locations, OnItemClickListener> {
        @BindView(R.id.tvLocationName)
        TextView tvLocationName;
        @BindView(R.id.tvRevenue)
        TextView tvRevenue;

        LocationViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);

            // The handler reads the listener and the adapter position at click time, so it follows
            // the row through recycling. The position can be RecyclerView.NO_POSITION (-1) if the
            // row is tapped while its position is unknown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener turns the tap into a no-op.
                    if (getListener() != null)
                        getListener().onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(Locations locations) {
            tvLocationName.setText(locations.getLocationName());
            tvRevenue.setText(DataManagers.getDoubleFormat(locations.getTotalAmount()));
        }
    }
}
