/*
 * Shows revenue for one location as an expandable list. The location, a from date and a to date
 * come from the starting Intent. onCreate reads the "Location" parcelable and the "fromDate" and
 * "toDate" strings, shows the location's name and formatted total, and requests revenue rows for
 * that location's id. A non-empty response builds a new ExpandableListViewAdapter. Without a
 * location extra, no request is made and the name and total are never set.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.adapters.ExpandableListViewAdapter;
import com.oblavia.taxpayreports.api.model.LocationWiseRevenue;
import com.oblavia.taxpayreports.api.model.Locations;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.util.List;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LocationWiseRevenueActivity extends InvoiceCompatActivity {
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    /**
     * Rows never go here; loadlist only hides this view in its empty branch, and the data goes
     * into expListView.
     */
    @BindView(R.id.rvLocationWiseRevenue)
    RecyclerView rvLocationWiseRevenue;
    ExpandableListViewAdapter adapter;
    private final String TAG = getClass().getSimpleName();
    private Locations locations;
    private String fromDate, toDate;
    @BindView(R.id.expListView)
    ExpandableListView expListView;
    @BindView(R.id.tvnoData)
    TextView tvnoData;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locaiton_wise_revenue);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_location_wise_revenue);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(8);
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The title is the first view of the toolbar's first child layout; a different layout
        // makes these casts throw, which happens outside the try below.
        LinearLayout toolbarChild = (LinearLayout) toolbar.getChildAt(0);
        TextView tvToolbar = (TextView) toolbarChild.getChildAt(0);
        tvToolbar.setText("Location Wise Revenue");


        // Any exception while reading the extras or filling the header is only printed, so the
        // activity stays open with no data.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                locations = intent.getParcelableExtra("Location");
                fromDate = intent.getStringExtra("fromDate");
                toDate = intent.getStringExtra("toDate");
                if (locations != null) {
                    tvLocationName.setText(locations.getLocationName());
                    tvTotalAmount.setText(DataManagers.getDoubleFormat(locations.getTotalAmount()));
                    // The date strings are passed on as received, and are null if the Intent
                    // lacked them.
                    getLocationWiseRevenue(locations.getLocationID(), fromDate, toDate);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getLocationWiseRevenue(UUID locationId, String fromDate, String toDate) {
        showProgressDialog();
        MiscApiCall.locationWiseRevenue(TAG, getApplicationContext(), locationId, fromDate, toDate, new ResponseListener<List<LocationWiseRevenue>>() {
            @Override
            public void onSuccess(List<LocationWiseRevenue> locationWiseRevenue) {
                hideProgressDialog();
                if (locationWiseRevenue != null && locationWiseRevenue.size() > 0) {
                    loadlist(locationWiseRevenue);
                } else {
                    // An empty response only shows a message; tvnoData keeps its visibility.
                    showMsg("No records found");
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMsg(message);
            }
        });
    }

    /**
     * The else branch runs only for a null or empty list; getLocationWiseRevenue calls this only
     * with a non-empty one.
     */
    public void loadlist(List<LocationWiseRevenue> locationWiseRevenue) {
        if (locationWiseRevenue != null && locationWiseRevenue.size() > 0) {
            tvnoData.setVisibility(View.GONE);
            adapter = new ExpandableListViewAdapter(LocationWiseRevenueActivity.this, locationWiseRevenue);
            expListView.setAdapter(adapter);
            // Passing null removes the default expand and collapse indicator from the groups.
            expListView.setGroupIndicator(null);
        } else {
            tvnoData.setVisibility(View.VISIBLE);
            rvLocationWiseRevenue.setVisibility(View.GONE);
        }
    }
}
